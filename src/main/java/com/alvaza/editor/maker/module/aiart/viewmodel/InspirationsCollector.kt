/*
 * Relays each summary Resource from a collected flow, unchanged, into the view model's
 * inspirations stream; FetchInspirationsAction uses it to collect the repository's summary flow.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector specifically for inspiration summaries
 * Forward to viewModel.inspirations
 */
class InspirationsCollector(
    private val viewModel: AiArtViewModel
) : FlowCollector<Resource<List<AiArtInspirationSummary>>> {
    /**
     * Runs once per upstream item, in the order the flow emits them.
     */
    override suspend fun emit(value: Resource<List<AiArtInspirationSummary>>) {
        // Forward to viewModel.inspirations
        viewModel.inspirations.emit(value)
    }
}
