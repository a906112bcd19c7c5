/*
 * Base pay listener that turns billing outcomes into OpenSourceTracker events and, on success, a
 * verification request. Failure callbacks log under "subs" or "inapp". Error code 1 and connection
 * failures log event 34, and other error codes log 32. Both success callbacks log 31 or 41 for
 * orders whose id starts with "GPA". They then launch IapVipStatusHelper.sendVerifyRequest on a
 * background scope, passing this listener along. The two renamed failure callbacks only forward to
 * onInappError and onConnectFailed.
 */
package com.bribeza.iap.listener

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as enimiustuset_2
import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.bribeza.iap.BasePayListener
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.server.request.VerifySubRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welvevan.OpenSourceTracker

abstract class IapPayListener : BasePayListener() {

    /**
     * Shared by both success paths. Work runs on the IO dispatcher, so the success methods return
     * before verification finishes.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.IO)

    /**
     * Default no-op hooks that subclasses may override.
     */
    open fun onPayStarted() = Unit
    open fun onPayFinished() = Unit

    override fun onSubsError(
        errorCode: Int,
        errorCodeMsg: String?,
        productId: String,
        hasPreOrderPass: Boolean,
    ) {
        // Example: code 1 logs event 34, while code 7 logs event 32, both tagged "subs".
        if (errorCode == 1) {
            OpenSourceTracker.logEvent(
                IapManager.application, 34, "subs", productId, errorCode, errorCodeMsg
            )
        } else {
            OpenSourceTracker.logEvent(
                IapManager.application, 32, "subs", productId, errorCode, errorCodeMsg
            )
        }
    }

    /**
     * A subclass that overrides onInappError also changes how one-time purchase failures are
     * logged, unless this method is overridden too.
     */
    open fun onOneTimePurchaseFailure(billingResponseCode: Int, msg: String, productId: String) =
        onInappError(billingResponseCode, msg, productId)

    open fun onGPConnectionFailure(productType: String, productId: String) =
        onConnectFailed(productType, productId)

    open fun onInappError(
        errorCode: Int,
        errorCodeMsg: String,
        productId: String,
    ) {
        if (errorCode == 1) {
            OpenSourceTracker.logEvent(
                IapManager.application, 34, "inapp", productId, errorCode, errorCodeMsg
            )
        } else {
            OpenSourceTracker.logEvent(
                IapManager.application, 32, "inapp", productId, errorCode, errorCodeMsg
            )
        }
    }

    open fun onConnectFailed(productType: String, productId: String) {
        // Any product type other than "inapp" is logged as "subs". Both branches use event 34 and
        // code 1, the same pair an error code of 1 produces above.
        if (productType == "inapp") {
            OpenSourceTracker.logEvent(
                IapManager.application,
                34,
                "inapp",
                productId,
                1,
                "google pay connection failed",
            )
        } else {
            OpenSourceTracker.logEvent(
                IapManager.application,
                34,
                "subs",
                productId,
                1,
                "google pay connection failed",
            )
        }
    }

    open fun onSubsSuccessAndAck(
        billingResult: enimiustuset_2?,
        purchase: Purchase,
        productDetail: ratiocumtot_2,
        purchaseType: String,
    ) {
        // orderId may be null; orEmpty makes a null id count as non-GPA, so nothing is logged for
        // it.
        val isGpaOrder = purchase.orderId.orEmpty().startsWith("GPA")
        if (isGpaOrder) {
            // Only "new" and "old" purchase types log an event, but every type still goes on to
            // verification.
            if (purchaseType == "new") {
                OpenSourceTracker.logEvent(
                    IapManager.application, 31, "subs",
                    productDetail.productId
                )
            } else if (purchaseType == "old") {
                OpenSourceTracker.logEvent(
                    IapManager.application, 41, "subs",
                    productDetail.productId
                )
            }
        }

        var price = ""
        // Price is the formatted price of the first pricing phase of the first offer. Without
        // offer details it stays "" and the request is still sent.
        if (productDetail.subscriptionOfferDetails != null && productDetail.subscriptionOfferDetails!!.size > 0) {
            price =
                productDetail.subscriptionOfferDetails!![0].pricingPhases
                    .pricingPhaseList[0].formattedPrice
        }
        // The launch is not awaited, so any result from verification arrives after this method has
        // returned.
        scope.launch {
            IapVipStatusHelper.sendVerifyRequest(
                IapManager.application, VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    price,
                    purchase.orderId.orEmpty(),
                    0
                ), productDetail, purchaseType, this@IapPayListener
            )
        }
    }

    /**
     * Same flow as onSubsSuccessAndAck, but tagged "inapp" and built with 1 instead of 0.
     */
    open fun onOneTimePurchaseSuccess(
        productDetails: ratiocumtot_2, purchase: Purchase, purchaseType: String,
    ) {
        val isGpaOrder = purchase.orderId.orEmpty().startsWith("GPA")
        if (isGpaOrder) {
            if (purchaseType == "new") {
                OpenSourceTracker.logEvent(
                    IapManager.application, 31, "inapp",
                    productDetails.productId
                )
            } else if (purchaseType == "old") {
                OpenSourceTracker.logEvent(
                    IapManager.application, 41, "inapp",
                    productDetails.productId
                )
            }
        }

        var price = ""
        // This also reads subscriptionOfferDetails, so a product without them sends an empty
        // price.
        if (productDetails.subscriptionOfferDetails != null && productDetails.subscriptionOfferDetails!!.size > 0) {
            price =
                productDetails.subscriptionOfferDetails!![0].pricingPhases
                    .pricingPhaseList[0].formattedPrice
        }
        scope.launch {
            IapVipStatusHelper.sendVerifyRequest(
                IapManager.application, VerifySubRequest(
                    purchase.products.first(),
                    purchase.purchaseToken,
                    price,
                    purchase.orderId.orEmpty(),
                    1
                ), productDetails, purchaseType, this@IapPayListener
            )
        }
    }
}
