/*
 * Hands each emitted AI template list, empty ones included, unchanged to the fragment's template
 * adapter through submitList.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse

import kotlinx.coroutines.flow.FlowCollector

internal class TemplateListCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<List<AiTemplateResponse>> {

    override suspend fun emit(value: List<AiTemplateResponse>) {
        with(fragment) {
            templateAdapter().submitList(value)
        }
    }
}
