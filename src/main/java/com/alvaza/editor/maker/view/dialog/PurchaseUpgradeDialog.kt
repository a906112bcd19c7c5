/*
 * Shows a bottom-anchored upgrade dialog that the back key and outside touches cannot cancel, and
 * that buys a one-time in-app product and reacts to each step of the billing flow. Tapping upgrade
 * runs startPurchase, which shows the loading overlay, picks the first purchase-config entry whose
 * productType is "products" and passes its productId to IapManager.pay. Results come back through
 * iapPayListener, which loadData registers and dismiss removes. Its callbacks hide the overlay on
 * the main dispatcher and, after server verification, either mark the user VIP and close or show a
 * retry dialog that resends the same request.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.cache.AppCache
import melravik.addScaleClick as addClickScale
import cumergoexposuit.gone
import cumergoexposuit.visible
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.showToast
import welvevan.OpenSourceTracker as PurchaseStatHelper
import dortara.StatTracker as VipStatReporter
import com.candycut.video.editor.R
import elnerel.DialogPurchaseUpgradeBinding
import com.bribeza.base.app.BaseApplication
import com.bribeza.iap.IapConfigManager
import com.bribeza.iap.IapManager
import com.bribeza.iap.IapVipStatusHelper
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.listener.IapPayListener
import com.bribeza.iap.server.request.VerifySubRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseUpgradeDialog : BaseDialogFragment<DialogPurchaseUpgradeBinding>() {
    /**
     * Created on first use and then reused, so every failed verification shows this same instance
     * again with a new retry callback.
     */
    private val purchaseDialog by lazy {
        PurchaseDialog.newInstance()
    }

    /**
     * Sets the VIP flag locally first, then asks VipInfoManager to request the status again, then
     * closes without the state-loss check.
     */
    private fun onUpgradeSuccess() {
        showToast("Upgrade Success")
        VipInfoManager.getInstance().requestVipStatus()
        dismissAllowingStateLoss()
    }

    private fun stopLoadingAnimation() {
        // The safe cast skips stop() when the image holds some other drawable, but the overlay is
        // still hidden.
        val drawable = binding.loadingImage.drawable as? AnimationDrawable
        drawable?.stop()
        val root = binding.loadingLayout
        root.gone()
    }

    private fun startLoadingAnimation() {
        val root = binding.loadingLayout
        root.visible()
        val drawable = binding.loadingImage.drawable as? AnimationDrawable
        drawable?.start()
    }

    /**
     * Each callback hides the overlay inside a coroutine on Dispatchers.Main, so the view changes
     * run on the main thread whichever thread delivers the callback.
     */
    private val iapPayListener = object : IapPayListener() {
        override fun onServerVerifyPurchase(
            code: Int,
            errorMsg: String,
            request: VerifySubRequest?,
            productDetails: ProductDetails?,
            purchaseType: String
        ) {
            StringBuilder().apply {
                append("onServerVerifyPurchase: $code")
            }
            lifecycleScope.launch(Dispatchers.Main) {
                stopLoadingAnimation()
            }
            // The codes are matched against PurchaseVerifyError values, and a code that matches
            // none of the branches does nothing beyond hiding the overlay.
            when (code) {
                PurchaseVerifyError.SUCCESS.value -> {
                    VipInfoManager.getInstance().setVip(true)
                    VipStatReporter.reportVerify(1, true)
                    onUpgradeSuccess()
                }
                PurchaseVerifyError.PRODUCT_NULL.value,
                PurchaseVerifyError.IAP_TOKEN_ERROR.value -> {

                }
                PurchaseVerifyError.NO_NETWORK.value,
                PurchaseVerifyError.ERROR.value -> {
                    // The retry runs only when both the original request and productDetails are
                    // non-null. It passes this listener back in, so the retried result comes
                    // through onServerVerifyPurchase again.
                    purchaseDialog.setOnRetry {
                        if (request != null && productDetails != null) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                startLoadingAnimation()
                            }
                            IapVipStatusHelper.sendVerifyRequest(requireContext(), request, productDetails, purchaseType, this)
                        }
                    }
                    // This runs once for each NO_NETWORK or ERROR result, including results from
                    // retries.
                    purchaseDialog.showIn(requireActivity().supportFragmentManager, null)
                }
            }
        }

        override fun onOneTimePurchaseFailure(responseCode: Int, errorMsg: String, productId: String) {
            super.onOneTimePurchaseFailure(responseCode, errorMsg, productId)

            lifecycleScope.launch(Dispatchers.Main) {
                stopLoadingAnimation()
            }
        }

        override fun onGPConnectionFailure(productType: String, productId: String) {
            super.onGPConnectionFailure(productType, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                stopLoadingAnimation()
                this@PurchaseUpgradeDialog.showToast(
                    R.string.google_play_service_connecting_tips
                )
            }
        }

        // Only the purchase report is sent here. The VIP flag is set later, in the SUCCESS branch
        // of onServerVerifyPurchase. pageSource and tplId are null when AppCache has no template.
        override fun onOneTimePurchaseSuccess(productDetails: ProductDetails, purchase: Purchase, purchaseType: String) {
            super.onOneTimePurchaseSuccess(productDetails, purchase, purchaseType)
            lifecycleScope.launch(Dispatchers.Main) {
                VipStatReporter.reportPurchase(
                    0,
                    AppCache.udPayVipTemplate()?.pageSource,
                    AppCache.udPayVipTemplate()?.tplId
                )
            }
        }
    }

    override fun createBinding() =
        DialogPurchaseUpgradeBinding.inflate(layoutInflater, null, false)

    companion object {
        fun newInstance() =
            PurchaseUpgradeDialog().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * Unregisters the listener so later billing callbacks no longer reach this fragment.
     */
    override fun dismiss() {
        stopLoadingAnimation()
        IapManager.removePayListener(iapPayListener)
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                statusBarColor = Color.TRANSPARENT
                attributes = attributes.also {
                    it.gravity = Gravity.BOTTOM
                    // Leaves a 20dp margin on each side. For example, a 1080px-wide screen at
                    // density 3 gives 1080 − 120 = 960px.
                    it.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
                    it.height = WindowManager.LayoutParams.WRAP_CONTENT
                }

                setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
        }
        // With both flags off, only the close button or a successful upgrade dismisses the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    /**
     * The overlay is shown before the activity check, so the overlay stays up on the null-activity
     * path and on the missing-product path.
     */
    fun startPurchase() {
        startLoadingAnimation()
        if (activity != null) {
            // find returns the first matching entry, or null when there are none.
            val purchaseBean = IapConfigManager.getPurchaseConfig()
                .purchasePageBean.default.purchaseList.find {
                    it.productType == "products"
                }

            if (purchaseBean == null) {
                //商品获取为空，重新拉取配置并退出界面
                IapConfigManager.requestConfig(requireContext())
                dismissAllowingStateLoss()
                ToastUtils.showShort("The data is abnormal, please exit and try again")
            }

            // This is skipped when purchaseBean is null, so pay is never called after the dialog
            // has been dismissed above.
            purchaseBean?.run {
                IapManager.pay(requireActivity(),
                    "inapp",
                    productId
                )
                // The event is logged with code 30 and the same product type and productId that
                // were passed to pay.
                PurchaseStatHelper.logEvent(requireActivity(),
                    30,
                    "inapp",
                    productId
                )
            }
        } else {
            ToastUtils.showShort("The data is abnormal, please exit and try again")
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
        PurchaseStatHelper.openSource = "vip_upgrade"
        // openSource is assigned before the first logEvent call, which logs code 10 when the
        // dialog loads its data.
        PurchaseStatHelper.logEvent(BaseApplication.getContext(), 10)
        // This registration is paired with removePayListener in dismiss.
        IapManager.addPayListener(iapPayListener)
        binding.close.apply {
            addClickScale()
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        binding.upgrade.setOnClickListener {
            startPurchase()
        }
        binding.privacy.setOnClickListener {
            BrowserToolbarActivity.open(
                requireActivity(),
                getString(R.string.settings_privacy),
                "https://app.example/static/editor/privacy-policy.html"
            )
        }
    }

    override fun initData() {
    }
}
