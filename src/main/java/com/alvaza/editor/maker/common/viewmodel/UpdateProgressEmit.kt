package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import ralvavel.SdResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Emits only while the current task is PROCESSING; with no data or any other status, the progress
 * update is dropped.
 */
suspend fun updateProgressEmit(flow: MutableStateFlow<Resource<SdResult>>, progress: Int) {
  val data = flow.value.data
  if (data != null && data.status == SDTaskStatus.PROCESSING) {
    // Rebuilt rather than copied: the fields not passed here fall back to their defaults.
    val updated = data.copy(process = progress)
    flow.emit(Resource.loading(updated))
  }
}
