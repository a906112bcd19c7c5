/*
 * Logs a warning carrying a new Throwable, so the log shows the caller's stack, then runs then on
 * the same thread.
 */
package logging

import android.util.Log

/**
 * Logs an error report, then runs the caller's follow-up.
 */
object ErrorLogger {
    fun report(then: () -> Unit) {
        Log.w("ErrorLogger", "request refused before it was sent", Throwable())
        then()
    }
}
