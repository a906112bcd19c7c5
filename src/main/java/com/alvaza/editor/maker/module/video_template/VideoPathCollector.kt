/*
 * Plays each non-null file emitted to this collector in the fragment's video view; null values are
 * skipped.
 */
package com.alvaza.editor.maker.module.video_template

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal class VideoPathCollector(private val fragment: VideoTemplateResultFragment) :
    FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            fragment.binding.videoView.apply {
                // The absolute path is set before start() so playback uses the newest file.
                setVideoPath(value.absolutePath)
                start()
            }
        }
    }
}
