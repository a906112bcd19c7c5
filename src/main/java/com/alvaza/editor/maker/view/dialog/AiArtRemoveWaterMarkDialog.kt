/*
 * Builds a bottom-anchored dialog with close, purchase and remove buttons. The remove button tries
 * the rewarded ad manager first, then the interstitial manager, both under one scene id. If
 * neither is loaded, it shows a toast, logs a request with both managers and stays open. A
 * successful attempt runs onWatermarkRemoved and dismisses. Purchase opens PurchaseActivity with a
 * source tag and dismisses. Window size and position are applied in onStart and the window
 * animation in onViewCreated.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import istaenimdum.InterstitialAdManager
import istaenimdum.RewardAdManager
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import cumergoexposuit.show as fadeIn
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import elnerel.cumantesi_2
import com.bribeza.base.app.BaseApplication

/**
 * Bottom sheet offering watermark removal by watching a rewarded ad or by buying; the screen that
 * shows it sets onWatermarkRemoved to remove the watermark.
 */
class AiArtRemoveWaterMarkDialog : BaseDialogFragment<cumantesi_2>() {

    /**
     * Runs once for each successful remove attempt, before the dialog is dismissed; when null,
     * that path only dismisses and shows the ad.
     */
    var onWatermarkRemoved: (() -> Unit)? = null

    companion object

    /**
     * The rewarded ad is checked before the interstitial, so it wins whenever both are loaded.
     */
    private fun tryRemoveWatermark() {
        val instance = BaseApplication.getInstance()
        val adId = "ad_scenes_remove_watermark"

        // 激励广告已就绪时，移除水印并展示激励广告
        if (RewardAdManager.isLoaded(instance)) {
            // The callback and dismissal run before the rewarded ad is shown, with a null
            // listener, so nothing here waits for an ad result before the watermark is removed.
            onWatermarkRemoved?.invoke()
            dismissAllowingStateLoss()
            RewardAdManager.show(requireActivity(), adId, null)
            return
        }

        // 检查是否有可用广告
        if (InterstitialAdManager.isLoaded(instance)) {
            // In this branch the interstitial is shown first and the callback runs after it, the
            // reverse of the rewarded branch.
            InterstitialAdManager.show(
                requireActivity(), adId, null
            )
            onWatermarkRemoved?.invoke()
            dismissAllowingStateLoss()
        } else {
            // 没有可用广告，提示用户并预加载
            ToastUtil.show(this, R.string.no_reward_ad)
            // Neither branch dismisses here, so the user can tap remove again after the toast.
            InterstitialAdManager.logRequest(instance, adId)
            RewardAdManager.logRequest(instance, adId)
        }
    }

    override fun createBinding(): cumantesi_2 {
        return cumantesi_2.deregionesde(
            layoutInflater, null, false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding().close.fadeIn()

        binding().close.setOnClickListener {
            onCloseClick(it)
        }

        binding().purchase.setOnClickListener {
            onPurchaseClick(it)
        }

        binding().remove.setOnClickListener {
            onRemoveClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onPurchaseClick(view: View) {
        // The string is the source tag handed to the purchase screen; the dialog closes right
        // after starting it.
        PurchaseActivity.start(requireContext(), "dialog_remove_watermark")
        dismissAllowingStateLoss()
    }

    private fun onRemoveClick(view: View) {
        tryRemoveWatermark()
    }

    fun initListeners() {

    }

    /**
     * Window attributes are set in onStart, once the dialog's window exists; back press cancels
     * the dialog, but taps outside it do not.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = android.graphics.Color.TRANSPARENT
            val p: WindowManager.LayoutParams = attributes
            p.gravity = Gravity.BOTTOM
            p.width = ScreenUtils.getScreenWidth() - esttesteregiones_2.dalvalia(40) // 屏幕宽度减去左右边距
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT // 让高度自适应内容
            attributes = p
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
