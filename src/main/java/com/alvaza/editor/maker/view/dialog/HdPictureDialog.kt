/*
 * Asks the user to confirm creating a higher-resolution version of a picture. initData logs an
 * analytics event, loads the picture into the cover with rounded corners, shows the multiplier,
 * and wires the buttons. Close and cancel only dismiss, and confirm sends "hdRequest" with
 * hdResult true before dismissing. Because back presses and outside touches are turned off in
 * onStart, the dialog can only be left through one of its buttons.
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
import com.alvaza.editor.maker.util.DimenUtil
import elnerel.DialogHdPictureBinding
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import dortara.Analytics
import melravik.ViewAnimUtil

class HdPictureDialog : BaseDialogFragment<DialogHdPictureBinding>() {

    companion object {
        /**
         * Both values travel in the arguments bundle, so they survive the fragment being
         * recreated.
         */
        fun newInstance(hdMultiple: Int, picture: String): HdPictureDialog {
            return HdPictureDialog().apply {
                arguments = bundleOf("hdMultiple" to hdMultiple, "picture" to picture)
            }
        }

    }

    /**
     * A missing argument gives -1, which would display as "-1x".
     */
    private val hdMultiple by lazy { arguments?.getInt("hdMultiple", -1) ?: -1 }
    private val picture by lazy { arguments?.getString("picture") ?: "" }

    override fun createBinding(): DialogHdPictureBinding {
        return DialogHdPictureBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {
        Analytics.logEvent(
            BaseApplication.instance.context,
            "ad_scenes_generate_hd_image"
        )
        // RoundedCorners clips the loaded image to corners of DimenUtil.dp(10).
        ImageLoader.with(this)
            .load(picture)
            .transform(RoundedCorners(DimenUtil.dp(10)))
            .into(binding.cover)
        // For example, an hdMultiple of 2 shows "2x".
        binding.hdMagnification.text = "${hdMultiple}x"

        ViewAnimUtil.fadeIn(binding.close)
        binding.close.setOnClickListener(::onCloseClicked)
        binding.cancel.setOnClickListener(::onCancelClicked)
        binding.confirm.setOnClickListener(::onConfirmClicked)

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(v: View) {
        // A tap that ViewAnimUtil reports as too quick returns before any result is set, so a
        // double tap does not post twice.
        if (ViewAnimUtil.isFastClick(v)) return
        // The receiver gets only true here; the close and cancel paths send nothing.
        setFragmentResult("hdRequest", bundleOf("hdResult" to true))
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Bottom-anchored, transparent window with a 40dp horizontal margin in total
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ScreenUtils.getScreenWidth() - DimenUtil.dp(40)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // This is reapplied on every onStart, after the dialog exists, so back presses and outside
        // touches never dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
