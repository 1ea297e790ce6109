/*
 * Reads an asset file into a UTF-8 string, returning null on IOException.
 */
package com.melrelix.v3.base.common.util.json

import android.content.Context
import java.io.IOException
import java.nio.charset.Charset

object JsonHelper {
    fun loadJSONFromAsset(context: Context, jsonFileName: String): String? {
        return try {
            val inputStream = context.assets.open(jsonFileName)
            // The buffer is sized from `available()`, and a single `read` fills it.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


}
