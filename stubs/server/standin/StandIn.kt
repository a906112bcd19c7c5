/*
 * Test helper for the stand-in backend (see StandInServer): start() starts it once on 127.0.0.1, on
 * the port the app's settings name (res/raw/candycut_business.json) when that port is free, else on
 * a free one, and points the app's BaseConfig hosts at it; startOnSettingsPort() insists on the
 * settings port, for a run of the whole app.
 */
package standin

import com.bribeza.base.app.BaseConfig

object StandIn {
    private var server: StandInServer? = null

    @JvmStatic
    @Synchronized
    fun start(): StandInServer {
        val started = server ?: (runCatching { StandInServer(settingsPort()) }.getOrNull() ?: StandInServer()).start().also { server = it }
        BaseConfig.businessHost = started.url
        BaseConfig.commonHost = started.url
        return started
    }

    @JvmStatic
    @Synchronized
    fun startOnSettingsPort(): StandInServer = server ?: StandInServer(settingsPort()).start().also { server = it }

    private fun settingsPort(): Int {
        val settings = generateSequence(java.io.File("").absoluteFile) { it.parentFile }
            .map { java.io.File(it, "src/main/res/raw/candycut_business.json") }.first { it.exists() }
        return java.net.URI(com.google.gson.JsonParser.parseString(settings.readText()).asJsonObject.get("host").asString).port
    }
}
