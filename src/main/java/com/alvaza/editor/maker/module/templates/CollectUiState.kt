/*
 * Passes each UI-state emission to a UiStateCollector for this fragment.
 */
package com.alvaza.editor.maker.module.templates

internal suspend fun TemplateEditorFragment.collectUiState() {
    viewModelOf().uiState()
        .collect(UiStateCollector(this))
}
