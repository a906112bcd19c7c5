/*
 * Feeds each selected-ratio emission from the view model to a RadioItemCollector.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal class AiArtGenerateDialogInitData9(private val dialog: AiArtGenerateDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.selectedRatio().collect(RadioItemCollector(dialog))
    }
}
