package com.alvaza.editor.maker.module.templates

/**
 * Updates the preview's constraint ratio from the emitted ratio item.
 */
internal suspend fun TemplateEditorFragment.collectPreviewRatio() {
    // Suspends while collecting, so each emitted ratio reshapes the preview.
    viewModelOf().previewRatio()
        .collect(PreviewRatioCollector(this))
}
