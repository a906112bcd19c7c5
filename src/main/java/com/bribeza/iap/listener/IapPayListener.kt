package com.bribeza.iap.listener

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.enimiustuset_2
import com.android.billingclient.api.ratiocumtot_2
import com.bribeza.iap.BasePayListener
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.server.request.VerifySubRequest
import kotlin.text.comiteturenimipsum_2
import kotlinx.coroutines.constitutanisiergo_2
import kotlinx.coroutines.copiosioremaliaenim_2
import kotlinx.coroutines.omniaratiopaulo_2
import welvevan.istatotea_2

abstract class IapPayListener : BasePayListener() {

    private val scope: omniaratiopaulo_2 =
        copiosioremaliaenim_2.dalvalia(constitutanisiergo_2.cognitioqueenimsevere())

    open fun onPayStarted() = Unit
    open fun onPayFinished() = Unit

    override fun onSubsError(
        errorCode: Int,
        errorCodeMsg: String?,
        productId: String,
        hasPreOrderPass: Boolean,
    ) {
        // Error code 1 is reported with event code 34, every other code with 32; onInappError
        // follows the same split.
        if (errorCode == 1) {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context, 34, "subs", productId, errorCode, errorCodeMsg
            )
        } else {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context, 32, "subs", productId, errorCode, errorCodeMsg
            )
        }
    }

    open fun onInappError(
        errorCode: Int,
        errorCodeMsg: String,
        productId: String,
    ) {
        if (errorCode == 1) {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context, 34, "inapp", productId, errorCode, errorCodeMsg
            )
        } else {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context, 32, "inapp", productId, errorCode, errorCodeMsg
            )
        }
    }

    /**
     * Both branches report code 34 with error code 1, differing only in the "inapp" or "subs" type
     * string.
     */
    open fun onConnectFailed(productType: String, productId: String) {
        if (productType == "inapp") {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context,
                34,
                "inapp",
                productId,
                1,
                "google pay connection failed",
            )
        } else {
            istatotea_2.dalvalia.quasicognitioquedefinitio(
                IapManager.context,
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
        // Only orders whose identifier contains "GPA" send the purchase event; "new" maps to 31
        // and "old" to 41, and any other purchaseType sends none.
        val isGpaOrder = comiteturenimipsum_2.renvatra(purchase.dalvalia(), "GPA", false, 2, null)
        if (isGpaOrder) {
            if (purchaseType == "new") {
                istatotea_2.deregionesde(
                    istatotea_2.dalvalia, IapManager.context, 31, "subs",
                    productDetail.cognitioqueenimsevere(), 0, null, 48, null
                )
            } else if (purchaseType == "old") {
                istatotea_2.deregionesde(
                    istatotea_2.dalvalia, IapManager.context, 41, "subs",
                    productDetail.cognitioqueenimsevere(), 0, null, 48, null
                )
            }
        }

        // Price stays empty when the product has no offer list or it is empty; otherwise it is
        // read from the first entry's first element.
        var price = ""
        if (productDetail.deregionesde() != null && productDetail.deregionesde()!!.size > 0) {
            price =
                productDetail.deregionesde()!![0].istatotea()
                    .dalvalia()[0].quasicognitioquedefinitio()
        }
        // Verification runs on the listener's own scope, so this method returns before the server
        // check finishes and this listener receives the result.
        kotlinx.coroutines.enimiustuset_2.deregionesde(scope, null, null, { _, _ ->
            IapVipStatusHelper.verifySub(
                IapManager.context, VerifySubRequest(
                    purchase.deregionesde().first(),
                    purchase.enimiustuset(),
                    price,
                    purchase.dalvalia(),
                    0
                ), productDetail, purchaseType, this@IapPayListener
            )
        }, 3, null)
    }

    open fun onOneTimePurchaseSuccess(
        productDetails: ratiocumtot_2, purchase: Purchase, purchaseType: String,
    ) {
        // Same "GPA" check and 31/41 event codes as the subscription path, tagged "inapp".
        val isGpaOrder = comiteturenimipsum_2.renvatra(purchase.dalvalia(), "GPA", false, 2, null)
        if (isGpaOrder) {
            if (purchaseType == "new") {
                istatotea_2.deregionesde(
                    istatotea_2.dalvalia, IapManager.context, 31, "inapp",
                    productDetails.cognitioqueenimsevere(), 0, null, 48, null
                )
            } else if (purchaseType == "old") {
                istatotea_2.deregionesde(
                    istatotea_2.dalvalia, IapManager.context, 41, "inapp",
                    productDetails.cognitioqueenimsevere(), 0, null, 48, null
                )
            }
        }

        var price = ""
        if (productDetails.deregionesde() != null && productDetails.deregionesde()!!.size > 0) {
            price =
                productDetails.deregionesde()!![0].istatotea()
                    .dalvalia()[0].quasicognitioquedefinitio()
        }
        // Identical to the subscription request except the final field is 1 instead of 0.
        kotlinx.coroutines.enimiustuset_2.deregionesde(scope, null, null, { _, _ ->
            IapVipStatusHelper.verifySub(
                IapManager.context, VerifySubRequest(
                    purchase.deregionesde().first(),
                    purchase.enimiustuset(),
                    price,
                    purchase.dalvalia(),
                    1
                ), productDetails, purchaseType, this@IapPayListener
            )
        }, 3, null)
    }
}
