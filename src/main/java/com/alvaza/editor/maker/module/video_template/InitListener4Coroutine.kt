/*
 * Polls the MediaPlayer while the launching scope stays active, mirroring its current position
 * into the fragment's position label and seekbar on the main thread.
 */
package com.alvaza.editor.maker.module.video_template

import android.media.MediaPlayer
import com.alvaza.editor.maker.util.TimeUtils.formatDuration as formatTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class InitListener4Coroutine(
    private val fragment: VideoTemplateResultFragment,
    private val player: MediaPlayer
) {
    suspend operator fun invoke(
        `$this$launch`: CoroutineScope
    ) {
        // Refresh the playback position every 300 ms while the scope is active
        while (`$this$launch`.isActive) {
            // Any exception thrown inside, including from the UI update or the delay, is caught
            // and dropped, and the loop goes back to the isActive check.
            runCatching {
                withContext(Dispatchers.Main) {
                    // While paused, only the UI update is skipped; the early return leaves just
                    // the withContext block, so the delay below still paces the loop.
                    if (!fragment.binding.videoView.isPlaying) {
                        return@withContext
                    }
                    // The same millisecond value feeds both the formatted label and the seekbar
                    // progress.
                    val currentPosition = player.currentPosition
                    fragment.binding.videoPosition.text = formatTime(currentPosition)
                    fragment.binding.seekbar.progress = currentPosition
                }
                delay(300)
            }
        }
    }
}
