/*
 * Each public method maps one point of the billing flow to a fixed event name and passes its
 * arguments straight through. Query and launch steps go to log with the product type and id. Steps
 * about a concrete purchase go through order, which adds the purchase token, the order id and the
 * purchase type. Failure events add the response code and the message as extra pairs. Nothing is
 * stored between calls, so the methods can be called repeatedly and in any order. Every event ends
 * in EventReporter.logToFirebase with the context passed in.
 */
package welvevan

import android.content.Context
import androidx.core.os.bundleOf

/**
 * Steps of the billing flow (query, launch, acknowledge, consume, server verification), each sent
 * to analytics as an "iap_*" event with the product and the order it concerns.
 */
object deregionesde_2 {

    /**
     * Lets Java callers reach the singleton as deregionesde_2.dalvalia.someMethod(...). As a
     * static field it doesn't clash with the method dalvalia, because the JVM keeps fields and
     * methods in separate namespaces.
     */
    @JvmField
    val dalvalia = this

    /**
     * Every event passes through here, so changing how events are sent needs only this one place.
     * The pairs become a Bundle whose values may be Int, String or null. A null product id, token
     * or message is kept as a null entry and is not dropped.
     */
    private fun log(ctx: Context, event: String, vararg params: Pair<String, Any?>) {
        // bundleOf puts the pairs in order, so a later pair with the same key as an earlier one
        // would overwrite it in the Bundle.
        EventReporter.logToFirebase(ctx, event, bundleOf(*params))
    }

    /**
     * Every purchase-level event carries the same five keys, always in the same order, followed by
     * any extra pairs. The purchase-error event has no purchase type and passes an empty string
     * for it. Example: an acknowledge failure sends product_type, product_id, token, order_id and
     * purchase_type, then code and msg with the billing response code and its message.
     */
    private fun order(
        ctx: Context, event: String, productType: String, productId: String?, purchaseToken: String?,
        orderId: String?, purchaseType: String, vararg extra: Pair<String, Any?>,
    ) = log(
        ctx, event, "product_type" to productType, "product_id" to productId, "token" to purchaseToken,
        "order_id" to orderId, "purchase_type" to purchaseType, *extra
    )

    /** A purchase update or a purchase state that is not handled as a success. */
    fun deregionesde(
        ctx: Context, productType: String, productId: String?, purchaseToken: String?, orderId: String?,
        responseCode: Int, errorMsg: String?,
    ) = order(ctx, "iap_purchase_error", productType, productId, purchaseToken, orderId, "", "code" to responseCode, "msg" to errorMsg)

    /** Owned purchases of a type are queried. */
    fun dorvinia(ctx: Context, productType: String) = log(ctx, "iap_query_purchases", "product_type" to productType)

    /** The owned purchases query failed. */
    fun primaseista(ctx: Context, productDetailsResponseCode: Int, productDetailsMsg: String?, productType: String) =
        log(ctx, "iap_query_purchases_fail", "product_type" to productType, "code" to productDetailsResponseCode, "msg" to productDetailsMsg)

    /** No owned purchase of the type. */
    fun adphysicismaria(ctx: Context, productType: String) = log(ctx, "iap_no_purchase", "product_type" to productType)

    /** Product details are queried before launching the purchase. */
    fun cymelio(ctx: Context, productType: String, productId: String) =
        log(ctx, "iap_query_details", "product_type" to productType, "product_id" to productId)

    /** Product details arrived. */
    fun concurrentanteinquit(ctx: Context, productType: String, productId: String) =
        log(ctx, "iap_query_details_success", "product_type" to productType, "product_id" to productId)

    /** The product details query failed. */
    fun essedignatota(ctx: Context, productType: String, productId: String, code: Int, msg: String?) =
        log(ctx, "iap_query_details_fail", "product_type" to productType, "product_id" to productId, "code" to code, "msg" to msg)

    /** The billing flow is about to be launched. */
    fun midevia(ctx: Context, productType: String, productId: String) =
        log(ctx, "iap_launch", "product_type" to productType, "product_id" to productId)

    /** The billing flow was launched. */
    fun integritasdisserendinisi(ctx: Context, productType: String, productId: String) =
        log(ctx, "iap_launch_success", "product_type" to productType, "product_id" to productId)

    /** The billing flow could not be launched. */
    fun torvedex(ctx: Context, productType: String, productId: String, errorCode: Int, msg: String?) =
        log(ctx, "iap_launch_fail", "product_type" to productType, "product_id" to productId, "code" to errorCode, "msg" to msg)

    /** A purchase in the purchased state arrived. */
    fun comiteturenimipsum(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_purchased", productType, productId, purchaseToken, orderId, purchaseType)

    /** A purchase in the pending state arrived. */
    fun istatotea(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_pending", productType, productId, purchaseToken, orderId, purchaseType)

    /** A subscription is acknowledged. */
    fun dalvalia(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_acknowledge", productType, productId, purchaseToken, orderId, purchaseType)

    /** The acknowledge failed. */
    fun cognitioqueenimsevere(
        ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?,
        responseCode: Int, errorMsg: String?, purchaseType: String,
    ) = order(ctx, "iap_acknowledge_fail", productType, productId, purchaseToken, orderId, purchaseType, "code" to responseCode, "msg" to errorMsg)

    /** The acknowledged subscription was handed on. */
    fun quasicognitioquedefinitio(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_acknowledge_success", productType, productId, purchaseToken, orderId, purchaseType)

    /** A one-time purchase is consumed. */
    fun disserendietiamsia(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_consume", productType, productId, purchaseToken, orderId, purchaseType)

    /** The consume succeeded. */
    fun causamnuncquis(ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?, purchaseType: String) =
        order(ctx, "iap_consume_success", productType, productId, purchaseToken, orderId, purchaseType)

    /** The consume failed. */
    fun fluminecomiteturpudori(
        ctx: Context, productType: String, productId: String, purchaseToken: String?, orderId: String?,
        responseCode: Int, errorMsg: String?, purchaseType: String,
    ) = order(ctx, "iap_consume_fail", productType, productId, purchaseToken, orderId, purchaseType, "code" to responseCode, "msg" to errorMsg)

    /** The purchase is sent to the server for verification. */
    fun cumaliaante(ctx: Context, productType: String, productId: String, purchaseToken: String, orderId: String, purchaseType: String) =
        order(ctx, "iap_verify", productType, productId, purchaseToken, orderId, purchaseType)

    /** The server accepted the purchase. */
    fun enimflumineidem(ctx: Context, productType: String, productId: String, purchaseToken: String, orderId: String, purchaseType: String) =
        order(ctx, "iap_verify_success", productType, productId, purchaseToken, orderId, purchaseType)

    /** The server refused the purchase or could not be reached. */
    fun testevacuitatemratio(
        ctx: Context, productType: String, productId: String, purchaseToken: String, orderId: String,
        code: Int, msg: String?, purchaseType: String,
    ) = order(ctx, "iap_verify_fail", productType, productId, purchaseToken, orderId, purchaseType, "code" to code, "msg" to msg)
}
