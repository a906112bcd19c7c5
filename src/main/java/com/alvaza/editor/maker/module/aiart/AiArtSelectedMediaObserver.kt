/*
 * Sends each selected-media value to SelectedMediaCollector, which updates the fragment's views.
 */
package com.alvaza.editor.maker.module.aiart

internal suspend fun AiArtFragment.observeSelectedMedia() {
    viewModel.selectedMediaFlow().collect(SelectedMediaCollector(this))
}
