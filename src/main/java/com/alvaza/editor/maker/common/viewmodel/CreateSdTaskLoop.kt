/*
 * Calls refreshSdTask for one SD task every three seconds until the caller's coroutine is
 * cancelled.
 */
package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.createSdTaskLoop(
  viewModel: SDTaskViewModel,
  taskId: String,
  type: SdTaskType
) {
  while (true) {
    if (!isActive) {
      break
    }
    viewModel.refreshSdTask(taskId, type)
    // delay is cancellable, so a cancel during the wait ends the loop by throwing.
    delay(3000)
  }
}
