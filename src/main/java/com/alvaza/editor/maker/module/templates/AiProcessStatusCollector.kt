/*
 * Reacts to status updates of the template process, and only an error status has an effect. On
 * error it logs and reports the failure, then shows a network error dialog whose answer either
 * retries or finishes processing through the fragment.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.setFragmentResultListener
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.view.dialog.NetworkErrorDialog
import dortara.Analytics
import dortara.DebugInfoLogger
import kotlinx.coroutines.flow.FlowCollector

class AiProcessStatusCollector(
    private val fragment: TemplateProcessFragment
) : FlowCollector<Resource<String>> {

    override suspend fun emit(value: Resource<String>) {
        // Any status other than error is ignored here.
        when (value.status) {
            Status.ERROR -> {
                DebugInfoLogger.tpl2img(1)
                Analytics.report(
                    "tpl_fail",
                    fragment.viewModel.reportCategory,
                    fragment.viewModel.template.value?.id
                )
                val networkErrorDialog = NetworkErrorDialog.newInstance()
                networkErrorDialog.show(fragment.childFragmentManager, null)
                // The dialog answers under this request key; a true boolean under the result key
                // retries, while false or a missing key finishes processing.
                networkErrorDialog.setFragmentResultListener(
                    "networkErrorRequestKey"
                ) { _, result ->
                    if (result.getBoolean("networkErrorResultKey")) {
                        fragment.retry()
                    } else {
                        fragment.finishProcessing()
                    }
                }
            }

            else -> {

            }
        }
    }

}
