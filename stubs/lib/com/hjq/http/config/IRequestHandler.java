/*
 * Replacement for EasyHttp (com.hjq.http), not served: the app's policy for requests (the app's own
 * RequestHandler implements it): it may adjust a request before it is sent, turns a response into the
 * listener's type, and turns a failure into the throwable the listener gets.
 */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestHandler {
    default Request requestStart(HttpRequest httpRequest, Request request) {
        return request;
    }

    Object requestSuccess(HttpRequest httpRequest, Response response, Type type) throws Throwable;

    Throwable requestFail(HttpRequest httpRequest, Throwable throwable);
}
