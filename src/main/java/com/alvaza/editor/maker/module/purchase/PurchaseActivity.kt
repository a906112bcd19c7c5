/*
 * Shows the paywall by hosting PurchaseFragment and reacts to billing and server-verification
 * callbacks through a PayListener tied to the activity lifecycle. The "open_source" extra is
 * stored in OpenSourceTracker in createBinding, and later decides logging, the ad scene on close,
 * and whether the user is sent to HomeActivity (only for the two cold-start sources). A SUCCESS
 * verification marks the user VIP and shows PurchaseSuccessfulDialog; a VIP status change can show
 * the same dialog, so successShown stops it from appearing twice. The page closes through
 * finishPurchase, reached from the view model's closeEvent or from a back press that the fragment
 * allows.
 */
package com.alvaza.editor.maker.module.purchase

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.FragmentUtils
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.viewmodel.PurchaseViewModel
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.view.dialog.PurchaseDialog
import com.alvaza.editor.maker.view.dialog.PurchaseSuccessfulDialog
import com.candycut.video.editor.R
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.server.request.VerifySubRequest
import dortara.EventLogger
import dortara.PayVipTemplateLogger
import dortara.StatTracker
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import elnerel.ActivityPurchaseBinding
import welvevan.OpenSourceTracker
import istaenimdum.AdConfig
import cumergoexposuit.ActivityLauncher
import cumergoexposuit.NetworkUtils
import dratevia.NotificationState
import melravik.applyTopInset

class PurchaseActivity : BaseActivity<ActivityPurchaseBinding>() {

    companion object {

        /**
         * Stores openSource under "open_source", the key createBinding reads back into
         * OpenSourceTracker.
         */
        fun createIntent(context: Context, openSource: String): Intent {
            return Intent(context, PurchaseActivity::class.java).apply {
                putExtra("open_source", openSource)
            }
        }

        /**
         * Non-VIP users get the paywall; for VIP users the page is skipped, and only the
         * cold-start sources go on to HomeActivity, while any other source does nothing.
         */
        fun start(context: Context, openSource: String) {
            if (VipInfoManager.getInstance().isVip().not()) {
                context.startActivity(createIntent(context, openSource))
            } else {
                // 如果已经是VIP状态，只有在冷启动的情况下才跳转首页
                if (openSource == "cold_start_app" || openSource == "first_cold_start_app") {
                    ActivityLauncher.launch(context, Intent(context, HomeActivity::class.java))
                }
            }
        }

    }

    private val viewModel by viewModels<PurchaseViewModel>()
    private val purchaseDialog by lazy { PurchaseDialog.newInstance() }
    private val purchaseFragment by lazy { PurchaseFragment() }

    /**
     * Set to true once the success dialog is shown and reset when the dialog returns a result,
     * because onServerVerifyPurchase, vipStatusListener and the requestVipStatus refresh can all
     * reach showPurchaseSuccessDialog.
     */
    var successShown = false

    /**
     * One instance is kept so the same object passed to addPayListener is the one later passed to
     * removePayListener.
     */
    private val payListener: PayListener = PayListener()
    /**
     * Set to the current wall-clock millis on the main thread after each successful subscription
     * or one-time purchase.
     */
    private var lastPurchaseTime = 0L

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity reaches STARTED; the grant result is ignored.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    private val vipStatusListener: VipStatusListener = VipStatusListener {
        if (it) {
            // show success dialog
            showPurchaseSuccessDialog()
        }
    }

    override fun initData() {
        // 会员状态变化监听
        observeData()
    }

    /**
     * The extra is read before anything is logged, so event 10 and the cold-start event already
     * see this page's source; a missing extra becomes "", which matches no source check.
     */
    override fun createBinding(): ActivityPurchaseBinding {
        intent?.let {
            OpenSourceTracker.openSource = it.getStringExtra("open_source") ?: ""
        }
        OpenSourceTracker.logEvent(this, 10)
        if (OpenSourceTracker.openSource == "cold_start_app" || OpenSourceTracker.openSource == "first_cold_start_app") {
            EventLogger.logEvent("show_purchase_page", null)
        }
        return ActivityPurchaseBinding.inflate(layoutInflater)
    }

