/*
 * Feeds each history-prompt emission to HistoryEnableCollector for this dialog.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal suspend fun PromptInputDialog.collectHistory() {
    viewModel.historyPromptsFlow().collect(HistoryEnableCollector(this))
}
