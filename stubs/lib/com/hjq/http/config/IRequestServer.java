/*
 * Replacement for EasyHttp (com.hjq.http), not served: the server a request goes to (its host, client and
 * body type). An API descriptor that is a server itself overrides the configured one.
 */
package com.hjq.http.config;

import com.hjq.http.model.RequestBodyType;

public interface IRequestServer extends IRequestClient {
    /** Scheme, host and path prefix, e.g. "http://192.168.4.1/". */
    String getHost();

    default IRequestBodyStrategy getBodyType() {
        return RequestBodyType.FORM;
    }
}
