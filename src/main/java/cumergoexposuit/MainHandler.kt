package cumergoexposuit

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The one Handler on the main looper, under each name the code reaches it by. */
object MainHandler {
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

/** Runs a task on the main thread: at once when already there, else posted. */
object fluminecomiteturpudori_2 {
    @JvmStatic
    fun quasicognitioquedefinitio(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            MainHandler.get().post(task)
        }
    }
}

/** The background executor for network calls. */
object disserendietiamsia_2 {
    private val executor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun cognitioqueenimsevere(): Executor = executor
}
