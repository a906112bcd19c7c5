/*
 * Lets the IAP tests drive IapManager without Play. purchase and product build library objects
 * from JSON. useClient and deliver reach IapManager's private fields by reflection. await pumps
 * the main looper while answers arrive from other threads. ConnectedClient answers each request at
 * once on the caller's thread with response code 0. A test therefore calls useClient, then
 * delivers a purchase, then awaits the listener's result.
 */
package com.bribeza.iap

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.robolectric.Shadows.shadowOf

/**
 * Test helpers for the billing flow: a purchase as Play would hand it to the app's purchase
 * listener, and a connected billing client that knows one product and acknowledges and consumes
 * what it is asked to (Play itself is absent under Robolectric).
 */
object TestBilling {

    /**
     * Response code 0 is BillingResponseCode.OK. This one result object is shared by every answer
     * below.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(0).build()

    /**
     * orderId, productId and purchaseToken come from the arguments, so each test can tell its
     * purchases apart by token. acknowledged is false.
     */
    fun purchase(productId: String, token: String, orderId: String): Purchase = Purchase(
        """{"orderId":"$orderId","packageName":"com.candycut.video.editor","productId":"$productId",
           "purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""",
        ""
    )

    /**
     * The String constructor is not public, hence the setAccessible call. priceAmountMicros
     * 69990000 is 69.99 in millionths, which matches formattedPrice. In a Kotlin raw string, a $
     * followed by a digit is not a template, so $69.99 stays literal.
     */
    fun product(productId: String, type: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$productId","type":"$type","title":"$productId","name":"$productId","description":"",
               "oneTimePurchaseOfferDetails":{"priceAmountMicros":69990000,"priceCurrencyCode":"USD","formattedPrice":"$69.99"}}"""
        )

    /** Hands the purchases to IapManager's purchase listener, as the billing library does. */
    fun deliver(vararg purchases: Purchase) {
        // The purchases go to IapManager's private listener with the OK result, on the calling
        // thread.
        val field = IapManager::class.java.getDeclaredField("purchasesUpdatedListener").apply { isAccessible = true }
        (field.get(IapManager) as PurchasesUpdatedListener).onPurchasesUpdated(ok, purchases.toList())
    }

    fun useClient(client: BillingClient?) {
        // Replaces IapManager's private billingClient. null is accepted, and the no-connection
        // test uses it.
        IapManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(IapManager, client)
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads). With
     * frames paused (a screen shown), the clock moves a frame at a time: a layout pass waiting for its
     * frame holds back the answers posted after it.
     */
    fun await(frames: Boolean = false, condition: () -> Boolean): Boolean {
        // Each round runs the looper, then checks, then sleeps 10 ms, so a timeout takes at least
        // 5 s. The looper always runs once before the first check. With frames set, idleFor moves
        // the clock 16 ms per round, about one frame at 60 Hz.
        repeat(500) {
            if (frames) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        // A timeout is returned, not thrown, so callers wrap await in assertTrue when the result
        // matters.
        return false
    }

    /**
     * The methods that return Unit never call their listener, so a flow that waits on one of them
     * never hears back.
     */
    class ConnectedClient(private val product: ProductDetails) : BillingClient() {
        /**
         * 2 is BillingClient.ConnectionState.CONNECTED, which matches isReady returning true.
         */
        override fun getConnectionState() = 2
        override fun isReady() = true
        override fun isFeatureSupported(feature: String) = ok
        /**
         * Returns OK without showing anything or producing a purchase. Tests hand purchases over
         * themselves through deliver.
         */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = ok
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
        /**
         * Acknowledging succeeds for any parameters. Consuming does too, and it echoes the token
         * it was given.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(ok)
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
            listener.onConsumeResponse(ok, params.purchaseToken)
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
        override fun endConnection() = Unit
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
        /**
         * Whatever products are asked for, the one product passed to the constructor comes back.
         */
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(ok, listOf(product))
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = Unit
        /**
         * Both query forms report no owned purchases.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, emptyList())
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, emptyList())
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
        /**
         * Setup finishes inside startConnection, before startConnection returns.
         */
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    }
}
