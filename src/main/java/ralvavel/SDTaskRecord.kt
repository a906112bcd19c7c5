/*
 * Holds one task's state in val properties: its ids, status, position, result URLs and progress.
 */
package ralvavel

import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus

/**
 * Defaults give status REQUESTING, pos 1, process 2 and the current time.
 */
data class SDTaskRecord(
    val taskId: String = "",
    val hdTaskId: String? = null,
    val status: SDTaskStatus = SDTaskStatus.REQUESTING,
    val pos: Int = 1,
    val urls: List<String> = emptyList(),
    val startTimestamp: Long = System.currentTimeMillis(),
    val process: Int = 2,
    val sourceFile: String? = null,
    val converterUrl: String? = null
)
