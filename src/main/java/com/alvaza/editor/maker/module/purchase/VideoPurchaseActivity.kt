/*
 * Runs a purchase page that lists products from IapConfigManager's purchase config, lets the user
 * pick one and starts an IAP payment for it from the continue button. Payment results arrive
 * through a pay listener that IapManager holds from the activity's onCreate to its onDestroy. A
 * verified purchase triggers a server sync of user benefits, which closes the page if the sync
 * succeeds. Failed syncs and failed verifications show a PurchaseDialog whose retry either repeats
 * the sync or resends the verification. createBinding records the open source before the layout is
 * inflated, initData wires the data and clicks, and initView sets up edge-to-edge insets.
 */
package com.alvaza.editor.maker.module.purchase

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.ProductDetails as ratiocumtot_2
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.purchase.adapter.VideoPurchaseAdapter
import com.alvaza.editor.maker.module.purchase.viewmodel.PurchaseViewModel
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.PurchaseDialog
import com.candycut.video.editor.R
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.IapConfigManager
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.purchase.PurchaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melravik.applyNavBarPadding
import melravik.applyTopInset
import melravik.isThrottled
import elnerel.ActVideoPurchaseBinding
import dortara.StatTracker
import cumergoexposuit.comiteturenimipsum_2
import cumergoexposuit.midevia_2
import welvevan.OpenSourceTracker

class VideoPurchaseActivity : BaseActivity<ActVideoPurchaseBinding>() {
    /**
     * The same dialog instance serves both the benefit-sync failure path and the verification
     * failure path, and its retry action is set again before each use.
     */
    private val purchaseDialog: PurchaseDialog by lazy { PurchaseDialog.newInstance() }
    private val purchaseViewModel by viewModels<PurchaseViewModel>()
    private val purchaseAdapter = VideoPurchaseAdapter()

    /**
     * Any purchaseIapType other than "subs" takes the one-time path, so "inapp" and any other
     * value both become "inapp".
     */
    private fun startPurchase(item: PurchaseItem) {
        if (item.purchaseIapType == "subs") {
            startIapPurchase("subs", item.productId)
        } else {
            startIapPurchase("inapp", item.productId)
        }
    }

    /**
     * Loading is shown before paying so that the listener callbacks can hide it; event 30 logs the
     * type and product id.
     */
    private fun startIapPurchase(type: String, productId: String) {
        showLoading()
        OpenSourceTracker.logEvent(this, 30, type, productId)
        IapManager.pay(this, type, productId)
    }

    companion object {
        /**
         * The "open_source" extra is read back in createBinding, where "_no_vip" is added for
         * non-VIP users.
         */
        fun start(context: Context, source: String){
            val intent = Intent(context, VideoPurchaseActivity::class.java)
            intent.putExtra("open_source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Each UI step is launched on Dispatchers.Main through lifecycleScope, so it runs on the main
     * thread and is cancelled once the activity is destroyed.
     */
    private val iapPayListener: IapPayListener = object : IapPayListener() {
        override fun onServerVerifyPurchase(
            code: Int,
            errorMsg: String,
            request: VerifySubRequest?,
            productDetails: ratiocumtot_2?,
            purchaseType: String,
        ) {
            // The retry handler is registered before the first sync, so if the sync passes false
            // and the dialog appears, retry shows loading and syncs again.
            if (code == PurchaseVerifyError.SUCCESS.value) {
                lifecycleScope.launch(Dispatchers.Main) {
                    purchaseDialog.setOnRetry {
                        fun checkAgain() {
                            UserManager.syncUserBenefitWithServer {
                                hideLoading()
                                if (it) {
                                    closeActivity()
                                } else {
                                    purchaseDialog
                                        .show(supportFragmentManager, null)
                                }
                            }
                        }
                        showLoading()
                        checkAgain()
                    }
                    // A true result finishes the page; false hides loading and offers the dialog
                    // for another attempt.
                    fun checkAgain() {
                        UserManager.syncUserBenefitWithServer {
                            hideLoading()
                            if (it) {
                                closeActivity()
                            } else {
                                purchaseDialog.show(supportFragmentManager, null)
                            }
                        }
                    }

                    checkAgain()
                }
            } else if (code == PurchaseVerifyError.PRODUCT_NULL.value || code == PurchaseVerifyError.IAP_TOKEN_ERROR.value) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoading()
                }
            } else if (code == PurchaseVerifyError.ERROR.value || code == PurchaseVerifyError.NO_NETWORK.value) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideLoading()
                    // Retrying re-runs the server verification of this purchase
                    purchaseDialog.setOnRetry {
                        // Retry does nothing when request or productDetails is null. Otherwise the
                        // same listener is passed again, so the new result comes back into
                        // onServerVerifyPurchase.
                        if (request != null && productDetails != null) {
                            IapVipStatusHelper.sendVerifyRequest(
                                this@VideoPurchaseActivity,
                                request,
                                productDetails,
                                purchaseType,
                                iapPayListener
                            )
                            showLoading()
                        }
                    }
                    purchaseDialog.show(supportFragmentManager, null)

                }
            }
        }

