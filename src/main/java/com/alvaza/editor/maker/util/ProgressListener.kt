package com.alvaza.editor.maker.util

/** 通用进度回调：回报进度，完成时通知。 */
interface ProgressListener {
    /** 回报进度。 */
    fun onProgress(progress: Int)

    /** 流程完成。 */
    fun onDone()
}
