/*
 * Offers HD generation of a template. VIP users confirm directly, while other users either watch
 * an ad or go to the purchase screen. setupData uses VipInfoManager to choose which pair of
 * buttons is visible and wires every button to a private handler. onStart sizes the window and
 * makes it non-cancelable, so only the buttons can close it. The confirm path and the ad path both
 * post the fragment result key templateHdRequest with templatedResult set to true. Close, cancel
 * and go-pro dismiss the dialog without posting a result.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.dp
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.hide
import cumergoexposuit.show
import istaenimdum.InterstitialAdManager
import istaenimdum.RewardAdManager
import melravik.fadeIn
import melravik.isFastClick
import elnerel.DialogTemplateHdBinding

class TemplateHdDialog : BaseDialogFragment<DialogTemplateHdBinding>() {
    companion object {
        fun newInstance(): TemplateHdDialog {
            return TemplateHdDialog()
        }
    }

    override fun createBinding(): DialogTemplateHdBinding {
        return DialogTemplateHdBinding.inflate(layoutInflater, null, false)
    }

    override fun setupData() {
        // Exactly one pair of buttons is visible: cancel and confirm for VIP users, watchAd and
        // goPro for everyone else.
        if (VipInfoManager.getInstance().isVip()) {
            // vip显示取消和确认
            binding.cancel.show()
            binding.confirm.show()
            binding.watchAd.hide()
            binding.goPro.hide()
        } else {
            // 非vip显示看广告和前往pro
            binding.cancel.hide()
            binding.confirm.hide()
            binding.watchAd.show()
            binding.goPro.show()
        }

        // An interstitial request is logged for this ad scene as soon as the dialog is set up,
        // before any ad is asked for.
        InterstitialAdManager.logRequest(BaseApplication.getInstance(), "ad_scenes_generate_hd_image")
        binding.close.fadeIn()
        binding.close.setOnClickListener {
            onCloseClick(it)
        }

        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }

        binding.confirm.setOnClickListener {
            onConfirmClick(it)
        }

        binding.watchAd.setOnClickListener {
            onWatchAdClick(it)
        }

        binding.goPro.setOnClickListener {
            onGoProClick(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // The width is the screen width minus 40dp; on a 1080px screen at density 3 that is
            // 960px, with the window anchored to the bottom.
            layoutParams.width = ScreenUtils.getScreenWidth() - 40.dp
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Back presses and touches outside the dialog are both disabled, which leaves the buttons
        // as the only way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog) // 添加动画
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // A fast repeated tap returns early, so the result cannot be posted twice.
        if (isFastClick(view)) {
            return
        }

        setFragmentResult("templateHdRequest", bundleOf("templatedResult" to true))
        dismissAllowingStateLoss()
    }

    private fun onWatchAdClick(view: View) {
        // The result is posted only when checkRewardAd returns true, and it is posted right after
        // show is called. show receives a null callback, so nothing here waits for the ad to
        // finish.
        if (checkRewardAd()) {
            setFragmentResult("templateHdRequest", bundleOf("templatedResult" to true))
            dismissAllowingStateLoss()
        }
    }

    private fun onGoProClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        // The purchase screen receives generate_hd_image as its source string. The dialog is
        // dismissed straight away, so it is not on screen when the user comes back.
        PurchaseActivity.start(requireContext(), "generate_hd_image")
        dismissAllowingStateLoss()
    }

    /**
     * 检查激励广告
     */
    private fun checkRewardAd(): Boolean {
        // Returns false and shows a toast when neither ad type is loaded; otherwise it shows one
        // ad and returns true. The interstitial is preferred: if both are loaded the interstitial
        // is shown, and only when the interstitial is missing is the reward ad used.
        val application = BaseApplication.getInstance()
        if (!InterstitialAdManager.isLoaded(application) && !RewardAdManager.isLoaded(application)) {
            showToast(R.string.no_reward_ad)

            // When no ad is ready, a request is logged on both managers for this scene before
            // returning false.
            RewardAdManager.logRequest(application, "ad_scenes_generate_hd_image")
            InterstitialAdManager.logRequest(application, "ad_scenes_generate_hd_image")
            return false
        }

        if (!InterstitialAdManager.isLoaded(application)) {
            RewardAdManager.show(
                requireActivity(),
                "ad_scenes_generate_hd_image",
                null
            )
        } else {
            InterstitialAdManager.show(
                requireActivity(),
                "ad_scenes_generate_hd_image",
                null
            )
        }

        return true
    }
}
