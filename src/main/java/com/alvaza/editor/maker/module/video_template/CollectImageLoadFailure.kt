/*
 * Hides the image-load-failure view each time the failed flag flow emits false; a true value
 * changes nothing here.
 */
package com.alvaza.editor.maker.module.video_template

import cumergoexposuit.hide
import kotlinx.coroutines.flow.collect

private suspend fun VideoTemplateResultFragment.collectImageLoadFailure() {
    viewModel().imageLoadFailedFlow().collect {
        if (!it) {
            binding().imageLoadFailed.root.hide()
        }
    }
}
