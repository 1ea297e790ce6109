/*
 * Replacement for EasyHttp (com.hjq.http), not served: one request over the configured OkHttp 3 client.
 * The URL is the server's host (the API descriptor's own when it is a server) plus the API path; the app's
 * handler may adjust the request, parses the response into the listener's type argument and shapes a
 * failure. Failed calls are retried the configured number of times. Results reach the listener on the main
 * thread, unless the lifecycle ended: then the call is cancelled and nothing is delivered.
 */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.RequestBodyType;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each request() call builds one OkHttp call from the configuration current at that moment; the
 * descriptor gives only its path, and its own server or client when it implements those
 * interfaces.
 */
public final class HttpRequest {
    private static final String TAG = "EasyHttp";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner owner;
    private final String method;
    private IRequestApi api;
    private RequestBody body;

    public HttpRequest(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public HttpRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public HttpRequest body(RequestBody body) {
        this.body = body;
        return this;
    }

    public IRequestApi getRequestApi() {
        return api;
    }

    public <T> void request(OnHttpListener<T> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = api instanceof IRequestServer ? (IRequestServer) api : config.getServer();
        OkHttpClient client = api instanceof IRequestClient
                ? ((IRequestClient) api).getOkHttpClient() : server.getOkHttpClient();
        Request.Builder builder = new Request.Builder().url(server.getHost() + api.getApi());
        // The descriptor's fields are never read: a POST carries only the body() given, else an
        // empty JSON object or an empty form, unlike EasyHttp, which turns fields without
        // HttpIgnore into parameters.
        if ("GET".equals(method)) {
            builder.get();
        } else if (body != null) {
            builder.method(method, body);
        } else if (server.getBodyType() == RequestBodyType.JSON) {
            builder.method(method, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"));
        } else {
            builder.method(method, new FormBody.Builder().build());
        }
        IRequestHandler handler = config.getHandler();
        Request request = handler.requestStart(this, builder.build());
        Type type = resultType(listener.getClass());
        if (config.isLogEnabled()) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        Call call = client.newCall(request);
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        MAIN.post(() -> owner.getLifecycle().addObserver(observer));
        call.enqueue(new Callback() {
            private int retries = config.getRetryCount();

            @Override
            public void onFailure(@NonNull Call failed, @NonNull IOException e) {
                if (retries-- > 0 && !failed.isCanceled()) {
                    failed.clone().enqueue(this);
                    return;
                }
                deliver(listener, observer, null, handler.requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try {
                    result = handler.requestSuccess(HttpRequest.this, response, type);
                } catch (Throwable t) {
                    deliver(listener, observer, null, handler.requestFail(HttpRequest.this, t));
                    return;
                } finally {
                    response.close();
                }
                if (config.isLogEnabled()) {
                    Log.d(TAG, request.url() + " -> " + result);
                }
                deliver(listener, observer, result, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(OnHttpListener<T> listener, LifecycleEventObserver observer, Object result,
                             Throwable failure) {
        MAIN.post(() -> {
            Lifecycle lifecycle = owner.getLifecycle();
            lifecycle.removeObserver(observer);
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (failure != null) {
                listener.onHttpFail(failure);
            } else {
                listener.onHttpSuccess((T) result);
            }
        });
    }

    /** The type argument the listener's class gives OnHttpListener (Object if it gives none). */
    private static Type resultType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
