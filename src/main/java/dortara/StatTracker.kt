/*
 * Each report is one EventLogger event, with its parameters in a Bundle.
 */
package dortara

import androidx.core.os.bundleOf

/**
 * Paywall and VIP statistics: the VIP state as each source reports it (1 a verified purchase,
 * 2 the VIP status call, 3 a task answer), purchases with the template they unlock, and errors.
 */
object StatTracker {

    fun reportVerify(result: Int, success: Boolean) {
        // The result number is sent under the key "source".
        EventLogger.logEvent("vip_state", bundleOf("source" to result, "is_vip" to success))
    }

    /**
     * A null page source or template id still goes into the Bundle, as a null value.
     */
    fun reportPurchase(template_type: Int, pageSource: String?, tplId: String?) {
        EventLogger.logEvent(
            "purchase_success",
            bundleOf("template_type" to template_type, "page_source" to pageSource, "tpl_id" to tplId)
        )
    }

    fun reportError(reason: String) {
        EventLogger.logEvent("purchase_error", bundleOf("reason" to reason))
    }
}
