/*
 * Shows a bottom-anchored network-error card that the user must answer with one of its buttons.
 * Close posts "networkErrorResultKey" false and confirm posts true, both under
 * "networkErrorRequestKey", and each then dismisses the dialog. onStart makes the dialog
 * non-cancelable, so back presses and outside taps do not close it, and the host gets its result
 * from whichever button is used. Confirm ignores taps that isFastDoubleClick flags.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.DensityUtil
import com.candycut.video.editor.R
import elnerel.DialogNetworkErrorBinding
import melravik.fadeIn
import melravik.isFastDoubleClick

/* The confirm button of dialog_network_error is its retry view. */
private val DialogNetworkErrorBinding.confirm get() = retry

class NetworkErrorDialog : BaseDialogFragment<DialogNetworkErrorBinding>() {
    companion object {
        fun newInstance(): NetworkErrorDialog {
            val networkErrorDialog = NetworkErrorDialog()
            return networkErrorDialog
        }
    }

    private fun cancelDialog(view: View) {
        setFragmentResult("networkErrorRequestKey", bundleOf("networkErrorResultKey" to  false))
        dismissAllowingStateLoss()
    }

    private fun confirmDialog(view: View) {
        // Returns before posting when isFastDoubleClick reports true, so a flagged tap posts
        // nothing and the dialog stays open.
        if(view.isFastDoubleClick()){
            return
        }
        setFragmentResult("networkErrorRequestKey", bundleOf("networkErrorResultKey" to true))
        dismissAllowingStateLoss()

    }

    override fun createBinding(): DialogNetworkErrorBinding {
        return DialogNetworkErrorBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Lets the window content reach behind the system bars, so the transparent status bar
            // colour set below shows what lies beneath.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes?.also {
                it.gravity = Gravity.BOTTOM
                it.width = ScreenUtils.getScreenWidth() - DensityUtil.dp(40)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // These are set on the dialog after super.onStart has run, and if the dialog is null both
        // calls are skipped.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            close.fadeIn()
            close.setOnClickListener { cancelDialog(it) }
            confirm.setOnClickListener { confirmDialog(it) }
        }
    }

    override fun setupData() {

    }
}
