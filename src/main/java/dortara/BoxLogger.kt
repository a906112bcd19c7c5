/*
 * Sends the given action code as the "ud_box_info" event to both Firebase and AppsFlyer.
 */
package dortara

import android.os.Bundle

object BoxLogger {
    fun log(action: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
        }
        EventLogger.logEvent("ud_box_info", bundle)
    }
}
