package cumergoexposuit

import android.util.Log

/**
 * The app's debug log, which can be switched off.
 */
object AppLogger {

    @Volatile
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(tag: String, message: String) {
        if (enabled) {
            Log.d(tag, message)
        }
    }
}
