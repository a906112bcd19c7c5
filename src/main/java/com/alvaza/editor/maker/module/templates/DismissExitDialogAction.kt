/*
 * Dismisses the exit dialog allowing state loss, so it works even after the host's state is saved.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog

class DismissExitDialogAction(
    private val dialog: AiProcessExitDialog
) : () -> Unit {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }

}
