/*
 * Logs "ud_gallery_info" to Firebase and AppsFlyer with an action code, adding count and duration
 * only when each is non-null.
 */
package dortara

import android.os.Bundle

object GalleryLogger {

    fun log(action: Int, count: Int? = null, duration: Long? = null) {
        val bundle = Bundle().apply {
            putInt("action", action)
            count?.let { putInt("count", it) }
            duration?.let { putLong("duration", it) }
        }
        EventLogger.logEvent("ud_gallery_info", bundle)
    }
}
