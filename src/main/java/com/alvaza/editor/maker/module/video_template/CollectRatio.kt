/*
 * Keeps the ratio container's aspect ratio in step with each ratio the flow emits.
 */
package com.alvaza.editor.maker.module.video_template

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.flow.collect

private suspend fun VideoTemplateResultFragment.collectRatio() {
    radioViewModel().ratioFlow().collect {
        val layoutParams = binding().ratioContainer.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${it.w}:${it.h}"
        binding().ratioContainer.requestLayout()
    }
}
