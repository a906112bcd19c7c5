package com.alvaza.editor.maker.module.aiart

/**
 * Suspends until the flow ends or the calling coroutine is cancelled.
 */
internal suspend fun AiArtFragment.collectInspirations() {
  viewModel.inspirationSummaryFlow().collect(InspirationsCollector(this))
}
