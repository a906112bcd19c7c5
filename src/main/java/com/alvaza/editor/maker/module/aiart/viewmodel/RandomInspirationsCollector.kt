/*
 * Relays each random-inspiration Resource from a collected flow, unchanged, into the view model's
 * randomInspirations stream; the guide variant does the same but first sets isFake on every item.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector specifically for random inspirations
 * Forward to viewModel.randomInspirations
 */
class RandomInspirationsCollector(
    private val viewModel: AiArtViewModel
) : FlowCollector<Resource<List<AiArtInspiration>>> {
    override suspend fun emit(value: Resource<List<AiArtInspiration>>) {
        // Forward to viewModel.randomInspirations
        viewModel.randomInspirations.emit(value)
    }
}
