/*
 * Feeds each selected-prompts emission to SelectionEnableCollector, which toggles the clear
 * button.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal suspend fun PromptInputDialog.collectSelections() {
    viewModel.selectedPromptsFlow().collect(SelectionEnableCollector(this))
}
