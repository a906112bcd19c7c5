/*
 * Shows each non-null preview bitmap in the fragment's preview image and then hides the progress
 * animation; a null emission leaves both unchanged.
 */
package com.alvaza.editor.maker.module.templates

import android.graphics.Bitmap
import com.alvaza.editor.maker.common.ImageLoader
import cumergoexposuit.hide
import kotlinx.coroutines.flow.FlowCollector

class PreviewBitmapCollector(
    private val fragment: TemplateProcessFragment
) : FlowCollector<Bitmap?> {

    override suspend fun emit(value: Bitmap?) {
        try {
            if (value != null) {
                ImageLoader.with(fragment)
                    .load(value)
                    .into(fragment.binding.previewImage)
                fragment.binding.progressAnim.hide()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
