/*
 * Builds one analytics Bundle for a Play Billing purchase and sends it to EventReporter.track
 * under several event names. reportPurchase fills sku_id, order_id, currency and value from the
 * product's first one-time or subscription offer. It then reports uac_purchase, then uac_pay when
 * the purchase is not a trial, then ud_iap or ud_sub after adding open_source, and last
 * uac_real_purchase with the value halved by adjustValue. The same Bundle object is changed
 * between calls, so the order of the calls decides what each event carries.
 */
package welvevan

import android.content.Context
import android.os.Bundle

import com.android.billingclient.api.ProductDetails

/**
 * > Purchase reporting utilities
 * Handles purchase tracking and revenue reporting
 */
object PurchaseReporter {

    /**
     * > Halves a non-zero purchase value
     * Used for uac_real_purchase events
     * @param bundle Analytics bundle with value
     * @return Adjusted bundle
     */
    fun adjustValue(bundle: Bundle): Bundle {
        // getDouble yields 0.0 when the key is absent, so a missing value stays 0.0. A value of
        // 9.99 becomes 4.995.
        val value = bundle.getDouble("value")
        bundle.putDouble("value", if (value == 0.0) value else value / 2)
        // Returns the Bundle it was given, now changed in place, not a copy.
        return bundle
    }

    /**
     * > Report purchase to analytics platforms
     * @param context Android context
     * @param purchaseType Purchase type (inapp or subs)
     * @param productDetails Product details
     * @param productId Product identifier
     * @param orderId Order identifier
     * @param isTrial Whether this is a trial purchase
     */
    fun reportPurchase(
        context: Context,
        purchaseType: String,
        productDetails: ProductDetails,
        productId: String,
        orderId: String,
        isTrial: Boolean = false
    ) {
        // Catches Throwable, so a null offer from !! or an empty list index ends reporting after
        // whatever events were already sent, leaving only a printed stack trace.
        try {
            val bundle = Bundle()

            bundle.putString("sku_id", productId)
            bundle.putString("order_id", orderId)

            when (purchaseType) {
                "inapp" -> {
                    // The !! requires an inapp product to have one-time offer details. Without
                    // them, the catch below takes over.
                    val oneTimeOfferDetails = productDetails.oneTimePurchaseOfferDetails!!

                    val currency = oneTimeOfferDetails.priceCurrencyCode
                    val value = if (isTrial) {
                        0.0
                    } else {
                        // priceAmountMicros counts millionths of the currency unit, so 4990000
                        // becomes 4.99. A trial reports 0.0 instead.
                        oneTimeOfferDetails.priceAmountMicros/1000000.0
                    }

                    bundle.putString("currency", currency)
                    bundle.putDouble("value", value)

                    // The token is looked up by event name in AttributionStore. A missing or null
                    // entry becomes an empty string.
                    EventReporter.track(
                        context,
                        "uac_purchase",
                        bundle,
                        AttributionStore.attributes()["uac_purchase"] as String? ?: ""
                    )

                    if (!isTrial) {
                        EventReporter.track(
                            context,
                            "uac_pay",
                            bundle,
                            AttributionStore.attributes()["uac_pay"] as String? ?: ""
                        )
                    }
                    // open_source is added only after uac_purchase and uac_pay are sent, so those
                    // two events lack it, while ud_iap and uac_real_purchase carry it.
                    bundle.putString("open_source", OpenSourceTracker.openSource)
                    EventReporter.track(
                        context,
                        "ud_iap",
                        bundle,
                        AttributionStore.attributes()["ud_iap"] as String? ?: ""
                    )

                    // Must come last because adjustValue halves value in the shared Bundle. No
                    // token is passed, so track's default is used.
                    EventReporter.track(
                        context,
                        "uac_real_purchase",
                        adjustValue(bundle)
                    )
                }

                "subs" -> {
                    // Only the first offer and its first pricing phase supply currency and value.
                    // Either index throws if the list is empty.
                    val offerDetails = productDetails.subscriptionOfferDetails!![0]

                    val pricingPhasesList = offerDetails.pricingPhases.pricingPhaseList

                    val pricingPhase = pricingPhasesList[0]

                    val currency = pricingPhase.priceCurrencyCode
                    val value = if (isTrial) {
                        0.0
                    } else {
                        pricingPhase.priceAmountMicros/1000000.0
                    }

                    bundle.putString("currency", currency)
                    bundle.putDouble("value", value)

                    EventReporter.track(
                        context,
                        "uac_purchase",
                        bundle,
                        AttributionStore.attributes()["uac_purchase"] as String? ?: ""
                    )

                    if (!isTrial) {
                        EventReporter.track(
                            context,
                            "uac_pay",
                            bundle,
                            AttributionStore.attributes()["uac_pay"] as String? ?: ""
                        )
                    }

                    // As in the inapp branch, only the events from here on carry open_source.
                    bundle.putString("open_source", OpenSourceTracker.openSource)
                    EventReporter.track(
                        context,
                        "ud_sub",
                        bundle,
                        AttributionStore.attributes()["ud_sub"] as String? ?: ""
                    )

                    // Last for the same reason as in the inapp branch: the halving changes the
                    // shared Bundle.
                    EventReporter.track(
                        context,
                        "uac_real_purchase",
                        adjustValue(bundle)
                    )
                }

                else -> {
                }
            }
        } catch (e: kotlin.Throwable) {
            e.printStackTrace()
        }
    }
}
