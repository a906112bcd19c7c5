/*
 * Bridges SubsCallback to pay listeners: every callback has an empty default, so a subclass
 * overrides only the outcomes it cares about, and subscription failures reach it through
 * onSubsError.
 */
package com.bribeza.iap

import com.android.billingclient.api.ProductDetails
import com.bribeza.iap.server.request.VerifySubRequest

/**
 * What a pay listener hears from IapManager and IapVipStatusHelper besides the one-time purchase
 * hooks of IapPayListener: subscription failures and the server verification outcome.
 */
abstract class BasePayListener : SubsCallback() {

    /**
     * Ignored by default; a subclass hears about success only if it overrides this.
     */
    override fun onSubsSuccess(
        recordId: Int,
        orderId: String,
        request: VerifySubRequest?,
        productConfig: ProductDetails?,
        productType: String
    ) = Unit

    /**
     * The fourth argument, received as isSubs, is passed on as hasPreOrderPass.
     */
    override fun onSubsFailure(responseCode: Int, msg: String?, productId: String, isSubs: Boolean) {
        onSubsError(responseCode, msg, productId, isSubs)
    }

    open fun onSubsError(
        errorCode: Int,
        errorCodeMsg: String?,
        productId: String,
        hasPreOrderPass: Boolean,
    ) = Unit

    /**
     * result is a [PurchaseVerifyError] value; request and detail allow the verification to be
     * retried.
     */
    open fun onServerVerifyPurchase(
        result: Int,
        msg: String,
        verifyRequest: VerifySubRequest?,
        detail: ProductDetails?,
        productType: String
    ) = Unit
}
