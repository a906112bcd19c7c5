/*
 * Collects an HD result flow for the fragment; a null flow collects nothing. On success it logs
 * the scale factor, stops the simulated progress and hands the result over. On error it stops
 * progress and reports failure. Any other status is ignored.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.util.ProgressSimulator as FakeProgress
import ralvavel.SdResult as HdResult
import dortara.Analytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

suspend fun AiArtResultFragment.collectHdTask(task: Flow<Resource<HdResult>>?, x: Int, fakeProgress: FakeProgress, original: String) {
    task?.collect {
        when (it.status) {
            Status.SUCCESS -> {
                when (x) {
                    2 -> Analytics.logEvent("hd_x2")
                    3 -> Analytics.logEvent("hd_x3")
                }
                fakeProgress.cancel()
                onHdTaskResult(original, it, x)
                // Waits 200 ms after the result is delivered before hiding the loader, while on
                // error the loader is hidden before the failure call.
                delay(200)
                hideHdLoading()
            }
            Status.ERROR -> {
                fakeProgress.cancel()
                hideHdLoading()
                onHdTaskFailed(original, x)
            }
            else -> {}
        }
    }
}
