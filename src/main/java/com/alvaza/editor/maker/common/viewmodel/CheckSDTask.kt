/*
 * Runs one polling pass for a generation task: it fetches the server result, merges it into the
 * last SdResult held in the view model's state flow for this taskId, and emits a loading, success
 * or error Resource. The shared maps jobs, stateFlows and retryCounts are keyed by taskId.
 * Terminal statuses remove the task from those maps so later passes stop. Any thrown error is
 * counted against maxRetryCount.
 */
package com.alvaza.editor.maker.common.viewmodel

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.SDTaskResult
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import ralvavel.SdResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class CheckSDTask(
    private val type: SdTaskType,
    private val model: SDTaskViewModel,
    private val taskId: String,
    private val sdTaskId: String
) {
    suspend operator fun invoke() {
        val isImageTask = (type == SdTaskType.HD_PICTURE)

        // Cancels the polling job, drops the map entries and emits the taskId as success on
        // events, even for cancel and failure outcomes.
        suspend fun finishTask(job: Job?) {
            job?.cancel()
            model.jobs.remove(taskId)
            model.stateFlows.remove(taskId)
            model.events.emit(Resource.success(taskId))
        }

        val result = runCatching {
            val taskResult: SDTaskResult = model.repository.fetchTaskResult(taskId)

            val flow: MutableStateFlow<Resource<SdResult>>? = model.stateFlows[taskId]
            val prevWrapper = flow?.value
            val prev: SdResult? = prevWrapper?.data
            val job = model.jobs[taskId]

            // Without a flow or previous data there is nothing to update, so the pass ends quietly
            // and the retry count is left untouched.
            if (flow == null || prev == null) return@runCatching

            val oldStatus = prev.status
            // An unknown status code throws here and is counted as a failed check.
            val newStatus = SDTaskStatus.fromCode(taskResult.status)!!

            // Clamps the queue position to at least 1: null, 0 or -3 give 1, while 5 stays 5.
            val pos = if ((taskResult.pos ?: 0) > 0) (taskResult.pos ?: 1) else 1
            val now = System.currentTimeMillis()

            // The start time restarts when the task first enters processing
            val startTime = when {
                oldStatus != SDTaskStatus.PROCESSING && newStatus == SDTaskStatus.PROCESSING -> now
                else -> prev.startTimestamp
            }

            // For HD_PICTURE the ids swap places: taskId holds sdTaskId and hdTaskId holds this
            // task's id.
            val nextFinished = prev.copy(
                taskId = if (isImageTask) sdTaskId else taskId,
                hdTaskId = if (isImageTask) taskId else null,
                status = newStatus,
                pos = pos,
                urls = (taskResult.urls ?: emptyList()),
                startTimestamp = startTime,
            )

            // Any unmatched code yields null, which makes the emit below throw and count as a
            // failure.
            val uiState: Resource<SdResult>? = when (taskResult.status) {
                SDTaskStatus.IN_QUEUE.code ->
                    Resource.loading(nextFinished)

                SDTaskStatus.PROCESSING.code ->
                    Resource.loading(nextFinished)

                SDTaskStatus.FINISH.code -> {
                    finishTask(job)
                    Resource.success(nextFinished)
                }

                SDTaskStatus.CANCELED.code -> {
                    finishTask(job)
                    Resource.error(
                        message = "",
                        data = nextFinished
                    )
                }

                SDTaskStatus.FAILURE.code -> {
                    finishTask(job)
                    Resource.error(BaseApplication.app.getString(R.string.server_error), nextFinished)
                }

                SDTaskStatus.FINISH_BUT_CANCEL.code -> {
                    finishTask(job)
                    Resource.error(
                        message = "",
                        data = nextFinished
                    )
                }

                else -> null
            }

            // Uses the same transition test as startTime, so the counter rises once each time the
            // task enters processing.
            if (oldStatus != SDTaskStatus.PROCESSING &&
                newStatus == SDTaskStatus.PROCESSING
            ) {
                if (type == SdTaskType.VIDEO_TEMPLATE) {
                    AppCache.let {
                        it.videoTemplateGenerateCount++
                    }
                }
                model.markTaskProcessing(flow, type)
            }

            // On terminal states the flow is already removed from the map, but this local
            // reference still delivers the final value.
            flow.emit(uiState!!)
        }

        // Failed checks are retried until the limit is reached, then the task is reported as failed
        result.onFailure {
            // With maxRetryCount 3, the first two failures store 1 and 2, and the third reports
            // the task as failed.
            val times = (model.retryCounts[taskId] ?: 0) + 1
            if (times < model.maxRetryCount) {
                model.retryCounts[taskId] = times
            } else {
                val flow = model.stateFlows[taskId]
                // Built fresh, so urls and other fields from earlier states are not carried over.
                val lastItem = SdResult(
                    taskId = if (isImageTask) sdTaskId else taskId,
                    hdTaskId = if (isImageTask) taskId else null,
                    status = SDTaskStatus.FAILURE,
                )

                flow?.emit(
                    Resource.error(
                        BaseApplication.app.getString(R.string.server_error),
                        lastItem
                    )
                )
                finishTask(model.jobs[taskId])
            }
        }
    }
}
