/*
 * Submits an HD_PICTURE task linked to sdTaskId every 1.5 seconds until the caller's coroutine is
 * cancelled.
 */
package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.hdTaskLoop(
  viewModel: SDTaskViewModel,
  taskId: String,
  sdTaskId: String
) {
  while (true) {
    if (!isActive) {
      break
    }
    viewModel.submitTask(taskId, type = SdTaskType.HD_PICTURE, sdTaskId = sdTaskId)
    // A cancel during this wait throws, ending the loop.
    delay(1500)
  }
}
