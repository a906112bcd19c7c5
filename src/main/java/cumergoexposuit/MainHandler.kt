/*
 * MainHandler.get is the only accessor that touches the handler; ThreadUtils and MainThread call
 * through it.
 */
package cumergoexposuit

import android.os.Handler
import android.os.Looper

/** The one Handler on the main looper, under each name the code reaches it by. */
object MainHandler {
    /**
     * Created on first get(); Kotlin's default lazy is synchronized, so concurrent first calls
     * still create only one Handler.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler
}

object ThreadUtils {
    fun mainHandler(): Handler = MainHandler.get()
}

object MainThread {
    fun handler(): Handler = MainHandler.get()
}
