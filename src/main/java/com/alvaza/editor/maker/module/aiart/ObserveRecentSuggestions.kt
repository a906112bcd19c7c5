/*
 * Suspends while collecting undoActions so the undo button follows each emitted list.
 */
package com.alvaza.editor.maker.module.aiart

internal suspend fun PromptInputActivity.observeRecentSuggestions() {
    viewModel.undoActions.collect(RecentButtonCollector(this))
}
