/*
 * Replacement for EasyHttp (com.hjq.http), not served: the result callback of a request, called on the
 * main thread. The app overrides the failure callback in both forms the library had (Throwable and the older
 * Exception); a failure is handed to onHttpFail(Throwable), which by default hands it on to
 * onHttpFail(Exception).
 */
package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onHttpSuccess(T result);

    default void onHttpFail(Throwable throwable) {
        onHttpFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }

    default void onHttpFail(Exception e) {
    }
}
