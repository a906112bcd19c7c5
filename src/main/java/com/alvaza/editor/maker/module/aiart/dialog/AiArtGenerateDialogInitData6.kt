/*
 * Pairs the latest values of the view model's two generate-state flows once both have emitted, and
 * hands each combined result to a dialog collector.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import kotlinx.coroutines.flow.combine

internal class AiArtGenerateDialogInitData6(private val dialog: AiArtGenerateDialog) {
    suspend operator fun invoke() {
        combine(dialog.viewModel.generateStateFirst(), dialog.viewModel.generateStateSecond(), AiArtGenerateDialogInitData6Combiner()).collect(
            AiArtGenerateDialogInitData6Collector(dialog))
    }
}
