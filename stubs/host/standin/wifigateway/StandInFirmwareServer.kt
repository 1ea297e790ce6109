/*
 * Stand-in for the firmware-version, change-log and firmware server of the Wi-Fi gateways' OTA (see
 * WifiGatewayNetwork): serves the files put on it over HTTP on 127.0.0.1:<free port>.
 */
package standin.wifigateway

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class StandInFirmwareServer : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val files = ConcurrentHashMap<String, String>()
    private val versions = ConcurrentHashMap<String, MutableList<String>>()
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            try {
                val file = files[exchange.requestURI.path.removePrefix("/")]?.toByteArray()
                exchange.sendResponseHeaders(if (file == null) 404 else 200, file?.size?.toLong() ?: -1)
                file?.let { exchange.responseBody.use { out -> out.write(it) } }
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    /** A file at this path (without the leading slash). */
    fun put(path: String, text: String) {
        files[path] = text
    }

    /**
     * Publishes a version of download/thingoo/<modelPath>: adds it to "versions", writes its change log
     * "log-<version>.json" and the firmware "thingoo-<model>-<version>.bin" (model: the last part of the
     * path), whose first line "firmware <model> <version>" the stand-in gateway reads.
     */
    fun release(modelPath: String, version: String, features: List<String>, chineseFeatures: List<String> = features) {
        val dir = "download/thingoo/$modelPath"
        val model = modelPath.substringAfterLast('/')
        val list = versions.getOrPut(dir) { mutableListOf() }.apply { add(version) }
        put("$dir/versions", Gson().toJson(mapOf("versions" to list)))
        put("$dir/log-$version.json", Gson().toJson(mapOf(
            "version" to version, "model" to model,
            "English" to mapOf("features" to features), "Chinese" to mapOf("features" to chineseFeatures),
        )))
        put("$dir/thingoo-$model-$version.bin", "firmware $model $version\n")
    }

    override fun close() = server.stop(0)
}
