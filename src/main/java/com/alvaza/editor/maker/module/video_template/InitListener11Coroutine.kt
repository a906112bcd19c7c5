/*
 * Collects the result view model's video file flow, passing each emitted value to a
 * VideoPathCollector bound to the same fragment.
 */
package com.alvaza.editor.maker.module.video_template

internal class InitListener11Coroutine(
    private val fragment: VideoTemplateResultFragment
) {
    suspend operator fun invoke() {
        fragment.templateResultViewModel.videoFile.collect(VideoPathCollector(fragment))
    }
}
