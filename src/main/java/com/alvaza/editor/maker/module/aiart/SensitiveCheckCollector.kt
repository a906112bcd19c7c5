/*
 * Routes each sensitive-check result from the flow. Flagged text reports code 1 and finishes with
 * the NSFW words, and unflagged text starts a new task. An error shows a network error dialog
 * whose answer NetworkErrorResultListener handles.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.fragment.app.setFragmentResultListener
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.view.dialog.NetworkErrorDialog
import analytics.GenerateReporter
import kotlinx.coroutines.flow.FlowCollector

internal class SensitiveCheckCollector(
    private val fragment: AiArtGeneratingFragment,
) : FlowCollector<Resource<SensitiveCheckResult>> {
    override suspend fun emit(value: Resource<SensitiveCheckResult>) {
        when (value.status) {
            Status.SUCCESS -> {
                // A success without data finishes with no words.
                value.data?.let {
                    // A null flagged value counts as not flagged and goes on to generation.
                    if (it.flagged == true) {
                        GenerateReporter.report(1, fragment.vipFlag())
                        fragment.finishWithUrls(it.nsfwWords)
                    } else {
                        fragment.newSdTask()
                    }
                } ?: fragment.finishWithUrls()
            }

            // Errors show a dialog instead of finishing; loading and other statuses are ignored.
            Status.ERROR -> {
                val dialog = NetworkErrorDialog.newInstance()
                dialog.show(fragment.childFragmentManager, null)
                dialog.setFragmentResultListener("networkErrorRequestKey", NetworkErrorResultListener(fragment))
            }

            else -> {}
        }
    }
}
