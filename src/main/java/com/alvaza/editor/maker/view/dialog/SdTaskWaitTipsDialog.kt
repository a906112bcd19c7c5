/*
 * Shows a centered tips dialog whose only control is a close button. onStart restyles the window
 * each time the dialog becomes visible: it draws edge to edge with a transparent status bar and
 * background, is centered, has a fixed side margin and is as tall as its content. newInstance
 * takes no arguments, and setupData does nothing.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.esttesteregiones_2
import elnerel.DialogSdTaskWaitTipsBinding

class SdTaskWaitTipsDialog : BaseDialogFragment<DialogSdTaskWaitTipsBinding>() {
    override fun createBinding(): DialogSdTaskWaitTipsBinding {
        return DialogSdTaskWaitTipsBinding.inflate(layoutInflater)
    }

    override fun setupData() {
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog exists; when dialog is null the whole block is
        // skipped.
        dialog?.window?.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // Window width is the screen width minus 80 converted by
                // esttesteregiones_2.dalvalia, so 40 on each side stays uncovered if that call
                // converts dp to pixels.
                width = ScreenUtils.getScreenWidth() - esttesteregiones_2.dalvalia(80)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // A transparent drawable replaces the default window background, so only the inflated
            // layout is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.setOnClickListener {
            // The state-loss variant does not throw when dismissed after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): SdTaskWaitTipsDialog {
            return SdTaskWaitTipsDialog()
        }
    }
}
