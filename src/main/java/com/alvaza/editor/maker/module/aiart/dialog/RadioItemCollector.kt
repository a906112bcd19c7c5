/*
 * Resizes the selected-photo preview to the shape of each ratio the view model emits, posting the
 * layout change to the preview view.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.util.dp
import kotlinx.coroutines.flow.FlowCollector

internal class RadioItemCollector(private val dialog: AiArtGenerateDialog) : FlowCollector<RadioItem> {

    // Fits the photo preview into a 36dp box with the ratio of the selected item
    private fun resizeSelectPhotoResult(item: RadioItem, dialog: AiArtGenerateDialog) {
        val maxSide = 36.dp
        val size = if (item.w > item.h) {
            val longSide = maxSide
            // Landscape case: width fills the box and height shrinks by the ratio, e.g. a 16x9
            // item with a 72px box gives 72 by 40.
            val shortSide = longSide / (item.w.toFloat() / item.h)
            Pair(longSide, shortSide.toInt())
        } else {
            if (item.w < item.h) {
                val longSide = maxSide
                // Portrait case: height fills the box and width shrinks, e.g. 9x16 with 72px gives
                // 40 by 72.
                val shortSide = longSide * (item.w.toFloat() / item.h)
                Pair(shortSide.toInt(), longSide)
            } else {
                // Equal sides give a full square.
                Pair(maxSide, maxSide)
            }
        }
        val mediaSelectSource = dialog.binding
        mediaSelectSource.selectPhotoResult.apply {
            val param = this.layoutParams
            with(param) {
                width = size.first
                height = size.second
            }
            // Reassigning the params requests a new layout so the new size takes effect.
            this.layoutParams = param
        }
    }

    override suspend fun emit(value: RadioItem) {
        val mediaSelectSource = dialog.binding
        // Posting runs the resize on the view's UI thread after pending work, not inside the
        // collecting coroutine.
        mediaSelectSource.selectPhotoResult.post {
            resizeSelectPhotoResult(value, dialog)
        }
    }
}
