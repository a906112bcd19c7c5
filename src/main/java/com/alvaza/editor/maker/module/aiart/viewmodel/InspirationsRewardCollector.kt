/*
 * Relays each reward-inspiration Resource from a collected flow, unchanged, into the view model's
 * inspirationsReward stream; unlike the guide collector, it leaves every item's isFake flag as
 * received.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector specifically for inspiration reward
 * Forward to viewModel.inspirationsReward
 */
class InspirationsRewardCollector(
    private val viewModel: AiArtViewModel
) : FlowCollector<Resource<List<AiArtInspiration>>> {
    override suspend fun emit(value: Resource<List<AiArtInspiration>>) {
        // Forward to viewModel.inspirationsReward
        viewModel.inspirationsReward.emit(value)
    }
}
