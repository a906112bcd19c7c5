/*
 * Handles the storage permission result. A grant runs the action, and a denial passes the same
 * action to the fragment's denial handler and then logs event code 2.
 */
package com.alvaza.editor.maker.module.templates

import com.blankj.utilcode.util.PermissionUtils
import dortara.PermissionLogger as EventReporter

/**
 * Callback de permissão para MediaSelectorFragment.
 */
class StoragePermissionCallback(
    private val action: () -> Unit,
    private val fragment: MediaSelectorFragment
) : PermissionUtils.SimpleCallback {
    override fun onDenied() {
        fragment.handlePermissionDenied(action)
        EventReporter.log(2)
    }

    override fun onGranted() {
        action()
    }
}
