/*
 * Function object that dismisses the exit dialog even after the host's state is saved.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog

private class DismissExitDialog(
    private val dialog: AiProcessExitDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
