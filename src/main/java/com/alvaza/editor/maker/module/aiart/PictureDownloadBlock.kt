/*
 * Fetches the URL to a file through Glide, blocking on the request, then shows its pixel size on
 * the main thread; runCatching swallows any failure, so the label stays unchanged.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.common.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureDownloadBlock(
    private val fragment: AiArtResultFragment,
    private val url: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val file = GlideApp.with(fragment).asFile().load(url).submit().get()
            withContext(Dispatchers.Main) {
                PictureSizeBlock(file, fragment).invoke(this)
            }
        }
    }
}
