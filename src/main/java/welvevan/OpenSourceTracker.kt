/*
 * The paywall sets openSource, then reports each step through logEvent. Each call sends one
 * purchase_page event that carries the step code and whatever source is current at that moment.
 */
package welvevan

import android.content.Context
import androidx.core.os.bundleOf

/**
 * Where the paywall was opened from (its open source) and the paywall's steps, each sent to
 * analytics with that source: 10 page shown, 30 buy tapped, 31 new purchase, 41 restored purchase,
 * 32 purchase failed, 34 cancelled or no connection, 50 page closed.
 */
object OpenSourceTracker {

    /**
     * Empty until it is set, so an event logged earlier carries an empty open_source.
     */
    var openSource: String = ""

    fun logEvent(
        context: Context,
        code: Int,
        productType: String = "",
        productId: String = "",
        errorCode: Int = 0,
        errorMsg: String? = null,
    ) {
        // Every parameter is sent, defaults included. A step that has no product therefore reports
        // empty product fields and error_code 0.
        EventReporter.logToFirebase(
            context, "purchase_page", bundleOf(
                "code" to code, "open_source" to openSource, "product_type" to productType,
                "product_id" to productId, "error_code" to errorCode, "error_msg" to errorMsg
            )
        )
    }
}