    /**
     * The layout draws edge to edge under a transparent status bar, and the root view takes the
     * top inset so its content starts below the bar.
     */
    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // 允许在状态栏下绘制内容
        val container = binding.root
        // 只要 container 是根布局
        container.applyTopInset(true)
        addFragment()
    }

    /**
     * Called from initData. A lifecycle observer added after ON_CREATE still gets onCreate,
     * because a new observer is brought up to the current state, so the pay listener is always
     * registered and is removed on destroy.
     */
    private fun observeData() {
        // 订阅会员状态变化
        VipInfoManager.getInstance().addListener(vipStatusListener)
        // 订阅支付结果
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                IapManager.addPayListener(payListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                IapManager.removePayListener(payListener)
            }
        })
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so a close event sent while
            // the page is in the background still closes it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.closeEvent.collect {
                    finishPurchase()
                }
            }
        }
    }

    /**
     * An inner class, so the callbacks can use the activity's lifecycleScope, dialogs and fragment
     * manager.
     */
    private inner class PayListener : IapPayListener() {
        override fun onServerVerifyPurchase(
            result: Int,
            msg: String,
            verifyRequest: VerifySubRequest?,
            detail: ProductDetails?,
            productType: String
        ) {
            // Hiding is posted to the main dispatcher so the UI change runs on the main thread,
            // whatever thread delivered the callback.
            lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                hideLoadingDialog()
            }
            // Only SUCCESS grants VIP. PRODUCT_NULL and IAP_TOKEN_ERROR end quietly, NO_NETWORK
            // and ERROR offer a retry, and any other code only hides the loading indicator.
            if (result == PurchaseVerifyError.SUCCESS.value) {
                VipInfoManager.getInstance().setVip(true)
                StatTracker.reportVerify(result = 1, success = true)
                // 支付成功
                showPurchaseSuccessDialog()
            } else if (result == PurchaseVerifyError.PRODUCT_NULL.value || result == PurchaseVerifyError.IAP_TOKEN_ERROR.value) {
                // 有问题的订单，不需要重试，不需要显示弹窗
            } else if (result == PurchaseVerifyError.NO_NETWORK.value || result == PurchaseVerifyError.ERROR.value) {
                // 显示弹窗，给出支付结果查询并且重试的机会。
                purchaseDialog.setOnRetry {
                    // Retrying sends the same request again with this same listener, so its
                    // outcome comes back into onServerVerifyPurchase. If the request or the
                    // details are null, tapping retry does nothing.
                    if (verifyRequest != null && detail != null) {
                        //显示全局哟交互loading,避免用户回到APP点击购买按钮
                        lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                            showLoadingDialog()
                        }
                        IapVipStatusHelper.sendVerifyRequest(
                            this@PurchaseActivity,
                            verifyRequest, detail, productType,
                            this@PayListener
                        )
                    }
                }
                // The dialog is one lazy instance, so each failed verification shows the same
                // dialog object again.
                purchaseDialog.showIn(supportFragmentManager, null)
            }
        }

        override fun onSubsFailure(
            responseCode: Int,
            message: String?,
            productId: String,
            isUpgradeOp: Boolean
        ) {
            // After the base handling, the only UI work is to clear the loading indicator; no
            // dialog is shown.
            super.onSubsFailure(responseCode, message, productId, isUpgradeOp)
            lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                hideLoadingDialog()
            }
        }


        override fun onOneTimePurchaseFailure(
            responseCode: Int,
            message: String,
            productId: String
        ) {
            super.onOneTimePurchaseFailure(responseCode, message, productId)
            lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                hideLoadingDialog()
            }
        }

        /**
         * For the stats report, it separates "device offline" from "Play billing unreachable while
         * online". The user sees the same toast in both cases.
         */
        override fun onGPConnectionFailure(productType: String, productId: String) {
            super.onGPConnectionFailure(productType, productId)
            lifecycleScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                hideLoadingDialog()
                if (!NetworkUtils.isNetworkConnected(this@PurchaseActivity)) {
                    StatTracker.reportError("network error")
                } else {
                    StatTracker.reportError("pay not connect")
                }
                showToast(
                    R.string.google_play_service_connecting_tips
                )

            }
        }

        /**
         * Billing success only records the time and reports the purchase with the cached
         * template's page source and id. VIP is granted only after server verification in
         * onServerVerifyPurchase.
         */
        override fun onSubsSuccessAndAck(
            billingResult: BillingResult?, purchase: Purchase,
            productDetail: ProductDetails, productType: String
        ) {
            super.onSubsSuccessAndAck(billingResult, purchase, productDetail, productType)
            lifecycleScope.launch(Dispatchers.Main) {
                lastPurchaseTime = System.currentTimeMillis()
                StatTracker.reportPurchase(template_type = 0, AppCache.udPayVipTemplate()?.pageSource, AppCache.udPayVipTemplate()?.tplId)
            }
        }

        override fun onOneTimePurchaseSuccess(
            productDetail: ProductDetails, purchase: Purchase,
            productType: String
        ) {
            super.onOneTimePurchaseSuccess(productDetail, purchase, productType)
            lifecycleScope.launch(Dispatchers.Main) {
                lastPurchaseTime = System.currentTimeMillis()
                StatTracker.reportPurchase(template_type = 0, AppCache.udPayVipTemplate()?.pageSource, AppCache.udPayVipTemplate()?.tplId)
            }
        }
    }

    /**
     * The template is logged only when tplId is non-empty. When the dialog returns true, the
     * activity goes home on cold start, returns RESULT_OK with the source and finishes. Any result
     * clears successShown, so the dialog can be shown again.
     */
    private fun showPurchaseSuccessDialog() {
        if (successShown) return
        AppCache.udPayVipTemplate()?.let {
            //注意这里上报的还是模板的id，不是tag 需要用tpl_id 判断是否是同一个。
            if (!it.tplId.isNullOrEmpty()) {
                PayVipTemplateLogger.log(it.pageSource, it.type, it.tplId)
            }
        }

        val dialog = PurchaseSuccessfulDialog.newInstance()
        dialog.showIn(supportFragmentManager, null)
        dialog.setFragmentResultListener("PurchaseSuccessfulDialog") { _, bundle ->
            val result = bundle.getBoolean("purchaseSuccessResult")
            successShown = false
            if (result) {
                navigateHomeOnColdStart()
                val intent = Intent()
                intent.putExtra("open_source", OpenSourceTracker.openSource)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // Set right after showing, so a VIP callback caused by the refresh below returns early
        // instead of opening a second dialog.
        successShown = true
        VipInfoManager.getInstance().requestVipStatus()
    }

    /**
     * Logs event 50, sets the close ad scene unless the source is "img2img_batch_recreate", then
     * calls super.onBackPressed directly. This closes the page without going through this class's
     * override, which would ask the fragment again.
     */
    private fun finishPurchase() {
        OpenSourceTracker.logEvent(baseContext, 50)
        navigateHomeOnColdStart()
        if (AdConfig.isScenesEnabled() && OpenSourceTracker.openSource != "img2img_batch_recreate") {
            AdConfig.setScene(this, "ad_scenes_close_purchase_page")
        }
        if (OpenSourceTracker.openSource == "cold_start_app" || OpenSourceTracker.openSource == "first_cold_start_app") {
            EventLogger.logEvent("close_purchase_page", null)
        }
        super.onBackPressed()
    }

    /**
     * 冷启动打开的购买页，关闭时跳转首页。
     */
    private fun navigateHomeOnColdStart() {
        // On cold start it also asks for notification permission, but only if global notifications
        // are off and the user is not VIP.
        val source = OpenSourceTracker.openSource
        if (source == "cold_start_app" || source == "first_cold_start_app") {
            ActivityLauncher.launch(this, Intent(this, HomeActivity::class.java))
            // 如果全局通知权限已开启 就不申请了
            if (!NotificationState.isEnabled() && VipInfoManager.getInstance().isVip().not())
                requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 on, and already granted
        // permission skips the request. Both rationale branches launch the same request; the
        // system itself stops showing the prompt after the user picks "don't ask again".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查权限并请求
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val shouldShowRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                if (shouldShowRationale) {
                    // 说明之前用户拒绝，但可以再次请求
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // 首次请求或者用户选择“不再询问”
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun addFragment() {
        // The same lazy fragment instance is added here and asked about back presses in
        // onBackPressed.
        FragmentUtils.add(supportFragmentManager, purchaseFragment, R.id.fl_purchase_container)
    }

    override fun onBackPressed() {
        // Closing happens only when the fragment returns true. Otherwise the fragment has handled
        // the back press and the page stays open.
        if (purchaseFragment.onBackPressed()) {
            finishPurchase()
        }
    }

    /**
     * Also used before a retried verification, so the user cannot start another purchase while the
     * server check runs.
     */
    fun showLoadingDialog() {
        showLoading(true)
    }

    fun hideLoadingDialog() {
        hideLoading()
    }
}
