/*
 * Shows a full-width confirmation sheet at the bottom of the screen and sends the user's choice
 * back through the fragment result API. The choice goes out as a boolean "bindAccountResult" under
 * the request key "bindAccountRequest". onStart shapes the window and turns off back-press and
 * outside-touch cancellation. onViewCreated sets the window animation, and initView wires the
 * three buttons.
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
import elnerel.DialogBindAccountBinding

class BindAccountDialog : BaseDialogFragment<DialogBindAccountBinding>() {
    companion object {
        fun newInstance() = BindAccountDialog()
    }

    override fun createBinding(): DialogBindAccountBinding {
        return DialogBindAccountBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        // Full-width, transparent dialog anchored to the bottom of the screen
        dialog?.window?.let { dialogWindow ->
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.statusBarColor = Color.TRANSPARENT

            // The edited attributes are assigned back to the window so it applies the bottom
            // gravity, full width and content-sized height.
            val params = dialogWindow.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = params
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With cancellation off, back presses and outside taps do nothing, so in this code the
        // buttons are the only way to post a result.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.fadeIn()

        // Close and cancel both post false. None of the handlers dismisses the dialog; each one
        // only hands the choice to whatever listens on "bindAccountRequest".
        binding.close.setOnClickListener {
            setFragmentResult("bindAccountRequest", bundleOf("bindAccountResult" to false))
        }

        binding.cancel.setOnClickListener {
            setFragmentResult("bindAccountRequest", bundleOf("bindAccountResult" to false))
        }

        binding.confirm.setOnClickListener {
            setFragmentResult("bindAccountRequest", bundleOf("bindAccountResult" to true))
        }
    }

    override fun initData() {}
}
