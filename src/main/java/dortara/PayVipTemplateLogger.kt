/*
 * Logs "ud_pay_vip_template" to Firebase and AppsFlyer with the page source, type and template id,
 * all passed as strings.
 */
package dortara

import android.os.Bundle

object PayVipTemplateLogger {
    fun log(pageSource: String, type: String, tplId: String) {
        val bundle = Bundle().apply {
            putString("page_source", pageSource)
            putString("type", type)
            putString("tpl_id", tplId)
        }
        EventLogger.logEvent("ud_pay_vip_template", bundle)
    }
}
