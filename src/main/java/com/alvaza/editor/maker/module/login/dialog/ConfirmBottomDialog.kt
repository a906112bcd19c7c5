/*
 * Shared base for bottom-sheet confirm dialogs. Subclasses supply the binding and the close,
 * cancel and confirm views. This class pins the window to the bottom at full width, clears its
 * background and status bar colour, and wires the three views. The answer reaches the caller
 * through the Fragment Result API: a Boolean under the result key, sent under the request key. A
 * listener on that key gets false for cancel and true for confirm, and gets nothing when the
 * dialog is closed another way.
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
import androidx.viewbinding.ViewBinding
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.candycut.video.editor.R
import melravik.fadeIn

/**
 * The account screens' bottom confirm dialog (LogoutDialog, ConfirmDeleteDialog), laid out as VipUnbindDialog: cancel posts false
 * under [requestKey]/[resultKey], confirm posts true; close and back post nothing.
 */
abstract class ConfirmBottomDialog<T : ViewBinding>(private val requestKey: String, private val resultKey: String) :
    BaseDialogFragment<T>() {

    /** The close, cancel and confirm views. */
    abstract fun buttons(): Triple<View, View, View>

    /**
     * This runs on every start, so the bottom placement and the transparent background are applied
     * again each time the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { dialogWindow ->
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
            dialogWindow.statusBarColor = Color.TRANSPARENT
            val params = dialogWindow.attributes
            // BOTTOM with MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet only
            // as tall as its layout.
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = params
            // The transparent window background leaves only the layout's own shape visible,
            // without the default dialog frame.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter and exit animations come from the animate_dialog style. They are set once the
        // view exists, when the dialog's window is available.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // buttons() reads the binding, so it may only be called after the view is bound, as it is
        // here.
        val (close, cancel, confirm) = buttons()
        close.fadeIn()
        // Closing posts no result, so a listener cannot tell it apart from back.
        close.setOnClickListener { dismissAllowingStateLoss() }
        cancel.setOnClickListener {
            // The result is posted before dismissing. The Fragment Result API delivers it once the
            // listening fragment's lifecycle is at least started.
            setFragmentResult(requestKey, bundleOf(resultKey to false))
            dismissAllowingStateLoss()
        }
        confirm.setOnClickListener {
            setFragmentResult(requestKey, bundleOf(resultKey to true))
            dismissAllowingStateLoss()
        }
    }
}
