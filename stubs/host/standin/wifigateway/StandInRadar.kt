/*
 * Stand-in for a radar behind a Wi-Fi gateway (MSR01 Wi-Fi/4G), driven by the AT commands of SetRadar. It
 * keeps its parameters: "AT+<KEY>=<value>" sets one (only while stopped), AT+READ answers all of them as
 * one JSON text (readKeys maps a command key to the name the read shows; identity where not given),
 * AT+STOP/AT+START stop and start the measuring, AT+STUDY starts self-learning, AT+RESTORE brings back the
 * factory parameters, AT+RESET restarts the radar, AT+SETTING is taken. Anything else is an error (400).
 * A firmware upgrade (the gateway's Upradar) puts the new version under versionKey.
 */
package standin.wifigateway

import com.google.gson.Gson

open class StandInRadar(
    private val factory: Map<String, Any>,
    private val readKeys: Map<String, String> = emptyMap(),
    private val versionKey: String = "version",
) {
    val parameters: MutableMap<String, Any> = LinkedHashMap(factory)
    @Volatile var running = true
    @Volatile var learning = false
    val commands = mutableListOf<String>()

    @Synchronized
    fun install(version: String) {
        parameters[versionKey] = version
    }

    /** Code and message of the answer to one AT command. */
    @Synchronized
    open fun command(atcmd: String): Pair<Int, String> {
        val command = atcmd.trim()
        commands += command
        return when {
            command == "AT+STOP" -> 200.also { running = false } to "OK"
            command == "AT+START" -> 200.also { running = true } to "OK"
            command == "AT+STUDY" -> 200.also { learning = true } to "OK"
            command == "AT+RESET" -> 200.also { running = true; learning = false } to "OK"
            command == "AT+RESTORE" -> 200.also { parameters.clear(); parameters.putAll(factory) } to "OK"
            command == "AT+SETTING" -> 200 to "OK"
            command == "AT+READ" -> 200 to Gson().toJson(parameters.mapKeys { readKeys[it.key] ?: it.key })
            command.startsWith("AT+") && '=' in command -> {
                if (running) return 409 to "radar running"
                parameters[command.substring(3).substringBefore('=')] = command.substringAfter('=')
                200 to "OK"
            }
            else -> 400 to "ERROR"
        }
    }

    companion object {
        /** A people-coordinate radar (height and range), as an MSR01 Wi-Fi/4G gateway has it behind. */
        fun coordinates() = StandInRadar(linkedMapOf("SoftVerison" to "2.0", "HEIGHT" to 300, "RANGE" to 300),
            mapOf("HEIGHT" to "Height", "RANGE" to "Range"), "SoftVerison")
    }
}
