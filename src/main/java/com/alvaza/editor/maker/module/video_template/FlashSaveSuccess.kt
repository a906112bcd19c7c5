/*
 * Shows the save-success view for one second, then hides it, suspending the caller meanwhile.
 */
package com.alvaza.editor.maker.module.video_template

import android.view.View
import kotlinx.coroutines.delay

private suspend fun VideoTemplateResultFragment.flashSaveSuccess() {
    binding.saveSuccessContainer.visibility = View.VISIBLE
    delay(1000)
    binding.saveSuccessContainer.visibility = View.GONE
}
