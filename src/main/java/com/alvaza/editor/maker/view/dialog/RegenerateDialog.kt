/*
 * Shows a bottom-anchored confirmation dialog with a cover image and a tip, then reports a
 * confirmed regeneration through the Fragment Result API. `newInstance` puts the picture and a
 * template flag into the arguments, and lazy properties read them back. `initView` loads the
 * cover, picks the tip text from the flag and wires three buttons. Only the confirm button sends a
 * result; close and cancel just dismiss, so the listener hears nothing in those cases.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.util.DensityUtil
import com.candycut.video.editor.R
import melravik.alphaAnimator
import melravik.isFastDoubleClick
import elnerel.DialogRegenerateBinding

class RegenerateDialog : BaseDialogFragment<DialogRegenerateBinding>() {

    private val picture: String? by lazy {
        // This property is nullable, so a missing picture reaches the image loader as null.
        arguments?.getString("picture")
    }

    private val isTemplate: Boolean by lazy {
        // The flag defaults to false, which selects the AI art tip text.
        arguments?.getBoolean("isTemplate", false) ?: false
    }

    companion object {
        fun newInstance(
            picture: String,
            isTemplate: Boolean,
        ): RegenerateDialog {
            val dialog = RegenerateDialog()
            dialog.arguments = bundleOf("isTemplate" to isTemplate, "picture" to picture)
            return dialog
        }
    }

    override fun createBinding(): DialogRegenerateBinding {
        return DialogRegenerateBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            // The width is the screen width minus 40dp, giving a 20dp margin on each side, as the
            // dialog's bottom placement and transparent background leave only the layout visible.
            params.width = ScreenUtils.getAppScreenWidth() - DensityUtil.dp(40)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImageLoader.with(this).load(picture)
            .transform(RoundedCorners(DensityUtil.dp(10))).into(binding.cover)
        binding.tips.text = getString(
            if (isTemplate) {
                R.string.template_regenerate_tips
            } else {
                R.string.ai_art_regenerate_tips
            }
        )
        binding.close.alphaAnimator()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.cancel.setOnClickListener {
            // The double-click guard ignores a second tap that comes too soon after the first.
            if (isFastDoubleClick(it)) return@setOnClickListener
            dismissAllowingStateLoss()
        }
        binding.confirm.setOnClickListener {
            if (isFastDoubleClick(it)) return@setOnClickListener
            // The listener must be registered for `"regenerateRequest"` on this dialog's parent
            // fragment manager, and it reads the value `0x01` under `"regenerateResult"`. The
            // result is set before dismissing so it is delivered even though the dialog then
            // closes.
            setFragmentResult("regenerateRequest", bundleOf("regenerateResult" to 0x01))
            dismissAllowingStateLoss()
        }
    }
}
