/*
 * Feeds each prompt-words emission to WordChipsCollector, which rebuilds the chip container.
 */
package com.alvaza.editor.maker.module.aiart.dialog

internal suspend fun PromptInputDialog.collectWordChips() {
    viewModel.promptWordsFlow().collect(WordChipsCollector(this))
}
