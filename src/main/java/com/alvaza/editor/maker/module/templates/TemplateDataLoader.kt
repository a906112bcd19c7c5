package com.alvaza.editor.maker.module.templates

/**
 * Coleta os dados de template IA do view model.
 */
class TemplateDataLoader(
    private val fragment: MediaSelectorFragment
) {
    /**
     * Suspends for as long as the view model flow keeps emitting, so callers should run it in a
     * scope they can cancel.
     */
    suspend fun load() {
        fragment.viewModel
            .template
            .collect(AiTemplateCollector(fragment))
    }
}
