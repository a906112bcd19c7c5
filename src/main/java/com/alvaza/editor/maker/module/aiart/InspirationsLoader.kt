/*
 * Combines inspiration summaries with reward state through InspirationsCombiner, and suspends
 * while InspirationsCollector renders each combined result.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.viewmodel.InspirationsCombiner
import kotlinx.coroutines.flow.combine

internal suspend fun AiArtFragment.collectInspirations() {
  viewModel.inspirationSummaryFlow().combine(viewModel.inspirationsReward) { s, r -> InspirationsCombiner()(s, r) }
    .collect(InspirationsCollector(this))
}
