/*
 * Asks whether to leave an AI process, using a bottom-anchored window narrower than the screen.
 * The host sets onExit and onContinue. The continue and exit buttons only invoke those callbacks
 * and never dismiss the dialog, so closing it after them is up to the host. The close button
 * dismisses without invoking either callback. Listeners are wired in setupData, while initView is
 * left empty.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import melravik.fadeIn
import melravik.isFastClick
import com.alvaza.editor.maker.util.DensityUtil
import com.candycut.video.editor.R
import elnerel.DialogAiProcessExitBinding

class AiProcessExitDialog : BaseDialogFragment<DialogAiProcessExitBinding>() {

    /**
     * When null, the exit button does nothing at all.
     */
    var onExit: (() -> Unit)? = null

    var onContinue: (() -> Unit)? = null

    companion object {

        fun newInstance(): AiProcessExitDialog {
            return AiProcessExitDialog()
        }
    }

    override fun createBinding(): DialogAiProcessExitBinding {
        return DialogAiProcessExitBinding.inflate(
            layoutInflater, null, false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setupData() {
        binding.close.fadeIn()
        binding.close.setOnClickListener {
            onCloseClick(it)
        }

        binding.confirm.setOnClickListener {
            onContinueClick(it)
        }

        binding.exit.setOnClickListener {
            onExitClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onContinueClick(view: View) {
        // Taps for which isFastClick returns true are dropped before onContinue runs; the exit
        // button has no such check.
        if (view.isFastClick()) {
            return
        }
        onContinue?.invoke()
    }

    private fun onExitClick(view: View) {
        onExit?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Decor fitting is turned off so the window can draw under the system bars, matching
            // the transparent status bar colour.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            val p: WindowManager.LayoutParams = attributes
            p.gravity = Gravity.BOTTOM
            p.width = ScreenUtils.getScreenWidth() - DensityUtil.dp(40) // 屏幕宽度减去左右边距
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT // 让高度自适应内容
            attributes = p
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
