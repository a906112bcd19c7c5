/*
 * Offers two event shapes. logFunnel sends "funnel" to Firebase only, while logEvent sends
 * "e_main_action" to both Firebase and AppsFlyer through EventLogger.logEvent.
 */
package dortara

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object FunnelLogger {
    fun logFunnel(action: String, entrance: String? = null) {
        val bundle = Bundle().apply {
            putString("callback_event", action)
            // The entrance key is written only when an entrance is given.
            entrance?.let { putString("callback_entrance", it) }
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "funnel", bundle)
    }

    fun logEvent(action: String, category: String, label: String? = null, page: String? = null) {
        val bundle = Bundle().apply {
            putString(
                "e_action",
                action
            )
            putString(
                "e_category",
                category
            )
            // Label and page are optional, and a null value leaves its key out of the bundle.
            label?.let { putString("e_label", it) }
            page?.let { putString("e_page", it) }
        }
        EventLogger.logEvent(
            "e_main_action",
            bundle
        )
    }
}
