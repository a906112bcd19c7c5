/*
 * Reports an inspiration show event once per list index. Seen indexes are kept in the fragment's
 * inspirationIds, and each item is looked up in the view model's relatedInspirations.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.report.TemplateReporter

/**
 * "tempItem 已上屏"埋点回调.
 *
 * 每个位置只上报一次,异常直接忽略.
 */
internal class TempItemShowRecorder(
    private val fragment: AiArtResultFragment
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        runCatching {
            // The return exits invoke from inside the inline runCatching, so an index seen before
            // reports nothing.
            if (fragment.inspirationIds.contains(index)) return
            fragment.inspirationIds.add(index)
            val inspiration: AiArtInspiration = fragment.aiArtViewModel.relatedInspirations.value[index]
            TemplateReporter.showInspiration(
                inspiration = inspiration,
                isCache = inspiration.isCache,
                module = TemplateReporter.currentModule()
            )
        }
    }
}
