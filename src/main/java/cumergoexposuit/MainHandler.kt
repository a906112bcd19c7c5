package cumergoexposuit

import android.os.Handler
import android.os.Looper

/**
 * The one handler of the main thread.
 */
object MainHandler {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun get(): Handler = handler
}
