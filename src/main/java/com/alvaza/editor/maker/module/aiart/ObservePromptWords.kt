/*
 * Suspends while collecting the view model's prompts and redraws the word chips on each emission.
 */
package com.alvaza.editor.maker.module.aiart

internal suspend fun PromptInputActivity.observePromptWords() {
    viewModel.prompts.collect(WordListCollector(this))
}
