/*
 * Forwards billing outcomes to an optional IapPayListener. Every method returns silently when the
 * listener is null, so callers need no null checks. Acknowledged purchases and verified one-time
 * buys map to different listener callbacks.
 */
package com.bribeza.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as enimiustuset_2
import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.bribeza.iap.listener.IapPayListener

object IapPayNotifier {

    fun notifyPurchased(
        listener: IapPayListener?,
        purchaseResult: enimiustuset_2?,
        purchase: Purchase,
        productDetail: ratiocumtot_2,
        purchaseType: String
    ) {
        if (listener == null) return
        listener.onSubsSuccessAndAck(purchaseResult, purchase, productDetail, purchaseType)
    }

    fun notifyFailure(
        listener: IapPayListener?,
        productType: String,
        productId: String,
        errorCode: Int,
        errMsg: String
    ) {
        if (listener == null) return
        // Only the literal type "inapp" goes to the one-time failure callback. Every other type,
        // an empty string included, is reported as a subscription failure.
        if (productType == "inapp") {
            listener.onOneTimePurchaseFailure(errorCode, errMsg, productId)
        } else {
            listener.onSubsFailure(errorCode, errMsg, productId)
        }
    }

    /**
     * Cancel and completion both end in onPayFinished, so the listener cannot tell them apart.
     */
    fun notifyCancel(listener: IapPayListener?) {
        if (listener == null) return
        listener.onPayFinished()
    }

    fun notifyComplete(listener: IapPayListener?) {
        if (listener == null) return
        listener.onPayFinished()
    }

    fun notifyVerified(
        listener: IapPayListener?,
        productDetails: ratiocumtot_2,
        purchase: Purchase,
        purchaseType: String
    ) {
        if (listener == null) return
        listener.onOneTimePurchaseSuccess(productDetails, purchase, purchaseType)
    }


}
