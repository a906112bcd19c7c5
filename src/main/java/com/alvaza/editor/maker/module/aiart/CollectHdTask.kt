package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.util.FakeProgress
import ralvavel.HdResult
import dortara.EventTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * A null task returns at once without collecting. Statuses other than SUCCESS and ERROR are
 * ignored, and only x of 2 or 3 is tracked.
 */
suspend fun AiArtResultFragment.collectHdTask(task: Flow<Resource<HdResult>>?, x: Int, fakeProgress: FakeProgress, original: String) {
    task?.collect {
        when (it.status) {
            Status.SUCCESS -> {
                when (x) {
                    2 -> EventTracker.trackEvent("hd_x2")
                    3 -> EventTracker.trackEvent("hd_x3")
                }
                fakeProgress.finish()
                showHdResult(original, it, x)
                // The loading view stays up 200 ms after the result is shown, so it is hidden
                // after showHdResult has run.
                delay(200)
                hideLoading()
            }
            Status.ERROR -> {
                fakeProgress.finish()
                hideLoading()
                showHdError(original, x)
            }
            else -> {}
        }
    }
}
