package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository

/**
 * Fetch inspiration action class
 * Used to encapsulate the business logic for fetching the inspiration list
 */
class FetchInspirationsAction(
    private val isRetry: Boolean,
    private val viewModel: AiArtViewModel
) {
    /**
     * Returns only when the repository flow completes; every emitted state, including loading or
     * error, is forwarded in order without filtering.
     */
    suspend fun run() {
        // Fetch the inspiration list from the repository
        // Use InspirationsCollector to collect and forward to ViewModel
        AiArtRepository.fetchAiArtInspirationSummary(isRetry)
            .collect(InspirationsCollector(viewModel))
    }
}
