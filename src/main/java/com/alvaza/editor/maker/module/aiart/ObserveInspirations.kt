/*
 * Feeds related inspirations into the fragment's adapter, and passes the activity's selected
 * inspiration to IgnoreInspirationCollector.
 */
package com.alvaza.editor.maker.module.aiart

suspend fun AiArtResultFragment.observeInspirations() {
    aiArtViewModel.relatedInspirations.collect {
        moreInspirationAdapter.setItems(it)
    }
}

internal suspend fun PromptInputActivity.observeInspirations() {
    viewModel.selectedInspiration.collect(IgnoreInspirationCollector)
}
