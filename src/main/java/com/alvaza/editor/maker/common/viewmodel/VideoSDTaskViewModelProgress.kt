package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus

/**
 * Does nothing when the flow holds no data or the task is not PROCESSING, so a late progress tick
 * cannot turn a finished or failed task back into an in-progress one.
 */
internal suspend fun VideoSDTaskViewModel.onProgressChanged(progress: Int) {
    (taskStates.value?.data)?.let { current ->
        if (current.status == SDTaskStatus.PROCESSING) {
            val updated = current.copy(progress = progress)
            // Emits a fresh loading state even when progress is unchanged.
            taskStates.emit(Resource.loading(updated))
        }
    }
}
