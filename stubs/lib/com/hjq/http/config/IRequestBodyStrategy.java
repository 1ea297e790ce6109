/*
 * Replacement for EasyHttp (com.hjq.http), not served: how a request's parameters become its body.
 */
package com.hjq.http.config;

public interface IRequestBodyStrategy {
}
