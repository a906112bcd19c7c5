/*
 * Collects the selected inspiration into InspirationCollector, which discards each value.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal suspend fun PromptInputDialog.collectInspirations() {
    viewModel.selectedInspiration.collect(InspirationCollector)
}
