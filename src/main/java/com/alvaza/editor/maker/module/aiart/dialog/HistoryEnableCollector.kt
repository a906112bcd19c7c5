/*
 * Enables the dialog's history button only while the latest emitted history list holds at least
 * one prompt item, and disables it on an empty list.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.alvaza.editor.maker.module.aiart.viewmodel.PromptItem
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryEnableCollector(private val dialog: PromptInputDialog) :
    FlowCollector<List<PromptItem>> {
    override suspend fun emit(value: List<PromptItem>) {
        if (value.isEmpty()) {
            dialog.binding.historyButton.run {
                isEnabled = false
                // While disabled, the button is dimmed to 15% opacity rather than hidden.
                alpha = 0.15f
            }
        } else {
            dialog.binding.historyButton.run {
                isEnabled = true
                alpha = 1f
            }
        }
    }
}
