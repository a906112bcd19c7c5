/*
 * Test helper for the stand-in backend (see StandInServer): starts it once on a free port of
 * 127.0.0.1 and points the app's BaseConfig hosts at it.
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
}
