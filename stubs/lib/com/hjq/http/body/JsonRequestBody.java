/*
 * Replacement for EasyHttp (com.hjq.http), not served: a request body holding JSON text.
 */
package com.hjq.http.body;

public class JsonRequestBody extends TextRequestBody {

    public JsonRequestBody(String json) {
        super(json, "application/json; charset=utf-8");
    }
}
