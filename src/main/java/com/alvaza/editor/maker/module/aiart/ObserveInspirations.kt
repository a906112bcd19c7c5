package com.alvaza.editor.maker.module.aiart

suspend fun AiArtResultFragment.observeInspirations() {
    viewModel.inspirations.collect {
        // This suspends for as long as inspirations keeps emitting.
        inspirationAdapter().setItems(it)
    }
}
