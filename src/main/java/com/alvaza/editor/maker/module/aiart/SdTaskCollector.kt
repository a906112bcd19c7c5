package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.setFragmentResultListener
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import dortara.AiArtReporter
import dortara.EventTracker

/**
 * Suspends for as long as the flow keeps emitting, and returns at once without collecting when
 * sdTaskFlow is null.
 */
internal suspend fun AiArtGeneratingFragment.collectSdTask() {
    sdTaskFlow?.collect { resource ->
        when (resource.status) {
            // Loading and success both apply the task data when present, so partial progress
            // reaches the screen before the task completes.
            Status.LOADING -> resource.data?.let { applyTaskResult(it) }
            Status.SUCCESS -> resource.data?.let { applyTaskResult(it) }
            // Each error emission reports a code, tracks a failure event and shows a new failure
            // dialog.
            Status.ERROR -> {
                // Report a state code for the task status that caused the error
                when (resource.data?.taskStatus) {
                    SDTaskStatus.FAILURE -> AiArtReporter.report(2, taskIdOf(this@collectSdTask))
                    SDTaskStatus.CANCELED -> AiArtReporter.report(7, taskIdOf(this@collectSdTask))
                    SDTaskStatus.FINISH_BUT_CANCEL -> AiArtReporter.report(
                        8,
                        taskIdOf(this@collectSdTask)
                    )

                    else -> AiArtReporter.report(
                        9,
                        taskIdOf(this@collectSdTask)
                    )
                }
                EventTracker.track("tpl_fail", "text2png")
                val generateFailedDialog = GenerateFailedDialog.newInstance()
                generateFailedDialog.showDialog(childFragmentManager, null)

                // The listener is registered after showing, so it listens under the same request
                // key the dialog answers on.
                generateFailedDialog.setFragmentResultListener(
                    "generateFailedRequestKey",
                    generateFailedResultListener()
                )
            }
            else -> {}
        }
    }
}
