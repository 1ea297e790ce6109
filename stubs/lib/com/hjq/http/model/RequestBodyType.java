/*
 * Replacement for EasyHttp (com.hjq.http), not served: the body types of a request.
 */
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

public enum RequestBodyType implements IRequestBodyStrategy {
    FORM,
    JSON
}
