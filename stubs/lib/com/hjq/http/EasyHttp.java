/*
 * Replacement for EasyHttp (com.hjq.http), not served: starts a GET or POST request bound to a lifecycle.
 */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.HttpRequest;

public final class EasyHttp {
    private EasyHttp() {
    }

    /**
     * Both methods return HttpRequest in this stub, unlike the library, which returns GetRequest
     * and PostRequest.
     */
    public static HttpRequest get(LifecycleOwner owner) {
        return new HttpRequest(owner, "GET");
    }

    public static HttpRequest post(LifecycleOwner owner) {
        return new HttpRequest(owner, "POST");
    }
}
