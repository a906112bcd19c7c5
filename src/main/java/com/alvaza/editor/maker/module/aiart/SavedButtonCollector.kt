/*
 * Shows each emitted action list on the redo button. A list with entries enables it at full
 * opacity, and an empty list disables it and fades it to 0.15 alpha.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.viewmodel.PromptAction
import kotlinx.coroutines.flow.FlowCollector
import elnerel.ActivityPromptInputBinding

internal class SavedButtonCollector(
    private val activity: PromptInputActivity,
) : FlowCollector<List<PromptAction>> {
    override suspend fun emit(value: List<PromptAction>) {
        val binding = activity.binding as ActivityPromptInputBinding
        // Both properties are set on every emission, so the button always matches the latest list.
        if (value.isEmpty()) {
            binding.redo.isEnabled = false
            binding.redo.alpha = 0.15f
        } else {
            binding.redo.isEnabled = true
            binding.redo.alpha = 1.0f
        }
    }
}
