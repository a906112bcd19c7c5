package com.alvaza.editor.maker.module.aiart

internal suspend fun PromptInputActivity.observeInspirations() {
    // Suspends for as long as the flow stays active, so call it from its own coroutine.
    viewModel.inspirations().collect(IgnoreInspirationCollector)
}
