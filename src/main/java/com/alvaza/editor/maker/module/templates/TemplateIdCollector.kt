/*
 * Forwards each emitted template id, null included, to the view model's template id update.
 */
package com.alvaza.editor.maker.module.templates

import kotlinx.coroutines.flow.FlowCollector

class TemplateIdCollector(private val fragment: TemplateProcessFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.viewModel.updateTemplateId(value)
    }
}
