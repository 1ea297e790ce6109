/*
 * Parses JSON strings into objects or lists with a new Gson instance per call, returning null when
 * parsing fails.
 */
package com.melrelix.v3.base.common.util.json

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object GsonHelper {
    inline fun <reified T> parseJson(jsonString: String): T? {
        return try {
            val gson = Gson()
            // `parseJson` catches only JsonSyntaxException.
            gson.fromJson(jsonString, T::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T> parseJsonList(jsonString: String): List<T>? {
        return try {
            // An anonymous TypeToken subclass keeps the generic List<T> type for Gson. Unlike
            // `parseJson`, this function catches any exception.
            val typeToken = object : TypeToken<List<T>>() {}.type
            val gson = Gson()
            gson.fromJson<List<T>>(jsonString, typeToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
