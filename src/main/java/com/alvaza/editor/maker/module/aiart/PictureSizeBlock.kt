/*
 * Reads only the file's image header to get its dimensions without loading pixels, and shows them
 * in a fragment label, for example 1024x768px.
 */
package com.alvaza.editor.maker.module.aiart

import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import java.io.File

class PictureSizeBlock(private val file: File, private val fragment: AiArtResultFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        fragment.binding.metuereregemgraviter.text = "${bounds.outWidth}x${bounds.outHeight}px"
    }
}
