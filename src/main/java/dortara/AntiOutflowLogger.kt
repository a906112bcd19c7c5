/*
 * Logs the "debug_anti_outflow" event to Firebase and AppsFlyer through EventLogger.logEvent, with
 * either a fixed "generate" = "page" parameter or the given popup string.
 */
package dortara

import android.os.Bundle

object AntiOutflowLogger {
    fun logPage() {
        val bundle = Bundle().apply {
            putString("generate", "page")
        }
        EventLogger.logEvent("debug_anti_outflow", bundle)
    }

    fun logPopup(popup: String) {
        val bundle = Bundle().apply {
            putString("popup", popup)
        }
        EventLogger.logEvent("debug_anti_outflow", bundle)
    }
}
