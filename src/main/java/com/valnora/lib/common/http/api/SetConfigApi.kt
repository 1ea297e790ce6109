/*
 * Targets the "set" path on the given host and sends its body as JSON. url only forms the host and
 * is kept out of the parameters.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.RequestBodyType

/**
 * 配置的更改
 */
class SetConfigApi(@HttpIgnore private val url: String) : IRequestApi, IRequestServer {
    override fun getHost(): String {
        return "http://${url}/"
    }

    override fun getApi(): String {
        return "set"
    }

    /**
     * Makes EasyHttp encode the request body as JSON instead of form fields.
     */
    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
