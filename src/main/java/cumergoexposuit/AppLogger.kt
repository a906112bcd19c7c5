/*
 * Logging is on until setEnabled(false) is called; after that, log drops messages silently.
 */
package cumergoexposuit

import android.util.Log

/** Debug logging that can be switched off. */
object AppLogger {
    private var enabled = true

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun log(tag: String, message: String) {
        if (enabled) {
            Log.d(tag, message)
        }
    }
}
