/*
 * Shows a bottom-anchored two-button dialog whose only output is a fragment result. initView wires
 * cognitioqueenimsevere to dismiss without a result, and quasicognitioquedefinitio to post key
 * videoBackgroundProcessKey with result true before dismissing. onStart makes the window draw
 * behind the system bars, sizes it and clears its background, and onViewCreated sets the window
 * animation.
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
import com.alvaza.editor.maker.util.dp
import com.candycut.video.editor.R
import elnerel.quidmiserasoles_2

class VideoBackgroundProcessDialog : BaseDialogFragment<quidmiserasoles_2>() {
    companion object {
        fun newInstance(): VideoBackgroundProcessDialog {
            return VideoBackgroundProcessDialog()
        }
    }

    /**
     * The binding is inflated through deregionesde with no parent and without attaching, leaving
     * the dialog fragment to place the root view.
     */
    override fun createBinding(): quidmiserasoles_2 {
        return quidmiserasoles_2.deregionesde(layoutInflater, null, false)
    }

    override fun setupData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.cognitioqueenimsevere.setOnClickListener {
            onCancelClick(it)
        }

        binding.quasicognitioquedefinitio.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // The width is the screen width minus 40dp; for example, 1080px at density 3 gives
            // 960px.
            layoutParams.width = ScreenUtils.getScreenWidth() - 40.dp
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog) // 添加动画
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // The result is set before dismissing. The other button posts nothing, so the host gets a
        // result only from this path.
        setFragmentResult("videoBackgroundProcessKey", bundleOf("result" to true))
        dismissAllowingStateLoss()
    }
}
