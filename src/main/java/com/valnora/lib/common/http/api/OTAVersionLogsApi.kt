/*
 * Builds the URL of a per-version log file under the model's download folder. @HttpIgnore keeps
 * all three constructor values out of the request parameters.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

/**
 * ota 更新日志
 */
class OTAVersionLogsApi(
    @HttpIgnore
    private val url: String,
    @HttpIgnore
    private val model: String,
    @HttpIgnore
    private val version: String
) : IRequestApi, IRequestServer {
    override fun getHost(): String {
        return "http://$url/";
    }

    override fun getApi(): String {
        return "download/thingoo/$model/${getOTAVersionLogPath(version)}";
    }

    /**
     * For example, version "1.2.0" gives log-1.2.0.json, so the full path is
     * download/thingoo/<model>/log-1.2.0.json. The value is inserted without escaping.
     */
    private fun getOTAVersionLogPath(
        version: String
    ): String {
        return "log-${version}.json"
    }
}
