/*
 * Cancels a task locally, drops its tracking entry, then tells the repository.
 */
package com.alvaza.editor.maker.common.viewmodel

import kotlinx.coroutines.Job

suspend fun cancelSDTask(
  model: SDTaskViewModel,
  job: Job?,
  taskId: String,
) {
  // Any thrown error is swallowed silently, and the steps after it are skipped.
  runCatching {
    job?.cancel() //取消任务
    model.tasks.remove(taskId) //移除本地任务
    model.repository.cancelTask(taskId) //通知仓库取消任务
  }
}
