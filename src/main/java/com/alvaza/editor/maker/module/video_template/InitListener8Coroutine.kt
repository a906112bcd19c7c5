/*
 * Shares the produced video file through the share view model, doing nothing if no file exists yet
 * or the fragment has no context.
 */
package com.alvaza.editor.maker.module.video_template

internal class InitListener8Coroutine(
    private val fragment: VideoTemplateResultFragment
) {
    suspend operator fun invoke() {
        val file = fragment.templateResultViewModel.videoFile.value ?: return
        val ctx = fragment.context ?: return
        fragment.sharePlatFormViewModel.shareFile(ctx, file.absolutePath, true)
    }
}
