/*
 * Reports a template the first time its position is shown, recording each position in the
 * fragment's shownPositions and reporting the matching item from the view model's templates;
 * runCatching swallows any exception.
 */
package com.alvaza.editor.maker.module.video_template

import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.report.TemplateReporter as ItemReporter

internal class TempItemShowCallback(private val fragment: VideoTemplateResultFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        kotlin.runCatching {
            if (position in fragment.shownPositions) return

            fragment.shownPositions.add(position)

            val dataChangeCallback = fragment.templateResultViewModel
            val list: List<AiTemplateResponse> = dataChangeCallback.templates.value

            // A position past the end of the list, e.g. 5 with 3 templates, stays recorded but is
            // never reported.
            if (position < list.size) {
                val bean = list[position]
                ItemReporter.showTemplate(bean, bean.isCache, ItemReporter.resultsList)
            }
        }
    }
}
