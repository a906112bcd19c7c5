/*
 * Takes a shown item position, reports the matching template from the adapter's current list to
 * TemplateReporter, and keys the reports by position in the owner's pageIds; runCatching swallows
 * any failure, such as a negative position.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.report.TemplateReporter

class TemplateEditorFragmentTempItemShowDetectorAction(
    private val owner: TemplateEditorFragment,
) : Function1<Int, Unit> {
    // Reports a template item only the first time its position is shown.
    override operator fun invoke(index: Int) {
        val fragment = owner
        runCatching {
            if (fragment.pageIds.contains(index)) {
                return
            }
            // The position is recorded before the bounds check, so a position past the end of the
            // list is marked and never reported later, even if the list grows.
            fragment.pageIds.add(index)
            val items = fragment.moreStyleAdapter.currentTemplates()
            if (index < items.size) {
                val item = items[index]
                val reporter = TemplateReporter
                reporter.showTemplate(
                    item,
                    item.isCache,
                    reporter.resultsList,
                )
            }
        }
    }
}
