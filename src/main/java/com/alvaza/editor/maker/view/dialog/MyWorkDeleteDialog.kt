/*
 * Shows a bottom-anchored card asking the user to confirm a delete, and sends the answer to its
 * host through the fragment result API. Only the confirm button posts a result, under
 * "deleteRequest" with "isDelete" set to true. Close and cancel just dismiss, so a listener never
 * receives false. onStart sets the window's position and size each time the dialog starts, and
 * onViewCreated sets its animation style.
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
import com.alvaza.editor.maker.util.SizeUtils
import com.candycut.video.editor.R
import elnerel.DialogMyWorkDeleteBinding
import melravik.fadeIn

class MyWorkDeleteDialog:BaseDialogFragment<DialogMyWorkDeleteBinding>() {
    companion object{
        fun newInstance(): MyWorkDeleteDialog {
            val myWorkDeleteDialog = MyWorkDeleteDialog()
            return myWorkDeleteDialog
        }
    }

    private fun dismissDialog(view: View){
        dismissAllowingStateLoss()
    }

    private fun confirmDelete(view: View){
        // The result is set before dismissing, while this fragment is still attached to its parent
        // fragment manager, so a listener registered for "deleteRequest" receives it.
        setFragmentResult("deleteRequest", bundleOf("isDelete" to true))
        dismissAllowingStateLoss()
    }

    private fun closeDialog(view: View) {
        dismissAllowingStateLoss()
    }

    override fun createBinding(): DialogMyWorkDeleteBinding {
        return DialogMyWorkDeleteBinding.inflate(layoutInflater, null, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes?.also {
                it.gravity = Gravity.BOTTOM
                // Leaves a combined side margin: on a 1080-pixel-wide screen where
                // SizeUtils.dp(40) returns 110, the window is 970 pixels wide.
                it.width = ScreenUtils.getScreenWidth() - SizeUtils.dp(40)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Replaces the default dialog background with a transparent one, so only the inflated
            // layout is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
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
            close.setOnClickListener { closeDialog(it) }
            cancel.setOnClickListener { dismissDialog(it) }
            confirm.setOnClickListener { confirmDelete(it) }
        }
    }

    override fun setupData() {

    }

}
