/*
 * Applies each emitted RadioItem to the preview as a ConstraintLayout ratio, so w 16 and h 9 give
 * "16:9".
 */
package com.alvaza.editor.maker.module.templates

import androidx.constraintlayout.widget.ConstraintLayout

import com.alvaza.editor.maker.base.cloud.RadioItem

import kotlinx.coroutines.flow.FlowCollector

internal class PreviewRatioCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<RadioItem> {

    override suspend fun emit(value: RadioItem) {
        with(fragment) {
            val params = binding.preview.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "${value.w}:${value.h}"
            // Reassigning the params triggers a relayout so the new ratio takes effect.
            binding.preview.layoutParams = params
        }
    }
}
