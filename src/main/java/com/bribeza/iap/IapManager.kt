/*
 * Drives Google Play Billing purchases for one-time ("inapp") and subscription ("subs") products
 * from a single shared object. initialize builds one BillingClient, connects it and restores owned
 * purchases. pay queries existing purchases, then either processes a matching owned purchase or
 * loads product details and launches the billing flow. Flow results come back through
 * purchasesUpdatedListener into onPurchasesUpdated, which routes by the productType and productId
 * last set in launchPay: one-time purchases are consumed and subscriptions are acknowledged.
 * Outcomes go to the most recently added IapPayListener or, when there is none, to
 * IapVipStatusHelper.
 */
package com.bribeza.iap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseResponseListener as cognitioqueenimsevere_2
import com.android.billingclient.api.BillingFlowParams as comiteturenimipsum_2
import com.android.billingclient.api.QueryPurchasesParams as concurrentanteinquit_2
import com.android.billingclient.api.ConsumeParams as constitutacomiteturcausam_2
import com.android.billingclient.api.BillingResult as enimiustuset_2
import com.android.billingclient.api.PurchasesResponseListener as esttesteregiones_2
import com.android.billingclient.api.ProductDetailsResponseListener as integritasdisserendinisi_2
import com.android.billingclient.api.BillingClient as quasicognitioquedefinitio_2
import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.android.billingclient.api.PurchasesUpdatedListener as regemipsiscaptum_2
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.listener.WeakPurchaseListener
import com.bribeza.iap.server.request.VerifySubRequest

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import welvevan.deregionesde_2

/**
 * Being a Kotlin object, every field below is process-wide, so all callers and activities share
 * one client, one listener stack and one productId/productType pair.
 */
object IapManager {

    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException, so every
     * query, report and verification below depends on initialize having run first.
     */
    lateinit var application: Application

    private val tag: String = IapManager::class.java.simpleName
    /**
     * SupervisorJob keeps one failed launched block from cancelling the scope and the launches
     * that follow it; launched blocks run on the main dispatcher, so the listener callbacks made
     * from them happen there too.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob().plus(Dispatchers.Main)
    )

    /**
     * Built once in initialize and never replaced; while it is null every ?.-guarded billing call
     * below does nothing, and the callback passed to that call never fires.
     */
    private var billingClient: quasicognitioquedefinitio_2? = null
    /**
     * Shared routing state: launchPay overwrites this and productId, and onPurchasesUpdated uses
     * them to choose between consuming ("inapp") and acknowledging (any other value), so they
     * describe only the most recently launched purchase.
     */
    private var productType = "inapp"
    /**
     * Empty until launchPay runs, so reports made before any launch carry an empty product id.
     */
    private var productId = ""

    // Last setup result reported by the billing connection listener
    private var billingConnected: Boolean = false

    /**
     * Listener stack: payListener always mirrors the last element, so the most recently added
     * listener receives every callback while earlier ones wait underneath it.
     */
    private val payListeners = arrayListOf<IapPayListener>()
    private var payListener: IapPayListener? = null

    /**
     * Removes the first matching entry and re-points payListener at the new last element. Example:
     * add A, add B, remove B leaves A active; add A, B, A, then remove A leaves [B, A] with A
     * still active; removing from an empty list leaves payListener null.
     */
    fun removePayListener(listener: IapPayListener) {
        payListeners.remove(listener)
        payListener = if (payListeners.isNotEmpty()) {
            payListeners.last()
        } else {
            null
        }
    }

    /**
     * Duplicates are kept, so a listener added twice must be removed twice before it stops being
     * the active one.
     */
    fun addPayListener(listener: IapPayListener) {
        payListeners.add(listener)
        payListener = listener
    }

    /**
     * Safe to repeat in the sense that the client is built only on the first call. With an already
     * connected client it restores purchases and returns before IapConfigManager.requestConfig;
     * otherwise it starts a connection, restores only on setup code 0, and requests config without
     * waiting for the connection.
     */
    fun initialize(context: Application, notifyFailure: Boolean) {
        this.application = context
        val flag = veladsatis.deregionesde_2
        flag.cognitioqueenimsevere(context)

        // [Step1]  Create BillingClient
        if (billingClient == null) {
            // Pending purchases are enabled, so flows can deliver purchases in state 2, which the
            // in-app and subscription handlers report as failures instead of consuming or
            // acknowledging them.
            billingClient = quasicognitioquedefinitio_2
                .newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        }

        if (flag.dalvalia().dalvalia()) {
            veladsatis.quasicognitioquedefinitio_2.quasicognitioquedefinitio(context)
        }

        if (billingClient?.isReady == true) {
            restorePurchases(context)
            return
        }

        // [Step2] start setup connect
        withBillingReady(notifyFailure) { billingResult ->
            if (billingResult.responseCode == 0) {
                // When notifyFailure is true the callback also receives failed setups, which is
                // why the code is checked again before restoring.
                restorePurchases(context)
            }
        }
        IapConfigManager.requestConfig(context)
    }

