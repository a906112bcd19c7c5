/*
 * Shows a full-width confirmation sheet at the bottom of the screen for an unbind choice and
 * returns a boolean "vipUnbindResult" through the fragment result API. onStart shapes the window,
 * onViewCreated sets its animation, and initView wires three buttons that all dismiss the dialog.
 * The dialog stays cancelable, so a back press or outside tap closes it without posting a result.
 */
package com.alvaza.editor.maker.module.login.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.candycut.video.editor.R
import melravik.fadeIn
import elnerel.haecpedibusenim_2

class VipUnbindDialog : BaseDialogFragment<haecpedibusenim_2>() {
    /**
     * These private extension properties map the binding's members to button names, so initView
     * can use binding.cancel, close and confirm.
     */
    private val haecpedibusenim_2.cancel get() = cognitioqueenimsevere
    private val haecpedibusenim_2.close get() = quasicognitioquedefinitio
    private val haecpedibusenim_2.confirm get() = deregionesde
    companion object {
        fun newInstance() = VipUnbindDialog()
    }

    override fun createBinding(): haecpedibusenim_2 {
        return haecpedibusenim_2.deregionesde(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // Full-width, transparent dialog anchored to the bottom of the screen
        dialog?.window?.let { dialogWindow ->
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.statusBarColor = Color.TRANSPARENT

            // The edited attributes are assigned back so the window picks up the bottom gravity,
            // full width and content height.
            val params = dialogWindow.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = params
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.fadeIn()

        binding.close.setOnClickListener {
            // Close dismisses without posting anything, so a listener gets no result, just as
            // after a back press.
            dismissAllowingStateLoss()
        }

        binding.cancel.setOnClickListener {
            // The result is set before dismissing, so it is already stored for the
            // "vinUnbindRequest" listener when the dialog closes. dismissAllowingStateLoss does
            // not throw if the state was already saved.
            setFragmentResult("vinUnbindRequest", bundleOf("vipUnbindResult" to false))
            dismissAllowingStateLoss()
        }

        binding.confirm.setOnClickListener {
            setFragmentResult("vinUnbindRequest", bundleOf("vipUnbindResult" to true))
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {}
}
