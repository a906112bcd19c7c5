/*
 * Resizes the preview image to match the selected ratio by setting its constraint dimension ratio.
 */
package com.alvaza.editor.maker.module.templates

import androidx.constraintlayout.widget.ConstraintLayout
import com.alvaza.editor.maker.base.cloud.RadioItem
import kotlinx.coroutines.flow.FlowCollector

class RatioCollector(
    private val fragment: TemplateProcessFragment
) : FlowCollector<RadioItem> {

    /**
     * An item with w 9 and h 16 sets the ratio "9:16".
     */
    override suspend fun emit(value: RadioItem) {
        (fragment.binding.previewImage.layoutParams as ConstraintLayout.LayoutParams)
            .dimensionRatio = "${value.w}:${value.h}"
        // Changing the params in place does not remeasure the view, so a layout pass is requested.
        fragment.binding.previewImage.requestLayout()
    }

}
