package com.valnora.lib.common.http.entity

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * A set request whose action parameters (action, requestId, radar command...) are given as a map: Gson
 * writes the map's entries at the top level of the JSON, beside version and the sections that are not null.
 */
@JsonAdapter(RequestConfig.Serializer::class)
data class RequestConfig(
    val ActionRequestParams: Map<String, Any>,
    var version: String? = null,
    var common: RequestCommon? = null,
    var http: RequestHttp? = null,
    var mqtt: RequestMqtt? = null,
    var other: RequestOther? = null,
    var scan: RequestScan? = null,
    var wifi: RequestWifi? = null
) {
    class Serializer : JsonSerializer<RequestConfig> {
        override fun serialize(src: RequestConfig, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val json = JsonObject()
            // Map entries go in first. A key equal to a section name is then replaced by that
            // section, if it is not null.
            src.ActionRequestParams.forEach { (key, value) -> json.add(key, context.serialize(value)) }
            // linkedMapOf keeps this order, so the JSON members appear as listed.
            val sections = linkedMapOf<String, Any?>(
                "version" to src.version, "common" to src.common, "http" to src.http, "mqtt" to src.mqtt,
                "other" to src.other, "scan" to src.scan, "wifi" to src.wifi
            )
            // Null sections are left out entirely rather than written as JSON null.
            sections.forEach { (key, value) -> if (value != null) json.add(key, context.serialize(value)) }
            return json
        }
    }
}
