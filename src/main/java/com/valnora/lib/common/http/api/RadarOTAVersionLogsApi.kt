/*
 * Builds the URL of a version's log file for one radar type under the model's radar folder.
 * @HttpIgnore keeps all four constructor values out of the request parameters.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

class RadarOTAVersionLogsApi(
    @HttpIgnore
    private val url: String,
    @HttpIgnore
    private val model: String,
    @HttpIgnore
    private val radarType: String,
    @HttpIgnore
    private val version: String
) :
    IRequestApi,
    IRequestServer {
    override fun getHost(): String {
        return "http://$url/";
    }

    override fun getApi(): String {
        return "download/thingoo/$model/radar/${getRadarOTAVersionLogPath(radarType, version)}";
    }

    /**
     * For example, radarType "front" with version "2.0" gives front-log-2.0.json. Note the hyphen
     * here, where the version-list name uses an underscore.
     */
    private fun getRadarOTAVersionLogPath(
        radarType: String,
        version: String
    ): String {
        return "${radarType}-log-${version}.json"
    }
}
