/*
 * Dialog subclass that routes every cancel, dismiss and show listener through a weak-reference
 * wrapper before passing it to Dialog, so the dialog never keeps these listeners alive on its own.
 */
package garsaria

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Dialog 弱引用内存泄漏
 */
open class CustomDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Callers must hold the listener elsewhere; passing null still installs a wrapper that does
     * nothing.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(WeakCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(WeakShowListener(listener))
    }
}
