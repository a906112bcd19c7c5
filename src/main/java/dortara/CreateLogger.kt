/*
 * Logs "ud_create_info" with the page source and an action of 2 when isSecondAction is true,
 * otherwise 1.
 */
package dortara

import android.os.Bundle

object CreateLogger {

    fun log(pageSource: Int, isSecondAction: Boolean) {
        val bundle = Bundle().apply {
            putInt("page_source", pageSource)
            putInt("action", if (isSecondAction) 2 else 1)
        }
        EventLogger.logEvent("ud_create_info", bundle)
    }
}
