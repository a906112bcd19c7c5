/*
 * For each error signal, shows a network error toast, tracks a text2png template failure, reports
 * code 6 with the VIP flag, then finishes.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import dortara.Analytics
import analytics.GenerateReporter
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataErrorCollector(
    private val fragment: AiArtGeneratingFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        ToastUtil.show(fragment, R.string.network_error, 3)
        Analytics.track("tpl_fail", "text2png")
        GenerateReporter.report(6, fragment.vipFlag())
        fragment.finishWithUrls()
    }
}
