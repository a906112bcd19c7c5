/*
 * Decodes the image at path, sampled to the RadioItem's width and height, and returns the bitmap
 * through a weak reference.
 */
package com.alvaza.editor.maker.module.templates

import android.graphics.Bitmap
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.util.BitmapUtils
import java.lang.ref.WeakReference

/**
 * Carrega o bitmap da foto no tamanho do item.
 */
class PhotoBitmapLoader(
    private val path: String,
    private val radioItem: RadioItem
) {
    /**
     * Callers must keep their own strong reference, or the bitmap may be collected.
     */
    fun load(): WeakReference<Bitmap> {
        return BitmapUtils.decodeSampledBitmap(
            path,
            radioItem.w,
            radioItem.h
        )
    }
}
