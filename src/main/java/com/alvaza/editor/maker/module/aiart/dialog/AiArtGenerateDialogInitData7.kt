/*
 * Feeds each style-list emission from the view model to a StyleCollector.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal class AiArtGenerateDialogInitData7(private val dialog: AiArtGenerateDialog) {
    suspend operator fun invoke() {
        dialog.viewModel.styleList().collect(StyleCollector(dialog))
    }
}
