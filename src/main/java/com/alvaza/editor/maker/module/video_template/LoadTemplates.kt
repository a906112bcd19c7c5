/*
 * Passes each template list the view model emits to the more-style adapter while collecting.
 */
package com.alvaza.editor.maker.module.video_template

import kotlinx.coroutines.flow.collect

internal suspend fun VideoTemplateResultFragment.loadTemplates() {
    templateResultViewModel.templates.collect {
        moreStyleAdapter.submitTemplates(it)
    }
}
