package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector specifically for guide mode
 * Marks every received inspiration as fake
 * Forward to viewModel.guideRandomInspirations
 */
class GuideRandomInspirationsCollector(
    private val viewModel: AiArtViewModel
) : FlowCollector<Resource<List<AiArtInspiration>>> {
    /**
     * Items are flagged in place before forwarding, so any other holder of the same list objects
     * sees them as fake too; a null data list is forwarded unchanged.
     */
    override suspend fun emit(value: Resource<List<AiArtInspiration>>) {
        // Mark every item as fake
        value.data?.forEach { it.isFake = true }
        // Forward to viewModel.guideRandomInspirations
        viewModel.guideRandomInspirations.emit(value)
    }
}
