/*
 * Sends the action code as "ud_click_btn_Info" to Firebase and AppsFlyer through
 * EventLogger.logEvent.
 */
package dortara

import android.os.Bundle

object ClickBtnInfoLogger {
    fun log(action: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
        }
        EventLogger.logEvent("ud_click_btn_Info", bundle)
    }
}
