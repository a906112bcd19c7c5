/*
 * Keeps the prompt field showing the typed prompt joined with the current inspiration's prompt.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.flow.combine

internal suspend fun AiArtFragment.observePromptText() {
    val promptFlow = viewModel.promptFlow()
    val inspirationFlow = viewModel.inspirationFlow()
    // Blank parts drop out, so "cat" and "moon" give "cat, moon", and an empty prompt gives
    // "moon".
    combine(promptFlow, inspirationFlow) { prompt: String, inspiration: AiArtInspiration ->
        listOf(prompt, " ${inspiration.prompt}").filter { it.isNotBlank() }.joinToString(",")
            .trim()
    }.collect(PromptTextCollector(this))
}
