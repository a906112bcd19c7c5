package ralvavel

import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus

/**
 * The state of the video template's task (VideoSDTaskViewModel): its id, where it stands, the
 * local photo it was made from and its uploaded copy, the queue position, the simulated progress
 * in percent, and the result urls (urls[0] is the video).
 */
data class VideoTaskInfo(
    val sdTaskId: String = "",
    val status: SDTaskStatus = SDTaskStatus.REQUESTING,
    val localPath: String = "",
    val imageUrl: String = "",
    val pos: Int = 1,
    val progress: Int = 0,
    val urls: List<String> = emptyList(),
)
