/*
 * Puts each prompt string into the prompt field after scrolling it back to the top-left.
 */
package com.alvaza.editor.maker.module.aiart

import kotlinx.coroutines.flow.FlowCollector

internal class PromptTextCollector(private val fragment: AiArtFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.etPrompt.scrollTo(0, 0)
        fragment.binding.etPrompt.setText(value)
    }
}
