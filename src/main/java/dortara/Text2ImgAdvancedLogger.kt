/*
 * Logs "ud_text2img_advanced" to Firebase and AppsFlyer with an Int action, adding category and
 * use only when they are non-null.
 */
package dortara

import android.os.Bundle

object Text2ImgAdvancedLogger {
    fun log(action: Int, category: String? = null, use: Int? = null) {
        val bundle = Bundle().apply {
            putInt("action", action)
            category?.let { putString("category", it) }
            use?.let { putInt("use", it) }
        }
        EventLogger.logEvent("ud_text2img_advanced", bundle)
    }
}
