/*
 * Listeners receive the Int, so they compare it with value, not with the constant.
 */
package com.bribeza.iap

/**
 * Outcome of the server verification of a purchase (/pay/gp), as handed to
 * IapPayListener.onServerVerifyPurchase.
 */
enum class PurchaseVerifyError(val value: Int) {
    SUCCESS(0),
    NO_NETWORK(1),
    ERROR(2),
    PRODUCT_NULL(3),
    IAP_TOKEN_ERROR(4),
}
