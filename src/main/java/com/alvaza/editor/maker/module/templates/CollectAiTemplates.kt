package com.alvaza.editor.maker.module.templates

/**
 * AI template list update handler.
 */
internal suspend fun TemplateEditorFragment.collectAiTemplates() {
    // Suspends while collecting, so every template list emitted reaches the adapter.
    aiViewModelOf().templates()
        .collect(TemplateListCollector(this))
}
