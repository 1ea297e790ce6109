/*
 * Replacement for EasyHttp (com.hjq.http), not served: an API descriptor names the path of a request.
 */
package com.hjq.http.config;

public interface IRequestApi {
    /** Path after the server's host, e.g. "set". */
    String getApi();
}
