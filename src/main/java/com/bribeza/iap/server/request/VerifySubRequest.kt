/*
 * Inherits every device and user field of BaseRequest, so one object is the whole verification
 * body.
 */
package com.bribeza.iap.server.request

import com.bribeza.base.network.BaseRequest

/**
 * Body of the purchase verification (/pay/gp). type is 0 for a subscription and 1 for a one-time
 * product; entrance is the page the purchase started from.
 */
class VerifySubRequest(
    val product_id: String,
    val iap_token: String,
    val price: String,
    val order_id: String,
    val type: Int,
) : BaseRequest() {
    /**
     * Empty unless the caller sets it after construction.
     */
    var entrance: String = ""
}
