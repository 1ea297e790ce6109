/*
 * Points a request at download/thingoo/<model>/versions on the given host. @HttpIgnore keeps both
 * constructor values out of the request parameters; they only shape the URL.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

class OTAVersionApi(
    @HttpIgnore
    private val url: String,
    @HttpIgnore
    private val model: String
) : IRequestApi, IRequestServer {
    override fun getHost(): String {
        return "http://$url/";
    }

    override fun getApi(): String {
        return "download/thingoo/$model/versions";
    }
}
