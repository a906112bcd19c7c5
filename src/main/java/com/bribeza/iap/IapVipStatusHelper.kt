/*
 * Reports Play Billing purchases to the server at /pay/gp, and keeps the last request cached until
 * the server answers with a handled code. notifyOrderToServerAndReport builds a VerifySubRequest
 * from a purchase and its ProductDetails, then hands it to sendVerifyRequest on an IO coroutine.
 * notifyOldOrder rebuilds the request from the two cached JSON strings and resends it as "old".
 * sendVerifyRequest caches both objects, sends the request, and maps the response code onto cache
 * clearing and listener callbacks. The shared isRequesting flag allows one request in flight at a
 * time, so calls made meanwhile are dropped rather than queued.
 */
package com.bribeza.iap

import android.content.Context
import android.text.TextUtils
import milaro.comiteturenimipsum_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.bribeza.base.app.BaseConfig
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.IapListener as dalvalia_2
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.VipStatusResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welvevan.OpenSourceTracker
import welvevan.PurchaseReporter
import welvevan.deregionesde_2

/**
 * 通知服务器订单信息和校验服务器通用的逻辑抽取
 */
object IapVipStatusHelper {

    /**
     * Every coroutine launched by notifyOrderToServerAndReport runs on the IO dispatcher, so
     * sendVerifyRequest may run off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * 防止重复请求
     */
    private var isRequesting = false

    /**
     * Created lazily by addOnFinishListener and null until then, so notifyBooleanListeners does
     * nothing before the first registration.
     */
    private var booleanListeners: ArrayList<dalvalia_2<Boolean>>? = null

    /**
     * Receives the raw response code after every server reply, whatever branch handled it; while
     * it is null, notifyIntListeners does nothing.
     */
    private var intListeners: ArrayList<dalvalia_2<Int>>? = null

    private fun notifyBooleanListeners(arg: Boolean) {
        booleanListeners?.forEach {
            it.dalvalia(arg)
        }
    }

    private fun notifyIntListeners(arg: Int) {
        intListeners?.forEach {
            it.dalvalia(arg)
        }
    }

    fun addOnFinishListener(onFinishListener: dalvalia_2<Boolean>) {
        // Duplicates are found with contains, which uses equals, so a listener registered twice is
        // notified once.
        booleanListeners = booleanListeners ?: ArrayList()
        if (booleanListeners?.contains(onFinishListener) == false) {
            booleanListeners?.add(onFinishListener)
        }
    }

    /**
     * 去通知服务器支付信息
     */
    fun notifyOrderToServerAndReport(
        purchase: Purchase,
        productDetail: ratiocumtot_2,
        purchaseType: String,
        type: String
    ) {

        val orderId = purchase.orderId.orEmpty()
        // Only order ids starting with "GPA" are logged: purchaseType "new" logs with 31, "old"
        // logs with 41, and any other value logs nothing. The server request is sent in every
        // case.
        if (orderId.startsWith("GPA")) {
            when (purchaseType) {
                "new" -> {
                    OpenSourceTracker.logEvent(IapManager.application, 31, type, productDetail.productId)
                }
                "old" -> {
                    OpenSourceTracker.logEvent(IapManager.application, 41, type, productDetail.productId)
                }
            }
        }
        // price stays empty unless the product has at least one subscription offer. In that case
        // it is the formattedPrice of the first pricing phase of the first offer, so a one-time
        // product is sent with an empty price.
        var price = ""
        productDetail.subscriptionOfferDetails?.let {
            if (it.size > 0) {
                price =
                    it[0].pricingPhases.pricingPhaseList[0]
                        .formattedPrice
            }
        }
        scope.launch {
            val token = purchase.purchaseToken
            val products = purchase.products
            // first() throws if the purchase lists no products, and a purchase with several
            // products is verified only for its first one.
            val productId = products.first()
            // The trailing 0 is request.type, which sendVerifyRequest maps to the "subs" product
            // type.
            val request = VerifySubRequest(productId, token, price, orderId, 0)
            sendVerifyRequest(IapManager.application,  request, productDetail, purchaseType)
        }
    }

