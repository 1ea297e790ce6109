package com.valnora.lib.common.http.manage

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.hjq.http.config.IRequestHandler
import com.hjq.http.request.HttpRequest
import java.io.IOException
import java.lang.reflect.Type

import okhttp3.Request
import okhttp3.Response

/**
 * The request policy of the Wi-Fi gateway modules (each module's http.model.RequestHandler): requests go
 * to the address the setting gives (AddressSetting); an HTTP status other than 2xx is a failure; the body
 * is parsed with Gson into the listener's type (String as it is); an empty or unreadable body is a failure.
 */
open class GatewayRequestHandler : IRequestHandler {
    private val gson = Gson()

    override fun requestStart(httpRequest: HttpRequest, request: Request): Request = AddressSetting.rewrite(request)

    override fun requestSuccess(httpRequest: HttpRequest, response: Response, type: Type): Any {
        // A non-2xx status fails before the body is read.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()} ${response.message()}")
        // A missing body becomes empty text. string() consumes the body, so it is read only here.
        val text = response.body()?.string().orEmpty()
        if (type == String::class.java) return text
        // Gson gives null for empty text, which is reported as a parse failure instead of
        // returning null.
        return gson.fromJson<Any>(text, type) ?: throw JsonParseException("empty body from ${response.request().url()}")
    }

    override fun requestFail(httpRequest: HttpRequest, throwable: Throwable): Throwable = throwable
}
