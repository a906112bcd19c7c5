/*
 * Turns the view model's save results into feedback on the result screen: a loading indicator on
 * the hosting BaseActivity while saving, then on success with data an analytics event and a notice
 * view shown for one second. When the fragment's activity is not a BaseActivity, the activity is
 * null and only the notice and analytics run.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import dortara.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class ExportStatusCollector(
    private val activity: BaseActivity<*>?,
    private val fragment: AiArtResultFragment
) :
    FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        when (value.status) {
            Status.SUCCESS -> {
                activity?.hideLoading()
                // A success without data only hides the loading indicator.
                if (value.data != null) {
                    Analytics.logEvent("export_success", "text2png")
                    // Launched on the fragment's lifecycle scope, so the one-second delay does not
                    // hold up collection of the next result.
                    fragment.lifecycleScope.launch {
                        fragment.binding.eodemresetiamsi.visibility = View.VISIBLE
                        delay(1000)
                        fragment.binding.eodemresetiamsi.visibility = View.GONE
                    }
                }
            }

            Status.ERROR -> {
                activity?.hideLoading()
            }

            Status.LOADING -> {
                activity?.showLoading(false)
            }

            else -> {}
        }
    }
}

/** The result screen's save feedback: the view model's save results, for the screen's lifetime. */
internal suspend fun AiArtResultFragment.collectExportStatus() {
    aiArtViewModel.saveResultFlow.collect(ExportStatusCollector(activity as? BaseActivity<*>, this))
}
