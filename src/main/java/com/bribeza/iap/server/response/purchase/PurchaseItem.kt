package com.bribeza.iap.server.response.purchase

/**
 * One product of a paywall page. purchaseIapType is "subs" or "inapp"; type is the plan
 * ("weekly", "yearly", "lifetime", ...).
 */
class PurchaseItem(
    val productId: String = "",
    val purchaseIapType: String = "",
    val productType: String = "",
    val type: String = "",
    val buttonTitle: String = "",
    val clientProductTitle: String = "",
    val promoteDescription: String = "",
    val price: String = "",
)
