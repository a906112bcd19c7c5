/*
 * Shows each emitted action list on the undo button. A list with entries enables it at full
 * opacity, and an empty list disables it and fades it to 0.15 alpha.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.viewmodel.PromptAction
import kotlinx.coroutines.flow.FlowCollector
import elnerel.ActivityPromptInputBinding

internal class RecentButtonCollector(
    private val activity: PromptInputActivity,
) : FlowCollector<List<PromptAction>> {
    override suspend fun emit(value: List<PromptAction>) {
        val binding = activity.binding as ActivityPromptInputBinding
        // Both properties are set on every emission, so the button always matches the latest list.
        if (value.isEmpty()) {
            binding.undo.isEnabled = false
            binding.undo.alpha = 0.15f
        } else {
            binding.undo.isEnabled = true
            binding.undo.alpha = 1.0f
        }
    }
}
