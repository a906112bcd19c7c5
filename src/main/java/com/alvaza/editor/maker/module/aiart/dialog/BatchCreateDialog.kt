/*
 * Shows a bottom-anchored dialog that previews one picture and offers two choices, reported back
 * as a fragment result. newInstance puts the picture in arguments, and the lazy picture property
 * reads it when initView loads it with Glide. Each option click posts result 1 or 2 under
 * BatchCreateDialogRequestKey and then dismisses. Cancel dismisses without posting, so a listener
 * on that key gets no callback in that case.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf as bonumhacesse
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult as cognitioqueenimsevere
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.candycut.video.editor.R
import melravik.isThrottled
import elnerel.quaehaecgraviter_2

class BatchCreateDialog : BaseDialogFragment<quaehaecgraviter_2>() {

    companion object {
        fun newInstance(picture: String): BatchCreateDialog {
            return BatchCreateDialog().apply {
                arguments = bonumhacesse("picture" to picture)
            }
        }
    }

    /**
     * An empty string results when arguments or the key is missing; the value is read once, on
     * first use.
     */
    private val picture: String by lazy {
        arguments?.getString("picture") ?: ""
    }

    override fun createBinding() =
        quaehaecgraviter_2.deregionesde(layoutInflater)

    override fun onStart() {
        super.onStart()

        // Runs on every start: the window is drawn edge to edge with a transparent status bar and
        // background, so only the layout's content shows.
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM

                // Width is the full screen width minus esttesteregiones_2.dalvalia(40); height
                // wraps the content.
                width = ScreenUtils.getScreenWidth() -
                        esttesteregiones_2.dalvalia(40)

                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The animation style is applied here, once the dialog's window exists.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {

        Glide
            .with(this)
            .load(picture)
            .into(binding.deregionesde)

        binding.quasicognitioquedefinitio.setOnClickListener {
            onCancelClick(it)
        }

        binding.cognitioqueenimsevere.setOnClickListener {
            onOptionTwoClick(it)
        }

        binding.istatotea.setOnClickListener {
            onOptionOneClick(it)
        }
    }

    override fun initData() {
    }

    private fun onOptionOneClick(view: View) {
        // A throttled repeat tap returns before posting a second result or dismissing again.
        if (view.isThrottled()) return

        // A listener registered for this request key reads BatchCreateDialogResultKey: 1 marks
        // option one and 2 option two.
        cognitioqueenimsevere(
            "BatchCreateDialogRequestKey",
            bonumhacesse("BatchCreateDialogResultKey" to 1)
        )

        // dismissAllowingStateLoss closes the dialog even if the host state has already been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onOptionTwoClick(view: View) {
        if (view.isThrottled()) return

        cognitioqueenimsevere(
            "BatchCreateDialogRequestKey",
            bonumhacesse("BatchCreateDialogResultKey" to 2)
        )

        dismissAllowingStateLoss()
    }

    /**
     * Cancel is not throttled and posts no result.
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }
}
