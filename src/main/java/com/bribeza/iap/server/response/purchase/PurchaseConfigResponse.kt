/*
 * Every parameter has a default, so Kotlin also gives each class a no-argument constructor, and a
 * parsed config missing a page or list falls back to an empty one instead of null.
 */
package com.bribeza.iap.server.response.purchase

/**
 * Purchase config (/api/subscription/cfg, or the bundled iap_purchase_config.json): the products of
 * each paywall page.
 */
class PurchaseConfigResponse(val purchasePageBean: PurchasePageBean = PurchasePageBean())

/** The pages: the main paywall (default), the video-credit page (holiday) and new users. */
class PurchasePageBean(
    val default: PurchasePage = PurchasePage(),
    val holiday: PurchasePage = PurchasePage(),
    val newUser: PurchasePage = PurchasePage(),
)

class PurchasePage(val purchaseList: List<PurchaseItem> = emptyList())
