/*
 * Bitmap helpers for the img2img path: loading a downsampled picture and saving a centre crop as a
 * PNG.
 */
package com.alvaza.editor.maker.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * Picture helpers of the img2img path: a sampled decode, and a save cropped to a ratio.
 */
object ImageUtils {
    /**
     * The bitmap comes back inside a WeakReference. Callers must keep a strong reference once they
     * get it, or it can be collected.
     */
    fun loadCachedBitmap(path: String, width: Int, height: Int): WeakReference<Bitmap> =
        BitmapUtils.decodeSampledBitmap(path, width, height)

    /** Writes the bitmap, centre-cropped to [ratio] (width / height), as a PNG at [output]. */
    fun saveBitmap(bitmap: Bitmap, ratio: Double, output: String) {
        var width = bitmap.width
        // The full width is tried first, with the height following from the ratio. For example,
        // 1000x800 at ratio 1.0 gives a height of 1000, taller than the picture, so the branch
        // below applies.
        var height = (width / ratio).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            // The full height then decides the width. In the example, a height of 800 gives a
            // width of 800, cropped from x = 100, y = 0.
            width = (height * ratio).toInt()
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        // Quality 100 has no effect for PNG, which is lossless. use closes the stream even if
        // compress throws.
        FileOutputStream(File(output)).use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
