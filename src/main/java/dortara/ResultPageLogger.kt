/*
 * Logs "ud_resultpage_info" to Firebase and AppsFlyer with a string action, adding the image and
 * multiple counts only when they are non-null.
 */
package dortara

import android.os.Bundle

object ResultPageLogger {

    fun log(action: String, imgCnt: Int? = null, multipleCnt: Int? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            imgCnt?.let { putInt("img_cnt", it) }
            multipleCnt?.let { putInt("multiple_cnt", it) }
        }
        EventLogger.logEvent("ud_resultpage_info", bundle)
    }
}
