/*
 * Test helper for the stand-in backend (see StandInServer): start() starts it once on a free port
 * of 127.0.0.1 and points the app's BaseConfig hosts at it; startOnSettingsPort() starts it on the
 * port the app's settings name (res/raw/candycut_business.json), for a run of the whole app.
 */
package standin

import com.bribeza.base.app.BaseConfig

object StandIn {
    private var server: StandInServer? = null

    @JvmStatic
    @Synchronized
    fun start(): StandInServer {
        val started = server ?: StandInServer().start().also { server = it }
        BaseConfig.businessHost = started.url
        BaseConfig.commonHost = started.url
        return started
    }

    @JvmStatic
    @Synchronized
    fun startOnSettingsPort(): StandInServer {
        val settings = generateSequence(java.io.File("").absoluteFile) { it.parentFile }
            .map { java.io.File(it, "src/main/res/raw/candycut_business.json") }.first { it.exists() }
        val port = java.net.URI(com.google.gson.JsonParser.parseString(settings.readText()).asJsonObject.get("host").asString).port
        return server ?: StandInServer(port).start().also { server = it }
    }
}