    /**
     * 尝试通知历史订单
     */
    fun notifyOldOrder(context: Context) {
        val sendBackup = cachedOrderRequest()
        val productDetail = cachedProductDetails()
        // Resends only when both caches parse and the cached order has a non-empty order id. It
        // runs on the caller's thread, unlike notifyOrderToServerAndReport.
        if (sendBackup != null && productDetail != null && !TextUtils.isEmpty(sendBackup.order_id)) {
            sendVerifyRequest(context, sendBackup, productDetail, "old")
        }
    }

    /**
     * 获取缓存的订单信息
     */
    fun cachedOrderRequest(): VerifySubRequest? {
        val key = "sp_iap_un_notify_server_order_info_str"
        val productDetailStrings = comiteturenimipsum_2.enimiustuset(key, "")
        return if (productDetailStrings.isNullOrEmpty()) {
            null
        } else {
            // Unlike cachedProductDetails, this parse is not wrapped in runCatching, so malformed
            // cached JSON throws to the caller.
            Gson().fromJson(productDetailStrings, VerifySubRequest::class.java)
        }
    }

    /**
     * 获取缓存的订单详情信息
     */
    private fun cachedProductDetails(): ratiocumtot_2? {
        val key = "sp_iap_un_notify_product_details_str"
        val productDetailStrings = comiteturenimipsum_2.enimiustuset(key, "")
        return if (productDetailStrings.isNullOrEmpty()) {
            null
        } else {
            // A cached string that Gson cannot parse yields null, so notifyOldOrder skips the
            // resend instead of throwing.
            kotlin.runCatching {
                Gson().fromJson(productDetailStrings, ratiocumtot_2::class.java)
            }.getOrNull()
        }
    }

