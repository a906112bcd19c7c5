/*
 * Handles a network error signal by showing a network error toast, reporting a template failure
 * with the category and template id, and then finishing processing.
 */
package com.alvaza.editor.maker.module.templates

import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import dortara.Analytics
import kotlinx.coroutines.flow.FlowCollector

class NetworkErrorCollector(private val fragment: TemplateProcessFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        ToastUtil.show(
            fragment,
            R.string.network_error,
            3
        )
        Analytics.report(
            "tpl_fail",
            fragment.viewModel.reportCategory,
            fragment.viewModel.template.value?.id
        )
        fragment.finishProcessing()
    }
}
