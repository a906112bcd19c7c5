/*
 * Handles the camera permission result. A grant runs the stored action, and a denial shows a
 * denied dialog through the fragment's child fragment manager.
 */
package com.alvaza.editor.maker.module.templates

import com.blankj.utilcode.util.PermissionUtils
import com.alvaza.editor.maker.view.dialog.CameraPermissionDeniedDialog

/**
 * Callback do permissão de câmera.
 */
class CameraPermissionCallback(
    private val action: () -> Unit,
    private val fragment: MediaSelectorFragment
) : PermissionUtils.SimpleCallback {
    override fun onDenied() {
        val deniedDialog = CameraPermissionDeniedDialog.newInstance()
        try {
            // Any Throwable raised while showing the dialog is swallowed, so a denial never
            // propagates an error and never runs the action.
            deniedDialog.showIn(fragment.childFragmentManager, null)
        } catch (e: Throwable) {
            // Ignora erro de exibição do dialog.
        }
    }

    override fun onGranted() {
        action()
    }
}