    fun sendVerifyRequest(
        context: Context,
        request: VerifySubRequest,
        productDetails: ratiocumtot_2,
        purchaseType: String,
        listener: IapPayListener? = null
    ) {
        // This return comes before the caching below, so a dropped request is neither cached nor
        // sent, and its listener is never called.
        if (isRequesting) return//如果正在请求就不处理
        var productType = ""
        // A type of 0 gives "subs" and 1 gives "inapp"; any other value leaves productType empty.
        if (request.type == 0) {
            productType = "subs"
        } else if (request.type == 1) {
            productType = "inapp"
        }
        deregionesde_2.dalvalia.cumaliaante(
            context,
            productType,
            request.product_id,
            request.iap_token,
            request.order_id,
            purchaseType
        )
        OpenSourceTracker.let {
            if (it.openSource.isNotEmpty()) {
                // entrance is set before caching, so a resend from the cache carries the same
                // value.
                request.entrance = it.openSource
            }
        }
        // Both objects are written before the network check, so an offline or failed attempt
        // leaves them for notifyOldOrder to retry. These are the keys that cachedOrderRequest and
        // cachedProductDetails read.
        comiteturenimipsum_2.disserendietiamsia(
            "sp_iap_un_notify_server_order_info_str",
            Gson().toJson(request)
        )//缓存订单信息
        comiteturenimipsum_2.disserendietiamsia(
            "sp_iap_un_notify_product_details_str",
            Gson().toJson(productDetails)
        )//缓存订单信息

        // Offline returns before isRequesting is set, so this path never leaves the flag stuck at
        // true.
        if (!NetworkUtils.isConnected()) {
            listener?.onServerVerifyPurchase(
                PurchaseVerifyError.NO_NETWORK.value,
                "productDetails.oneTimePurchaseOfferDetails is null",
                request,
                productDetails,
                purchaseType
            )
            return
        }
        val url = BaseConfig.dalvalia.istatotea() + "/pay/gp"
        // Set only after every early return, and cleared only at the end of the response callback.
        isRequesting = true
        solbeza.RequestManager.getInstance()
            .sendEncryptedAlt<VipStatusResponse>(url, request, VipStatusResponse::class.java) {
                when (it.dalvalia()) {
                    0 -> {//成功
                        // With the cached order gone, notifyOldOrder finds nothing to resend. The
                        // cached product details stay stored, but notifyOldOrder needs both caches
                        // before it resends.
                        comiteturenimipsum_2.dalvalia("sp_iap_un_notify_server_order_info_str")//清除缓存的订单信息
                        comiteturenimipsum_2.dalvalia("sp_iap_notify_status")
                        // Boolean listeners get true only if quasicognitioquedefinitio() is
                        // non-null, so a success without that value reports false.
                        notifyBooleanListeners(it.quasicognitioquedefinitio() != null)
                        deregionesde_2.dalvalia.enimflumineidem(
                            context,
                            productType,
                            request.product_id,
                            request.iap_token,
                            request.order_id,
                            purchaseType
                        )
                        PurchaseReporter.reportPurchase(
                            context,
                            productType,
                            productDetails,
                            request.product_id,
                            request.order_id
                        )
                        listener?.onServerVerifyPurchase(
                            PurchaseVerifyError.SUCCESS.value,
                            "",
                            request,
                            productDetails,
                            purchaseType
                        )
                    }
                    82 -> {//重复订单(其实也算成功)
                        comiteturenimipsum_2.dalvalia("sp_iap_un_notify_server_order_info_str")//清除缓存的订单信息
                        comiteturenimipsum_2.dalvalia("sp_iap_notify_status")
                        deregionesde_2.dalvalia.testevacuitatemratio(
                            context,
                            productType,
                            request.product_id,
                            request.iap_token,
                            request.order_id,
                            it.dalvalia(),
                            it.cognitioqueenimsevere(),
                            purchaseType
                        )
                        notifyBooleanListeners(true)
                        listener?.onServerVerifyPurchase(
                            PurchaseVerifyError.SUCCESS.value,
                            "",
                            request,
                            productDetails,
                            purchaseType
                        )
                    }
                    81 -> {//重复iap-token
                        // The cache is cleared just as on success, so this token is not resent.
                        // However, boolean listeners get false and the pay listener gets
                        // IAP_TOKEN_ERROR.
                        comiteturenimipsum_2.dalvalia("sp_iap_un_notify_server_order_info_str")//清除缓存的订单信息
                        comiteturenimipsum_2.dalvalia("sp_iap_notify_status")
                        notifyBooleanListeners(false)
                        deregionesde_2.dalvalia.testevacuitatemratio(
                            context,
                            productType,
                            request.product_id,
                            request.iap_token,
                            request.order_id,
                            it.dalvalia(),
                            it.cognitioqueenimsevere(),
                            purchaseType
                        )
                        listener?.onServerVerifyPurchase(
                            PurchaseVerifyError.IAP_TOKEN_ERROR.value,
                            "",
                            request,
                            productDetails,
                            purchaseType
                        )
                    }
                    else ->{//其它异常
                        // The cached order is kept in this branch, so a later notifyOldOrder
                        // resends it as "old".
                        deregionesde_2.dalvalia.testevacuitatemratio(
                            context,
                            productType,
                            request.product_id,
                            request.iap_token,
                            request.order_id,
                            it.dalvalia(),
                            it.cognitioqueenimsevere(),
                            purchaseType
                        )
                        notifyBooleanListeners(false)
                        if (BaseConfig.dalvalia.disserendietiamsia()) {
                            ToastUtils.showShort("校验接口出现异常,请检查!!!")
                            "校验接口请求异常,errorCode:${it.dalvalia()},response:$it"
                        }
                        listener?.onServerVerifyPurchase(
                            PurchaseVerifyError.ERROR.value,
                            "",
                            request,
                            productDetails,
                            purchaseType
                        )
                    }
                }
                // Runs after every branch, errors included, and passes the server's code, for
                // example 82 for a duplicate order.
                notifyIntListeners(it.dalvalia())
                // Reset last, so a listener above that synchronously starts another
                // sendVerifyRequest is still dropped by the guard.
                isRequesting = false
            }
    }

}
