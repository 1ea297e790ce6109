/*
 * Sends a JSON-bodied request to the upload path, with the type carried in the query string rather
 * than in the body.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.RequestBodyType

/**
 * 上传
 */
class UploadApi(
    @field:HttpIgnore private val url: String,
    @field:HttpIgnore private val type: String
) : IRequestApi, IRequestServer {

    override fun getHost(): String {
        return "http://${url}/"
    }

    /**
     * type is appended without encoding. For example, "log" gives upload?type=log.
     */
    override fun getApi(): String {
        return "upload?type=$type"
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }
}