    /**
     * @param productId    Goods id you add in console
     * @param productType  "subs" means subscribe goods
     * "inapp" means one-time goods
     */
    fun pay(activity: Activity, productType: String, productId: String) {
        // make Iap
        val client = billingClient
        // Three outcomes: with no client it initializes and immediately reports
        // onGPConnectionFailure, so the caller has to retry once setup completes; with a
        // disconnected client it connects first and reports onGPConnectionFailure on a non-zero
        // setup code; with a ready client it goes straight to queryAndLaunch.
        if (client == null) {
            initialize(activity.application, notifyFailure = false)
            payListener?.onGPConnectionFailure(productType, productId)
            return
        }

        // start setup connect
        if (!client.isReady) {
            // notifyFailure is true here so the lambda also runs on a failed setup and can report
            // it to the listener.
            withBillingReady(true) { billingResult ->
                if (billingResult.responseCode == 0) {
                    queryAndLaunch(activity, productType, productId)
                } else {
                    payListener?.onGPConnectionFailure(productType, productId)
                }
            }
            return
        }

        queryAndLaunch(activity, productType, productId)
    }

    /**
     * Asks for the details of one product. A blank id returns before any query, and a null client
     * makes the query a no-op; in both cases listener is never called, so callers waiting on it
     * get nothing.
     */
    fun queryProductDetails(
        productId: String,
        productType: String,
        listener: integritasdisserendinisi_2
    ) {
        if (productId.isBlank()) {
            return
        }

        val productList = ArrayList<com.android.billingclient.api.QueryProductDetailsParams.Product>()
        val porduct = com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        productList.add(porduct)

        val param = com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
        param.setProductList(productList)
        billingClient?.queryProductDetailsAsync(param.build(), listener)
    }

