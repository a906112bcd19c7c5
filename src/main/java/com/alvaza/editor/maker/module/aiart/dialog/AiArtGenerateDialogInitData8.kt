/*
 * Feeds each selected-media emission from the view model to a SelectedMediaCollector.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal class AiArtGenerateDialogInitData8(private val dialog: AiArtGenerateDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.selectedMedia().collect(SelectedMediaCollector(dialog))
    }
}