        override fun onOneTimePurchaseFailure(
            code: Int,
            errorMsg: String,
            productId: String,
        ) {
            // Only the loading state is undone here; no dialog or message is shown.
            super.onOneTimePurchaseFailure(code, errorMsg, productId)
            lifecycleScope.launch(Dispatchers.Main) { hideLoading() }
        }

        override fun onGPConnectionFailure(productType: String, productId: String) {
            super.onGPConnectionFailure(productType, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                // The error label reported depends on this check, and the toast is shown in both
                // cases.
                if (!comiteturenimipsum_2.cognitioqueenimsevere(this@VideoPurchaseActivity)) {
                    StatTracker.reportError("network error")
                } else {
                    StatTracker.reportError("pay not connect")
                }
                this@VideoPurchaseActivity.showToast(R.string.google_play_service_connecting_tips)
            }
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun initObserver() {
        // A newly added observer is brought up to the current lifecycle state, so onCreate still
        // runs and registers the listener even though initData may be called after creation.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                IapManager.addPayListener(iapPayListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                IapManager.removePayListener(iapPayListener)
            }
        })
        lifecycleScope.launch {
            // closeEvent is collected while the activity is at least CREATED, and each emission
            // acts like a back press.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                purchaseViewModel.closeEvent.collect {
                    onBackPressed()
                }
            }
        }
    }

    fun showLoading() {
        showLoading(true)
    }

    override fun initData() {
        // The holiday list is copied into a new ArrayList for the adapter. Its first item is
        // preselected, and with an empty list nothing is selected.
        val data = IapConfigManager.getPurchaseConfig().purchasePageBean.holiday
        val list = ArrayList<PurchaseItem>()
        list.addAll(data.purchaseList)
        purchaseAdapter.data = list
        purchaseAdapter.run {
            if (list.isNotEmpty()) {
                select(list.first())
            }
        }
        initObserver()
        binding.continueContainer.setOnClickListener {
            if (it.isThrottled()) {
                return@setOnClickListener
            }
            // Continue acts only when the adapter has a non-null selectedItem.
            purchaseAdapter.selectedItem?.run(this::startPurchase)
        }
        midevia_2.deregionesde(binding.ivClose)
        // The three views share one throttled handler that branches on which view was tapped.
        val views = arrayOf(binding.ivClose, binding.privatePolicy, binding.tvRestore)
        views.forEach {
            it.setOnClickListener { view ->
                if (view.isThrottled()) {
                    return@setOnClickListener
                }
                when(view) {
                    binding.ivClose -> {
                        finish()
                    }
                    binding.privatePolicy -> {
                        val title = getString(R.string.settings_privacy)
                        val url =
                            "https://app.example/static/privacy-policy.html"
                        BrowserToolbarActivity.open(this, title, url)
                    }
                    binding.tvRestore -> {
                        // Both restore queries run independently. Subscriptions toast only on
                        // success, while in-app purchases toast on success or failure, so the user
                        // may see two toasts.
                        IapManager.querySubsPurchases {
                            if (it) {
                                showToast(R.string.purchase_subscription_restored_successfully)
                            }
                        }
                        IapManager.queryInAppPurchases {
                            if (it) {
                                showToast(R.string.purchase_in_app_restored_successfully)
                            } else {
                                showToast(R.string.purchase_in_app_restored_failed)
                            }
                        }
                    }
                }
            }
        }
        // Item clicks go to the view model, but startPurchase reads the adapter's selectedItem.
        purchaseAdapter.onItemClick = {
            purchaseViewModel.selectItem(it)
        }
        binding.headVideo.playVideo("assets://ai_video_purchase.mp4")
        binding.rvPurchaseList.adapter = purchaseAdapter
    }

    override fun createBinding(): ActVideoPurchaseBinding {
        intent?.run {
            // A missing extra becomes an empty string, so a non-VIP user opened without a source
            // is recorded as "_no_vip".
            var openSource = getStringExtra("open_source")
            if (openSource == null) {
                openSource = ""
            }
            if (!VipInfoManager.getInstance().isVip()) {
                openSource += "_no_vip"
            }
            OpenSourceTracker.openSource = openSource
        }
        // Event 10 is logged after openSource is set, so it carries the source recorded above.
        OpenSourceTracker.logEvent(this, 10)
        return ActVideoPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ivClose.applyTopInset(true)
        // Content draws behind the system bars, and the insets applied to the close button and
        // root view keep it clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding.root.applyNavBarPadding(true)
    }
}
