/*
 * Shows a bottom-anchored no-network card with three actions. Close dismisses it, settings opens
 * the system Wi-Fi screen, and retry switches the card to a loading state and posts "isReload"
 * true under "networkRequest". Retry leaves the dialog open, so the host decides when to dismiss
 * it. Each later tap posts the result again and restarts the spinner. The rotation animation is
 * created on the first retry and reused after that, and back presses and outside taps close this
 * dialog.
 */
package com.alvaza.editor.maker.view.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.DensityUtil
import com.candycut.video.editor.R
import elnerel.quaeexorsusquid_2

/* The names this dialog gives the views of dialog_network. */
private val quaeexorsusquid_2.close get() = cognitioqueenimsevere
private val quaeexorsusquid_2.retry get() = quasicognitioquedefinitio
private val quaeexorsusquid_2.retryIcon get() = deregionesde
private val quaeexorsusquid_2.retryLoadingIcon get() = istatotea
private val quaeexorsusquid_2.message get() = comiteturenimipsum
private val quaeexorsusquid_2.settings get() = enimiustuset

class NetworkDialog :BaseDialogFragment<quaeexorsusquid_2>() {
    companion object{

    }

    private fun  retryRequest(view: View){
        binding.apply {
            // The text and icons change before the result is posted, and nothing here changes them
            // back, so the card stays in its loading form until the view is rebuilt or the dialog
            // closes.
            message.text = getString(R.string.loading)
            retryIcon.visibility = View.GONE
            retryLoadingIcon.visibility = View.VISIBLE
            retryLoadingIcon.startAnimation(rotateAnimation)
            setFragmentResult("networkRequest", bundleOf("isReload" to true))
        }
    }

    private fun closeDialog(view: View) {
        dismissAllowingStateLoss()
    }

    private fun openWifiSettings(view: View){
        // The dialog is not dismissed, so it is still showing when the user comes back from the
        // settings screen.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private val rotateAnimation:RotateAnimation by lazy {
        // Rotates from 0 to 359 degrees about the view's own centre, since both pivots are 0.5
        // relative to the view itself.
        RotateAnimation(0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            repeatCount = Animation.INFINITE      // 设置动画重复次数为无限循环
            duration = 1000                       // 设置动画持续时间为1秒钟
        }
    }

    override fun createBinding(): quaeexorsusquid_2 {
        return quaeexorsusquid_2.deregionesde(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes?.also {
                it.gravity = Gravity.BOTTOM
                it.width = ScreenUtils.getScreenWidth() - DensityUtil.dp(40)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and taps outside the card dismiss it without posting any result.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            close.setOnClickListener { closeDialog(it) }
            settings.setOnClickListener { openWifiSettings(it) }
            retry.setOnClickListener { retryRequest(it) }
        }
    }

    override fun setupData() {
    }

}
