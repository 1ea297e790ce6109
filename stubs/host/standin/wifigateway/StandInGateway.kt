/*
 * Stand-in for a Wi-Fi gateway's HTTP API (see WifiGatewayNetwork for the whole API): it keeps its own
 * configuration, version, certificates and radar; what the app sets, it reads back.
 */
package standin.wifigateway

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valnora.lib.common.http.manage.AddressSetting
import java.io.Closeable
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class StandInGateway(
    val mac: String,
    val model: String,
    @Volatile var version: String,
    @Volatile var radar: StandInRadar? = null,
) : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val config = defaults()
    private val refusals = ConcurrentHashMap<String, Int>()
    val port: Int get() = server.address.port
    val certificates = ConcurrentHashMap<String, String>()
    @Volatile var rebootCount = 0
    @Volatile var online = true
    @Volatile var apMode = false
    @Volatile var waitingForProvisioning = false
    @Volatile var lanIp = "127.0.0.1"
    val ip: String get() = if (apMode) "192.168.4.1" else lanIp

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    /** A configuration section as the gateway holds it now (a copy). */
    fun section(name: String): JsonObject = synchronized(config) { config.getAsJsonObject(name).deepCopy() }

    /** Sets one value of a configuration section, as if it had been configured before. */
    fun put(section: String, key: String, value: Any) = synchronized(config) {
        config.getAsJsonObject(section).add(key, Gson().toJsonTree(value))
    }

    /** The next request with this action is answered with this code (and no change). */
    fun refuse(action: String, code: Int = 500) {
        refusals[action] = code
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        if (!online) return respond(exchange, 503, "")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val path = exchange.requestURI.path
        val answer = when {
            exchange.requestMethod == "GET" && path == "/hello" -> hello()
            exchange.requestMethod == "POST" && path == "/set" -> set(JsonParser.parseString(body).asJsonObject)
            exchange.requestMethod == "POST" && path == "/upload" -> upload(exchange.requestURI.query.orEmpty(), body)
            else -> return respond(exchange, 404, "")
        }
        respond(exchange, 200, answer.toString())
    }

    private fun hello() = answer(200, "success").apply {
        addProperty("mac", mac)
        addProperty("ip", ip)
        addProperty("model", model)
        addProperty("version", version)
    }

    private fun set(request: JsonObject): JsonObject {
        val action = request.get("action")?.asString.orEmpty()
        refusals.remove(action)?.let { return answer(it, "refused: $action") }
        return when (action) {
            "GetConfig" -> answer(200, "success").also { a -> config.keySet().forEach { a.add(it, section(it)) } }
            "SetConfig" -> setConfig(request)
            "GetVersion" -> answer(200, "success").apply { addProperty("currentVersion", version) }
            "ReBoot" -> answer(200, "success").also { rebootCount++ }
            "ClrConfig" -> answer(200, "success").also { restore(defaults().keySet()) }
            "ClrWiFi" -> answer(200, "success").also { restore(setOf("wifi")) }
            "Upgrade" -> upgrade(request.get("param")?.asString.orEmpty(), model) { version = it; rebootCount++ }
            "Upradar" -> radar?.let { r -> upgrade(request.get("param")?.asString.orEmpty(), "radar") { r.install(it) } }
                ?: answer(404, "no radar")
            "SetRadar" -> setRadar(request.get("atcmd")?.asString.orEmpty())
            else -> answer(400, "unknown action: $action")
        }.apply { request.get("requestId")?.let { add("requestId", it) } }
    }

    private fun restore(sections: Set<String>) = synchronized(config) {
        val factory = defaults()
        sections.forEach { config.add(it, factory.get(it)) }
    }

    /** Each given section's keys replace the held ones; a section the gateway does not have is refused. */
    private fun setConfig(request: JsonObject): JsonObject = synchronized(config) {
        val sections = request.entrySet().filter { it.value.isJsonObject }
        sections.firstOrNull { !config.has(it.key) }?.let { return answer(400, "unknown section: ${it.key}") }
        sections.forEach { (name, value) ->
            val held = config.getAsJsonObject(name)
            value.asJsonObject.entrySet().forEach { held.add(it.key, it.value) }
        }
        answer(200, "success")
    }

    /**
     * Downloads the firmware at the URL (through the address setting); one whose first line is
     * "firmware <target> <version>" is installed (the gateway's own: target is its model; the radar's: "radar").
     */
    private fun upgrade(url: String, target: String, install: (String) -> Unit): JsonObject {
        val firmware = try {
            val request = AddressSetting.rewrite(Request.Builder().url(url).build())
            http.newCall(request).execute().use { if (it.isSuccessful) it.body()?.string() else null }
        } catch (e: Exception) {
            null
        }
        val header = firmware?.lines()?.firstOrNull()?.split(' ')
        if (header == null || header.size != 3 || header[0] != "firmware" || header[1] != target) {
            return answer(500, "upgrade failed")
        }
        install(header[2])
        return answer(200, "success")
    }

    private fun setRadar(atcmd: String): JsonObject {
        val (code, message) = radar?.command(atcmd) ?: (404 to "no radar")
        return answer(code, message).apply { addProperty("atcmd", atcmd) }
    }

    private fun upload(query: String, body: String): JsonObject {
        val type = query.split('&').firstOrNull { it.startsWith("type=") }?.substringAfter('=')
        refusals.remove("Upload")?.let { return answer(it, "refused: Upload") }
        if (type.isNullOrEmpty() || body.isEmpty()) return answer(400, "no file")
        certificates[type] = body
        return answer(200, "success")
    }

    internal fun discoveryAnswer(): String = Gson().toJson(
        mapOf("code" to 200, "ip" to ip, "mac" to mac, "message" to "success", "model" to model, "version" to version)
    )

    /**
     * An EspTouch provisioning frame (see EspProvisioner): a gateway waiting for provisioning takes its
     * Wi-Fi settings (and joins that network: it leaves AP mode) and answers with its BSSID and IP.
     */
    internal fun provision(frame: ByteArray): Boolean {
        if (!waitingForProvisioning && !provisioned) return false
        val fields = mutableListOf<ByteArray>()
        var i = 0
        while (i < frame.size && fields.size < 4) {
            val length = frame[i].toInt() and 0xff
            fields += frame.copyOfRange(i + 1, minOf(frame.size, i + 1 + length))
            i += 1 + length
        }
        if (fields.size < 4) return false
        val (ssid, password, reserved, bssid) = fields
        if (waitingForProvisioning) synchronized(config) {
            val wifi = config.getAsJsonObject("wifi")
            wifi.addProperty("ssid", String(ssid))
            wifi.addProperty("password", String(password))
            val bssidSet = String(reserved) == "bssid_set"
            wifi.addProperty("bssid_set", if (bssidSet) 1 else 0)
            wifi.addProperty("bssid", if (bssidSet) bssid.joinToString("") { "%02x".format(it) } else "")
            waitingForProvisioning = false
            provisioned = true
            apMode = false
        }
        return true
    }

    @Volatile private var provisioned = false

    internal fun provisioningAnswer(): ByteArray {
        val bssid = mac.split(':').map { it.toInt(16).toByte() }.toByteArray()
        return bssid + lanIp.split('.').map { it.toInt().toByte() }.toByteArray()
    }

    private fun answer(code: Int, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val http = OkHttpClient()

        /** The configuration of a gateway fresh from the factory. */
        fun defaults(): JsonObject = JsonParser.parseString(
            """{
              "common": {"protocol": "mqtt", "regex_mac": "", "regex_raw": "", "rssi": -100, "upload_interval": 1, "mac_list": ""},
              "http": {"auth_type": "none", "http_url": "", "password": "", "use_ssl": 0, "username": ""},
              "mqtt": {"keepalive": 120, "lwt_msg": "", "mqtt_url": "mqtt://broker.example:1883", "password": "",
                       "publish_topic": "gw/status", "publish_topic_radar": "", "qos": 0, "response_topic": "gw/response",
                       "subscribe_topic": "gw/action", "use_ssl": 0, "username": "", "client_id": ""},
              "other": {"led_on": 1, "wifi_force": 1, "radar_trigger": 0, "timeserver": "pool.ntp.org", "timezone": "UTC+0", "mark_name": ""},
              "scan": {"filter_duplicates": 0, "itvl": 100, "passive": 0, "window": 100, "scan_on": 1},
              "wifi": {"bssid": "", "bssid_set": 0, "password": "", "ssid": ""}
            }"""
        ).asJsonObject
    }
}