    /**
     * Loads owned one-time purchases and reports through onCompleteUpdate whether a verification
     * request went out. When the client is not ready, or the query fails, onQueryResponse never
     * forwards a result and onCompleteUpdate is not called at all.
     */
    fun queryInAppPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        queryPurchases("inapp") { billingResult, purchases ->
            onInAppPurchasesResult(onCompleteUpdate, billingResult, purchases)
        }
    }

    /**
     * Same as the one-time variant, but onSubsPurchasesQueried looks only at the first returned
     * subscription.
     */
    fun querySubsPurchases(onCompleteUpdate: (Boolean) -> Unit) {
        queryPurchases("subs") { billingResult, purchases ->
            onSubsPurchasesQueried(onCompleteUpdate, billingResult, purchases)
        }
    }

    /**
     * onCompleteUpdate can run once per purchase: false right away for each purchase whose first
     * product is not in IapConfigManager.lifetimeProductIds, and later, once details arrive, once
     * for each listed one. Example: purchases [L (lifetime), X] give false for X immediately, then
     * the verification result for L.
     */
    private fun onInAppPurchasesResult(
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: enimiustuset_2?,
        purchases: List<Purchase>,
    ) {
        if (billingResult == null || billingResult.responseCode != 0 || purchases.isEmpty()) {
            onCompleteUpdate(false)
            return
        }
        for (purchase in purchases) {
            // Only products[0] is compared, so a multi-product purchase is judged by its first id
            // alone.
            if (IapConfigManager.lifetimeProductIds()
                    .contains(purchase.products[0])
            ) {
                queryProductDetails(
                    purchase.products[0],
                    "inapp"
                ) { result, details ->
                    verifyOneTimePurchase(purchase, onCompleteUpdate, result, details)
                }
            } else {
                onCompleteUpdate(false)
            }
        }
    }

    /**
     * The billing result is not checked here; an empty list gives false, and otherwise the first
     * purchase's first product decides which details are fetched.
     */
    private fun onSubsPurchasesQueried(
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: enimiustuset_2?,
        purchases: List<Purchase>,
    ) {
        val purchase = purchases.firstOrNull()
        if (purchase == null) {
            onCompleteUpdate(false)
            return
        }
        queryProductDetails(
            purchase.products[0],
            "subs"
        ) { result, details ->
            verifySubsPurchase(purchase, onCompleteUpdate, result, details)
        }
    }

    /**
     * A purchase in state 1 with one-time offer details is sent for server verification with its
     * formatted price. true is reported as soon as sendVerifyRequest returns; nothing here reads a
     * verification outcome. Empty details or any state other than 1 gives false.
     */
    private fun verifyOneTimePurchase(
        purchase: Purchase,
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: enimiustuset_2?,
        details: List<ratiocumtot_2>,
    ) {
        if (details.isEmpty()) {
            onCompleteUpdate(false)
            return
        }
        val productDetails = details[0]

        if (purchase.purchaseState == 1) {
            if (productDetails.oneTimePurchaseOfferDetails != null) {

                // Arguments are product id, purchase token, formatted price, order id (empty when
                // null) and 1, where the subscription path passes 0 in the same position.
                val verifyPurchase = VerifySubRequest(
                    purchase.products[0],
                    purchase.purchaseToken,
                    productDetails.oneTimePurchaseOfferDetails!!.formattedPrice,
                    purchase.orderId.orEmpty(),
                    1
                )
                IapVipStatusHelper.sendVerifyRequest(
                    context = application,
                    request = verifyPurchase,
                    productDetails = productDetails,
                    purchaseType = "inapp"
                )
                onCompleteUpdate(true)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Sends verification when the purchase state is not 1 or the purchase is already acknowledged.
     * Example: state 1 and acknowledged is verified; state 1 and not acknowledged gives false;
     * empty details give false before the state is checked.
     */
    private fun verifySubsPurchase(
        purchase: Purchase,
        onCompleteUpdate: (Boolean) -> Unit,
        billingResult: enimiustuset_2?,
        subDetails: List<ratiocumtot_2>,
    ) {
        if (subDetails.isEmpty()) {
            onCompleteUpdate(false)
            return
        }

        val subDetail = subDetails[0]

        if ((purchase.purchaseState != 1) || purchase.isAcknowledged
        ) {
            if (subDetail.subscriptionOfferDetails != null) {
                // 构造请求校验实体
                val verifyPurchase = VerifySubRequest(
                    purchase.products[0],
                    purchase.purchaseToken,
                    subDetail.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice,
                    purchase.orderId.orEmpty(),
                    0
                )
                IapVipStatusHelper.sendVerifyRequest(
                    context = application,
                    request = verifyPurchase,
                    productDetails = subDetail,
                    purchaseType = "subs"
                )
                onCompleteUpdate(true)
            } else {
                onCompleteUpdate(false)
            }
        } else {
            onCompleteUpdate(false)
        }
    }

    /**
     * Every returned purchase is logged through EventReporter first; then any non-zero code is
     * reported via deregionesde_2.deregionesde with the first purchase's token and order id, and
     * finally the code selects the handling. Purchases are routed by the shared productType, not
     * by their own type, so a result arriving after a later launchPay is handled with that later
     * type.
     */
    private fun onPurchasesUpdated(
        purchasesBillingResult: enimiustuset_2,
        purchases: List<Purchase>?,
    ) {
        purchases?.forEach { purchase ->
            val properties = Bundle().apply {
                putString("pkg", purchase.packageName)
                putString("order_id", purchase.orderId)
                putString("token", purchase.purchaseToken)
            }
            welvevan.EventReporter.track(
                application, "debug_purchase_info", properties, ""
            )
        }

        if (purchasesBillingResult.responseCode != 0) {
            deregionesde_2.deregionesde(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchases?.firstOrNull()?.purchaseToken,
                orderId = purchases?.firstOrNull()?.orderId,
                responseCode = purchasesBillingResult.responseCode,
                errorMsg = purchasesBillingResult.debugMessage
            )
        }

        // Any code not listed below gets no listener callback; it is only logged and reported by
        // the steps above.
        when (val code = purchasesBillingResult.responseCode) {
            0 -> {
                // Code 0 with a null purchase list returns without notifying any listener.
                if (purchases == null) return
                // An empty list on code 0 becomes error 6 sent to both the subscription and the
                // one-time failure callbacks, regardless of productType.
                if (purchases.isEmpty()) {
                    payListener?.onSubsFailure(
                        responseCode = 6,
                        msg = "purchases size is zero",
                        productId = productId
                    )
                    payListener?.onOneTimePurchaseFailure(
                        billingResponseCode = 6,
                        msg = "purchases size is zero",
                        productId = productId
                    )
                    // The list is empty in this branch, so the token and order id passed here are
                    // always null.
                    deregionesde_2.deregionesde(
                        ctx = application,
                        productType = productType,
                        productId = productId,
                        purchaseToken = purchases.firstOrNull()?.purchaseToken,
                        orderId = purchases.firstOrNull()?.orderId,
                        purchasesBillingResult.responseCode,
                        errorMsg = "purchases size is 0"
                    )
                } else {
                    for (purchase in purchases) {
                        // Purchases whose package name differs from this app's are skipped without
                        // any callback.
                        if (purchase.packageName == application.packageName) {
                            if (productType == "inapp") {
                                handleInAppPurchase(purchase, "new")
                            } else {
                                // 处理订阅支付
                                handleSubsPurchase(purchase, "new")
                            }
                        }
                    }
                }
            }

            // Code 7 (item already owned in Play Billing) reprocesses the returned purchases
            // through the same handlers marked "old"; with no purchases it becomes a failure
            // notification carrying code 7.
            7 -> {
                if (purchases != null && purchases.size != 0) {
                    for (purchase in purchases) {
                        if (purchase.packageName == application.packageName) {
                            if (productType == "inapp") {
                                handleInAppPurchase(purchase, "old")
                            } else {
                                handleSubsPurchase(purchase, "old")
                            }
                        }
                    }

                } else {
                    IapPayNotifier.notifyFailure(payListener, productType, productId, code, purchasesBillingResult.debugMessage)
                }
            }

            // Code 1 goes straight to IapPayNotifier.notifyFailure; every reportFailure case below
            // ends in the same call with its own code.
            1 -> {
                IapPayNotifier.notifyFailure(payListener, productType, productId, code, purchasesBillingResult.debugMessage)
            }

            -3 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "SERVICE_TIMEOUT",
                "Google Play error.please try again"
            )

            -2 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "FEATURE_NOT_SUPPORTED",
                "Please upgrade Google Play and try again"
            )

            -1 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "SERVICE_DISCONNECTED",
                "Google Play error.please try again"
            )

            2 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "SERVICE_UNAVAILABLE",
                "Network unavailable! Please check your network and try again"
            )

            3 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "BILLING_UNAVAILABLE",
                "Please upgrade Google Play and try again"
            )

            4 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "ITEM_UNAVAILABLE",
                "Please upgrade Google Play and try again"
            )

            5 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "DEVELOPER_ERROR",
                "Please upgrade APP and try again"
            )

            6 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "ERROR",
                "Google Play error.please try again"
            )

            8 -> reportFailure(
                productId,
                code,
                purchasesBillingResult.debugMessage,
                "ITEM_NOT_OWNED",
                "Google Play error.please try again"
            )
        }
    }

    /**
     * 处理订阅支付
     *
     * @param purchase 支付详情
     * @param purchaseType 支付流程  旧流程,新流程
     */
    private fun handleSubsPurchase(purchase: Purchase, purchaseType: String) {
        // An acknowledged subscription is delivered again only when
        // milaro.comiteturenimipsum_2.enimiustuset returns non-empty text for
        // "sp_iap_notify_status" (with "" as fallback); onAcknowledgeResult passes
        // purchase.originalJson under that key after a successful acknowledgement. Otherwise it is
        // failure 6 with an "acknowledged" report, and nothing is acknowledged again.
        if (purchase.isAcknowledged) {
            val notifyStatus = milaro.comiteturenimipsum_2.enimiustuset(
                "sp_iap_notify_status",
                ""
            )
            if (notifyStatus.isNotEmpty()) {
                handleSubsPurchaseNotifyStatus(purchase, purchaseType)
            } else {
                payListener?.onSubsFailure(
                    msg = "purchase has been acknowledged",
                    productId = purchase.products.first(),
                    responseCode = 6,
                    isSubs = true
                )
                deregionesde_2.deregionesde(
                    ctx = application,
                    productType = productType,
                    productId = productId,
                    orderId = purchase.orderId,
                    purchaseToken = purchase.purchaseToken,
                    responseCode = 0,
                    errorMsg = "purchase has been acknowledged"
                )

            }
            return
        }

        // State 1 is reported and then acknowledged; state 2 is reported and surfaced as failure 6
        // without acknowledging; any other state is failure 6 with the state number in its report
        // message.
        if (purchase.purchaseState == 1) {
            // purchase message response
            deregionesde_2.comiteturenimipsum(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                purchaseType
            )
            // acknowledge
            acknowledgePurchase(purchase, purchaseType)
        } else if (purchase.purchaseState == 2) {
            // purchase message response
            deregionesde_2.istatotea(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                purchaseType
            )
            payListener?.onOneTimePurchaseFailure(
                billingResponseCode = 6,
                msg = "purchase state is pending",
                productId = purchase.products.first()
            )

        } else {
            payListener?.onSubsFailure(
                msg = "purchase state is not Purchase.PurchaseState.PURCHASED",
                productId = purchase.products.first(),
                responseCode = 6
            )

            deregionesde_2.deregionesde(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                responseCode = 0,
                errorMsg = "purchase state is ${purchase.purchaseState}"
            )
        }
    }

    /**
     * 处理通知已调用的订阅支付.
     *
     * @param purchase 支付详情
     * @param purchaseType 支付流程  旧流程,新流程
     */
    private fun handleSubsPurchaseNotifyStatus(purchase: Purchase, purchaseType: String) {
        // Fetches subscription details again so an already acknowledged purchase can be delivered
        // through onSubsDetailsForAcknowledged without a second acknowledgement.
        queryProductDetails(
            purchase.products[0], "subs",
            listener = { result, details ->
                onSubsDetailsForAcknowledged(purchase, purchaseType, result, details)
            })
    }

    /**
     * Takes the first returned details without matching the id. With a listener,
     * IapPayNotifier.notifyPurchased receives them; otherwise the order goes to
     * IapVipStatusHelper. Empty details become onSubsFailure carrying the shared productId rather
     * than the purchase's own id.
     */
    private fun onSubsDetailsForAcknowledged(
        purchase: Purchase,
        purchaseType: String,
        billingResult: enimiustuset_2?,
        details: List<ratiocumtot_2>,
    ) {
        if (details.isNotEmpty()) {
            val productDetails = details[0]
            if (payListener != null) {
                IapPayNotifier.notifyPurchased(payListener, billingResult, purchase, productDetails, purchaseType)
            } else {
                IapVipStatusHelper.notifyOrderToServerAndReport(purchase, productDetails, purchaseType, "subs")
            }
            deregionesde_2.quasicognitioquedefinitio(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                purchaseType
            )
        } else {
            payListener?.onSubsFailure(
                responseCode = 6,
                msg = billingResult?.debugMessage,
                productId = productId
            )
        }
    }

    /**
     * 处理一次性支付
     *
     * @param purchase 支付详情
     */
    private fun handleInAppPurchase(purchase: Purchase, purchaseType: String) {
        // Only state 1 proceeds: details are fetched so they can travel with the consume result to
        // the notification. State 2 and any other state become failure 6, and the purchase is not
        // consumed.
        if (purchase.purchaseState == 1) {
            // purchase message response
            deregionesde_2.comiteturenimipsum(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                purchaseType
            )

            queryProductDetails(purchase.products.first(), "inapp", listener = { result, details ->
                this.onInAppDetailsForConsume(purchase, purchaseType, result, details)
            })
        } else if (purchase.purchaseState == 2) {
            payListener?.onOneTimePurchaseFailure(
                billingResponseCode = 6,
                msg = "purchase state is pending",
                productId = purchase.products.first()
            )
        } else {
            payListener?.onOneTimePurchaseFailure(
                billingResponseCode = 6,
                msg = "purchase state is ${purchase.purchaseState}",
                productId = purchase.products.first(),
            )
            deregionesde_2.deregionesde(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                responseCode = 0,
                errorMsg = "purchase state is ${purchase.purchaseState}"
            )
        }
    }

    /**
     * findProductDetails has already notified the listener on every failure, so a null result just
     * stops here; the consume is posted to the main scope.
     */
    private fun onInAppDetailsForConsume(
        purchase: Purchase,
        purchaseType: String,
        billingResult: enimiustuset_2,
        details: List<ratiocumtot_2>,
    ) {
        val productDetails = findProductDetails(
            billingResult,
            details,
            purchase.products.first(),
            "inapp"
        ) ?: return
        scope.launch(Dispatchers.Main) {
            consumeOneTimePurchase(purchase, productDetails, purchaseType)
        }
    }

    /**
     * Consuming removes ownership in Play so the same one-time product can be bought again; the
     * purchase token identifies which purchase is consumed.
     */
    private fun consumeOneTimePurchase(
        purchase: Purchase,
        productDetails: ratiocumtot_2,
        purchaseType: String,
    ) {
        // purchase message response
        deregionesde_2.disserendietiamsia(
            ctx = application,
            productType = productType,
            productId = productId,
            purchaseToken = purchase.purchaseToken,
            orderId = purchase.orderId,
            purchaseType
        )
        val params = constitutacomiteturcausam_2.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // With a null client no consume request is made and onConsumeResult never runs.
        billingClient?.consumeAsync(params) { billingResult, purchaseToken ->
            onConsumeResult(productDetails, purchase, purchaseType, billingResult, purchaseToken)
        }

    }

    /**
     * The listener or server is told about the order only after a code-0 consume, so on this path
     * a one-time purchase is reported as delivered only once Play has consumed it; any other code
     * becomes failure 6 with the consume debug message.
     */
    private fun onConsumeResult(
        productDetails: ratiocumtot_2,
        purchase: Purchase,
        purchaseType: String,
        billingResult: enimiustuset_2,
        s: String,
    ) {
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == 0) {
                if (payListener != null) {
                    IapPayNotifier.notifyVerified(payListener, productDetails, purchase, purchaseType)
                } else {
                    IapVipStatusHelper.notifyOrderToServerAndReport(purchase, productDetails, purchaseType, "inapp")
                }

                deregionesde_2.causamnuncquis(
                    ctx = application,
                    productType = productType,
                    productId = productId,
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId,
                    purchaseType
                )
            } else {
                payListener?.onOneTimePurchaseFailure(
                    billingResponseCode = 6,
                    msg = billingResult.debugMessage,
                    productId = purchase.products.first()
                )
                deregionesde_2.fluminecomiteturpudori(
                    ctx = application,
                    productType = productType,
                    productId = productId,
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId,
                    responseCode = billingResult.responseCode,
                    errorMsg = billingResult.debugMessage,
                    purchaseType
                )
            }
        }
    }

    /**
     * Receives the owned-purchases result from queryAndLaunch. On code 0 it looks for an owned
     * purchase of productId and passes it, or null, to launchPay; on failure it notifies with an
     * empty product id and reports the query code.
     */
    private fun onProductDetailsForPay(
        productId: String,
        activity: Activity,
        productType: String,
        billingResult: enimiustuset_2,
        purchases: List<Purchase>,
    ) {
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == 0) {
                // 从查询到的支付列表中找到指定的支付详情
                val purchase = findPurchase(purchases, productId)
                launchPay(activity, productType, productId, purchase)
            } else {
                IapPayNotifier.notifyFailure(payListener, productType, "", billingResult.responseCode, billingResult.debugMessage)
                deregionesde_2.primaseista(
                    ctx = application,
                    productDetailsResponseCode = billingResult.responseCode,
                    productDetailsMsg = billingResult.debugMessage,
                    productType
                )
            }
        }
    }

    /**
     * Matches only on products[0]. Example: [P(["a"]), P(["b","c"])] with "b" returns the second
     * purchase, with "c" returns null; a null list returns null.
     */
    private fun findPurchase(
        purchases: List<Purchase>?,
        productId: String,
    ): Purchase? {
        return purchases?.find { it.products[0] == productId }
    }


    /**
     * 启动支付流程.
     *
     * @param activity 当前activity
     * @param productType 商品类型
     * @param productId 商品id
     * @param purchase 支付详情
     */
    private fun launchPay(
        activity: Activity,
        productType: String,
        productId: String,
        purchase: Purchase?,
    ) {
        // The shared fields are set before either branch so onPurchasesUpdated and the reports
        // refer to this product. A matching owned purchase is processed as "old" and no billing
        // sheet opens; otherwise details are queried and onLaunchPayDetails launches the flow.
        if (productType == "subs") {
            payListener?.onPayStarted()
        } else {
            payListener?.onPayStarted()
        }

        this.productId = productId
        this.productType = productType

        // check purchase
        if (purchase != null) {
            if (productType == "inapp") {
                handleInAppPurchase(purchase, "old")
            } else {
                handleSubsPurchase(purchase, "old")
            }
        } else {
            deregionesde_2.adphysicismaria(
                ctx = application,
                productType = productType
            )

            deregionesde_2.cymelio(
                ctx = application,
                productType = productType,
                productId = productId
            )

            // 查询商品列表
            queryProductDetails(productId, productType) { billingResult, details ->
                this.onLaunchPayDetails(productType, productId, activity, billingResult, details)
            }
        }
    }

    /**
     * The query outcome is reported first, then findProductDetails decides; when no matching
     * details exist the listener gets both the failure from findProductDetails and
     * onGPConnectionFailure.
     */
    private fun onLaunchPayDetails(
        productType: String,
        productId: String,
        activity: Activity,
        billingResult: enimiustuset_2,
        details: List<ratiocumtot_2>,
    ) {
        if (billingResult.responseCode == 0) {

            deregionesde_2.concurrentanteinquit(
                ctx = application,
                productType = productType,
                productId = productId
            )

        } else {
            deregionesde_2.essedignatota(
                ctx = application,
                productType = productType,
                productId = productId,
                billingResult.responseCode,
                billingResult.debugMessage
            )
        }
        val productDetails = findProductDetails(billingResult, details, productId, productType)
        if (productDetails == null) {
            payListener?.onGPConnectionFailure(productType, productId)
            return
        }

        deregionesde_2.midevia(
            ctx = application,
            productType = productType,
            productId = productId
        )

        // launch Billing
        launchBilling(activity, productType, productDetails)

    }

    /**
     * Builds a single ProductDetailsParams: subscriptions need the "subscriptions" feature and
     * take the first offer's token, "inapp" needs no offer token, and any other type leaves params
     * null and stops with a report. A code 0 from launchBillingFlow only means the Play sheet
     * opened; the purchase outcome arrives later in onPurchasesUpdated.
     */
    private fun launchBilling(
        activity: Activity,
        productType: String,
        productDetails: ratiocumtot_2,
    ) {
        var productDetailsParamsList: comiteturenimipsum_2.ProductDetailsParams? = null
        if (productType == "subs") {
            // [Step]  check sub
            val billingResult = billingClient?.isFeatureSupported("subscriptions")
            if (billingResult == null || billingResult.responseCode != 0) {
                deregionesde_2.torvedex(
                    ctx = application,
                    productType = productType,
                    productId = productDetails.productId,
                    errorCode = 0,
                    msg = "sdk not support subscribe"
                )
                payListener?.onSubsFailure(
                    responseCode = 6,
                    msg = billingResult?.debugMessage,
                    productId = productDetails.productId
                )
                return
            }

            // Null offer details leave offerToken null, which ends at the null-params report
            // below.
            val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken

            if (offerToken != null) {
                productDetailsParamsList = comiteturenimipsum_2.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            }
        }
        if (productType == "inapp") {
            productDetailsParamsList = comiteturenimipsum_2.ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .build()
        }

        if (productDetailsParamsList == null) {
            deregionesde_2.torvedex(
                ctx = application,
                productType = productType,
                productId = productDetails.productId,
                errorCode = 0,
                msg = "productDetailsParams is null"
            )
            return
        }

        // [Step]  call Billing layer
        val param = comiteturenimipsum_2.newBuilder()
        param.setProductDetailsParamsList(listOf(productDetailsParamsList))
        // start call
        if (activity.isFinishing || activity.isDestroyed) {
            deregionesde_2.torvedex(
                ctx = application,
                productType = productType,
                productId = productDetails.productId,
                errorCode = 0,
                msg = "activity is finishing or destroyed"
            )
            return
        }
        val billingResult = billingClient?.launchBillingFlow(activity, param.build())

        if (billingResult == null) {
            deregionesde_2.torvedex(application, productType, productDetails.productId, 0, "billingResult is null")
            return
        }

        // start call result
        val finalPayType = productDetails.productType
        if (billingResult.responseCode == 0) {
            // call success
            deregionesde_2.integritasdisserendinisi(
                ctx = application,
                productType = finalPayType,
                productId = productDetails.productId
            )

        } else {
            // call fail
            deregionesde_2.torvedex(
                ctx = application,
                productType = finalPayType,
                productId = productDetails.productId,
                errorCode = billingResult.responseCode,
                msg = billingResult.debugMessage
            )
        }
    }

    /**
     * Checks in order: null or empty details, a non-zero code, then an exact id match. Every
     * failure is sent as code 6 with the query's debug message, so the listener never sees the
     * original code. Example: code 3 with empty details gives notifyFailure(..., 6, msg).
     */
    private fun findProductDetails(
        billingResult: enimiustuset_2,
        details: List<ratiocumtot_2>?,
        productId: String,
        productType: String,
    ): ratiocumtot_2? {
        val responseCode = billingResult.responseCode
        val msg = billingResult.debugMessage
        if (details == null || details.isEmpty()) {
            IapPayNotifier.notifyFailure(payListener, productType, productId, 6, msg)
            return null
        }

        if (responseCode != 0) {
            IapPayNotifier.notifyFailure(payListener, productType, productId, 6, msg)
            return null
        }

        val productDetails = details.firstOrNull { it.productId == productId }
        if (productDetails == null) {
            IapPayNotifier.notifyFailure(payListener, productType, productId, 6, msg)
            return null
        }
        return productDetails
    }

    /**
     * 私信回调
     *
     * @param purchase 支付详情
     * @param purchaseType 支付流程
     * @param billingResult 私信回调结果
     */
    private fun onAcknowledgeResult(
        purchase: Purchase,
        purchaseType: String,
        billingResult: enimiustuset_2,
    ) {
        // On success the purchase JSON is passed under "sp_iap_notify_status" before details are
        // fetched, so a later handleSubsPurchase on this now-acknowledged purchase takes the
        // re-delivery branch instead of failing.
        scope.launch(Dispatchers.Main) {
            if (billingResult.responseCode == 0) {
                milaro.comiteturenimipsum_2.disserendietiamsia("sp_iap_notify_status", purchase.originalJson)

                // 私信请求成功后, 查询订阅商品详情
                queryProductDetails(
                    purchase.products.first(), "subs",
                    listener = { result, details ->
                        onSubsDetailsAfterAcknowledge(purchase, purchaseType, result, details)
                    })
            } else {
                acknowledgePurchase(purchase, purchaseType)
                deregionesde_2.cognitioqueenimsevere(
                    ctx = application,
                    productType = productType,
                    productId = productId,
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId,
                    billingResult.responseCode,
                    errorMsg = billingResult.debugMessage,
                    purchaseType
                )
            }
        }
    }

    /**
     * Delivers the same way as onSubsDetailsForAcknowledged: the first returned details, with no
     * id match.
     */
    private fun onSubsDetailsAfterAcknowledge(
        purchase: Purchase,
        purchaseType: String,
        billingResult: enimiustuset_2?,
        subscribeDetails: List<ratiocumtot_2>,
    ) {
        if (subscribeDetails.isNotEmpty()) {
            val productDetails = subscribeDetails.first()

            if (payListener != null) {
                IapPayNotifier.notifyPurchased(payListener, billingResult, purchase, productDetails, purchaseType)
            } else {
                IapVipStatusHelper.notifyOrderToServerAndReport(purchase, productDetails, purchaseType, "subs")
            }
            deregionesde_2.quasicognitioquedefinitio(
                ctx = application,
                productType = productType,
                productId = productId,
                purchaseToken = purchase.purchaseToken,
                orderId = purchase.orderId,
                purchaseType
            )
        } else {
            payListener?.onSubsFailure(
                responseCode = 6,
                msg = billingResult?.debugMessage,
                productId = productId
            )
        }

    }

    /**
     * 调用私信.
     *
     * @param purchase 支付详情
     * @param purchaseType 支付流程  旧流程,新流程
     */
    private fun acknowledgePurchase(purchase: Purchase, purchaseType: String) {
        // Reports the acknowledgement start, then acknowledges asynchronously; onAcknowledgeResult
        // handles the outcome on the main scope.
        val ctx = application

        // purchase message response
        deregionesde_2.dalvalia(
            ctx = ctx,
            productType = productType,
            productId = productId,
            purchaseToken = purchase.purchaseToken,
            orderId = purchase.orderId,
            purchaseType
        )

        acknowledgePurchaseAsync(purchase) { billingResult ->
            onAcknowledgeResult(purchase, purchaseType, billingResult)
        }
    }

    /**
     * With a null client no acknowledgement is sent and listener is never called.
     */
    private fun acknowledgePurchaseAsync(
        purchase: Purchase,
        listener: cognitioqueenimsevere_2,
    ) {
        val acknowledgePurchaseParams =
            com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams, listener)
    }


    /**
     * Forwards the code and message (null becomes empty) to IapPayNotifier.notifyFailure with the
     * shared productType.
     */
    private fun reportFailure(
        productId: String,
        code: Int,
        msg: String?,
        reason: String,
        advice: String,
    ) {
        return IapPayNotifier.notifyFailure(payListener, productType, productId, code, msg.orEmpty())
    }


    ///查询异步返回
    private fun onRestorePurchasesResult(
        productType: String,
        billingResult: enimiustuset_2,
        purchaseList: MutableList<Purchase>,
    ) {
        // Each owned purchase is routed as "old" by the type passed in, not by the shared
        // productType, although the handlers' reports still carry the shared productType and
        // productId. An empty list is only reported.
        if (billingResult.responseCode != 0) {
            //查询失败
            deregionesde_2.primaseista(
                ctx = application,
                productDetailsResponseCode = billingResult.responseCode,
                productDetailsMsg = billingResult.debugMessage,
                productType
            )
            return
        }
        if (purchaseList.size > 0) {
            for (purchase in purchaseList) {
                if (productType == "inapp") {
                    handleInAppPurchase(purchase, "old")
                } else {
                    // 处理订阅支付
                    handleSubsPurchase(purchase, "old")
                }
            }
        } else {
            deregionesde_2.adphysicismaria(
                ctx = application,
                productType = productType
            )
        }
    }


    /**
     * Starts both queries without waiting, so their results can arrive in either order, and calls
     * notifyOldOrder right away without waiting for either.
     */
    private fun restorePurchases(context: Context)
    {
        restoreType("subs")
        restoreType("inapp")

        IapVipStatusHelper.notifyOldOrder(context)
    }

    /**
     * Reports the start of a restore for method, then hands the query result to
     * onRestorePurchasesResult with that same type.
     */
    private fun restoreType(method: String)
    {
        deregionesde_2.dorvinia(
            ctx = application,
            productType = method
        )

        queryPurchases(method) { billingResult, purchaseList ->
            onRestorePurchasesResult(method, billingResult, purchaseList)
        }
    }
    ///查询购买
    fun queryPurchases(productType: String, listener: esttesteregiones_2) {
        // Returns when a client exists but is not connected; a null client passes this check, but
        // the ?. call below then does nothing. In both cases listener is never called.
        if (billingClient?.isReady == false) {
            return
        }

        val queryPurchasesParams = concurrentanteinquit_2.newBuilder()
            .setProductType(productType)
            .build()

        // 查询Google Play内某个账号下的所有订阅, 一次性支付(消耗品, 非消耗品)
        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            onQueryResponse(listener, billingResult, purchases)
        }

    }

    /**
     * Failures never reach listener; they go to onSubsFailure with code 6 whatever product type
     * was queried.
     */
    private fun onQueryResponse(
        listener: esttesteregiones_2,
        billingResult: enimiustuset_2,
        purchaseList: MutableList<Purchase>,
    ) {
        if (billingResult.responseCode == 0) {
            // 查询消耗或者订阅商品成功
            listener.onQueryPurchasesResponse(billingResult, purchaseList)
        } else {
            // 查询失败
            payListener?.onSubsFailure(responseCode = 6, msg = billingResult.debugMessage)
        }
    }

    /**
     * 在连接 Billing 成功后，查询已有的支付，然后对应拉起支付
     */
    private fun queryAndLaunch(activity: Activity, productType: String, productId: String) {
        // Assumes a connected client; the query result is passed to onProductDetailsForPay through
        // a WeakPurchaseListener wrapper.
        deregionesde_2.dorvinia(
            ctx = application,
            productType = productType
        )

        val params = concurrentanteinquit_2.newBuilder()
            .setProductType(productType)
            .build()

        billingClient?.queryPurchasesAsync(params, WeakPurchaseListener { billingResult, purchases ->
            onProductDetailsForPay(productId, activity, productType, billingResult, purchases)
        })

    }


    /**
     * 连接 Billing, 连接结果交给 [onSetupFinished] 处理
     *
     * @param notifyFailure 连接失败时是否也回调
     * @param onSetupFinished 连接结果回调
     */
    private fun withBillingReady(notifyFailure: Boolean, onSetupFinished: (enimiustuset_2) -> Unit) {
        // With a null client no connection starts and onSetupFinished never runs.
        billingClient?.startConnection(BillingSetupListener(notifyFailure, onSetupFinished))
    }


    /**
     * 连接 Billing 进行监听
     *
     * @param notifyFailure 连接失败时是否也回调
     * @param onSetupFinished 连接结果回调
     */
    private class BillingSetupListener(
        private val notifyFailure: Boolean,
        private val onSetupFinished: (enimiustuset_2) -> Unit,
    ) : BillingClientStateListener {
        /**
         * Updates billingConnected on every setup result; onSetupFinished always runs on success,
         * and on failure only when notifyFailure was true. Example: code 3 with notifyFailure
         * false sets the flag to false and calls nothing.
         */
        override fun onBillingSetupFinished(billingResult: enimiustuset_2) {
            billingConnected = billingResult.responseCode == 0
            if (billingConnected || notifyFailure) {
                onSetupFinished(billingResult)
            }
        }

        /**
         * Only clears the flag and does not reconnect, so a later pay finds isReady false and
         * reconnects through withBillingReady.
         */
        override fun onBillingServiceDisconnected() {
            billingConnected = false
        }

    }

    /**
     * Declared after the methods but initialized with the object itself, so it already exists when
     * initialize passes it to the client builder.
     */
    private val purchasesUpdatedListener = regemipsiscaptum_2 { purchasesBillingResult, purchases ->
        onPurchasesUpdated(purchasesBillingResult, purchases)
    }
}
