package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.common.UiState
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import ralvavel.SDTaskInfo

/**
 * Does nothing when the flow holds no data or the task is not PROCESSING, so a late progress tick
 * cannot turn a finished or failed task back into an in-progress one.
 */
internal suspend fun VideoSDTaskViewModel.emitProgress(progress: Int) {
    (taskFlow.value?.data)?.let { current ->
        if (current.status == SDTaskStatus.PROCESSING) {
            // Built anew rather than copied, so the field left out here takes its default
            val updated = SDTaskInfo(
                taskId = current.taskId,
                status = current.status,
                templateId = current.templateId,
                prompt = current.prompt,
                createTime = current.createTime,
                progress = progress,
                inputUrl = current.inputUrl,
                extra = current.extra,
            )
            // Emits a fresh success state even when progress is unchanged.
            taskFlow.emit(UiState.success(updated))
        }
    }
}
