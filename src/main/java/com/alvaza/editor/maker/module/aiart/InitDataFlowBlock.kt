/*
 * Suspends while collecting the view model's result flow, handing each emitted value to an
 * InitDataCollector for the fragment.
 */
package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.CoroutineScope

class InitDataFlowBlock(
    private val fragment: AiArtResultFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.resultFlow.collect(InitDataCollector(fragment))
    }
}
