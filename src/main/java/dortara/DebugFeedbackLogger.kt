/*
 * Logs "debug_feedback" with an integer action and a page string to both Firebase and AppsFlyer.
 */
package dortara

import android.os.Bundle

object DebugFeedbackLogger {
    fun log(action: Int, page: String) {
        val bundle = Bundle().apply {
            putInt("action", action)
            putString("page", page)
        }
        EventLogger.logEvent("debug_feedback", bundle)
    }
}
