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
import elnerel.DialogConfirmDeleteBinding

/**
 * Asks for the last confirmation before the account is deleted. Cancel posts false under "confirmDeleteRequest"/"deleteResult", confirm posts true; close and back post
 * nothing.
 */
class ConfirmDeleteDialog : BaseDialogFragment<DialogConfirmDeleteBinding>() {
    companion object {
        fun newInstance() = ConfirmDeleteDialog()
    }

    override fun createBinding(): DialogConfirmDeleteBinding = DialogConfirmDeleteBinding.inflate(layoutInflater, null, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { dialogWindow ->
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.statusBarColor = Color.TRANSPARENT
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
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.cancel.setOnClickListener {
            setFragmentResult("confirmDeleteRequest", bundleOf("deleteResult" to false))
            dismissAllowingStateLoss()
        }
        binding.delete.setOnClickListener {
            setFragmentResult("confirmDeleteRequest", bundleOf("deleteResult" to true))
            dismissAllowingStateLoss()
        }
    }
}
