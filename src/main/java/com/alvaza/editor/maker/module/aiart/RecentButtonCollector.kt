package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.viewmodel.PromptSuggestion
import kotlinx.coroutines.flow.FlowCollector
import elnerel.ActivityPromptInputBinding

internal class RecentButtonCollector(
    private val activity: PromptInputActivity,
) : FlowCollector<List<PromptSuggestion>> {
    /**
     * The recent button is usable only when at least one suggestion exists; otherwise it is dimmed
     * to 0.15 alpha.
     */
    override suspend fun emit(value: List<PromptSuggestion>) {
        val binding = activity.binding as ActivityPromptInputBinding
        if (value.isEmpty()) {
            binding.recentButton.isEnabled = false
            binding.recentButton.alpha = 0.15f
        } else {
            binding.recentButton.isEnabled = true
            binding.recentButton.alpha = 1.0f
        }
    }
}
