/*
 * Collects the fragment's sdTask flow and routes each resource by status. Loading and success data
 * go to handleTask. An error reports a code to GenerateReporter, logs a failure event and shows a
 * failed dialog whose result is handled by GenerateFailedResultListener.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.setFragmentResultListener
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import analytics.EventReporter
import analytics.GenerateReporter

internal suspend fun AiArtGeneratingFragment.collectSdTask() {
    // When sdTask is null nothing is collected; otherwise this suspends until the flow completes.
    sdTask?.collect { resource ->
        when (resource.status) {
            // Resources with null data are skipped in both the loading and success cases.
            Status.LOADING -> resource.data?.let { handleTask(it) }
            Status.SUCCESS -> resource.data?.let { handleTask(it) }
            Status.ERROR -> {
                // Report a state code for the task status that caused the error
                when (resource.data?.status) {
                    // Failure maps to 2, canceled to 7, finish-but-cancel to 8, and a null or any
                    // other status to 9.
                    SDTaskStatus.FAILURE -> GenerateReporter.report(2, vipFlag())
                    SDTaskStatus.CANCELED -> GenerateReporter.report(7, vipFlag())
                    SDTaskStatus.FINISH_BUT_CANCEL -> GenerateReporter.report(
                        8,
                        vipFlag()
                    )

                    else -> GenerateReporter.report(
                        9,
                        vipFlag()
                    )
                }
                EventReporter.logEvent("tpl_fail", "text2png")
                val generateFailedDialog = GenerateFailedDialog.newInstance()
                generateFailedDialog.safeShow(childFragmentManager, null)

                // The listener is tied to the dialog's lifecycle and receives this fragment.
                generateFailedDialog.setFragmentResultListener(
                    "generateFailedRequestKey",
                    GenerateFailedResultListener(this@collectSdTask)
                )
            }
            else -> {}
        }
    }
}
