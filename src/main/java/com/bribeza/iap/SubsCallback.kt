/*
 * Abstract callback pair for subscription outcomes: a success that carries record and order ids,
 * or a failure that carries a code.
 */
package com.bribeza.iap

import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.bribeza.iap.server.request.VerifySubRequest

abstract class SubsCallback {

    abstract fun onSubsSuccess(
        recordId: Int,
        orderId: String,
        request: VerifySubRequest?,
        productConfig: ratiocumtot_2?,
        productType: String
    )

    /**
     * Callers may omit productId and isRestore, which default to "" and false.
     */
    abstract fun onSubsFailure(
        errCode: Int,
        errMsg: String?,
        productId: String = "",
        isRestore: Boolean = false
    )
}
