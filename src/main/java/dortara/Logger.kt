/*
 * Every message goes to error level under the tag "Logger".
 */
package dortara

import android.util.Log

/**
 * Writes the app's diagnostic messages to the log.
 */
object Logger {
    fun error(message: String) {
        Log.e("Logger", message)
    }
}
