/*
 * Sends each edit-state emission to an EditStateCollector for this fragment.
 */
package com.alvaza.editor.maker.module.templates

internal suspend fun TemplateEditorFragment.collectEditState() {
    viewModelOf().editState()
        .collect(EditStateCollector(this))
}
