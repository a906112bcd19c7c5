/*
 * Suspends while collecting redoActions so the redo button follows each emitted list.
 */
package com.alvaza.editor.maker.module.aiart

internal suspend fun PromptInputActivity.observeSavedSuggestions() {
    viewModel.redoActions.collect(SavedButtonCollector(this))
}
