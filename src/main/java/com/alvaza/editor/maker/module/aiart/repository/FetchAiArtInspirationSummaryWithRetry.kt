/*
 * Reads the cache once at the start so the early exit can reuse it. Control then takes one of two
 * routes: an early cache-or-error path, or a single remote call whose success and failure branches
 * each emit once. The elapsed-time padding relies on startTime, which is set only when autoRetry
 * is true.
 */
package com.alvaza.editor.maker.module.aiart.repository

import ads.AdSwitches
import prefs.Prefs
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.util.NetworkMonitor
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import report.ReportHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Serves the cached summaries when the network is limited or the stored flag is not set;
// otherwise fetches from the remote source, filters NSFW entries for non-VIP users and caches the result.
// With autoRetry, each outcome is held back until about three seconds after the start.
internal suspend fun FlowCollector<Resource<List<AiArtInspirationSummary>>>.fetchSummaryWithRetry(
    autoRetry: Boolean,
) {
    val startTime = if (autoRetry) System.currentTimeMillis() else null
    val localDataSource = localDataSource()
    val cachedData: List<AiArtInspirationSummary> = localDataSource.getCachedSummaries()
    val requestCvCounter = Prefs.getBoolean("sp_key_common_request_cv_counter", false)
    // The early path waits a flat three seconds because no request time is measured here.
    if (NetworkMonitor.isNetworkLimited() || !requestCvCounter) {
        if (autoRetry) delay(3000L)
        if (!requestCvCounter) {
            ReportHelper.report(EmptySummaryReporter)
        }
        if (cachedData.isNotEmpty()) {
            emit(Resource.cached(cachedData))
        } else {
            emit(Resource.error(Exception(), null))
        }
        return
    }
    kotlin.runCatching { remoteDataSource().fetchSummaries() }
        .onSuccess { data ->
            val finishTime = if (autoRetry) System.currentTimeMillis() else null
            // Pads the wait to three seconds from the start. For example, starting at 1000 ms and
            // finishing at 1800 ms gives delay(2200). If more than 3000 ms have passed, the value
            // is zero or negative, and delay returns at once.
            if (autoRetry) delay(3000L - requireNotNull(finishTime) + requireNotNull(startTime))
            val summaries = if (!VipInfoManager.getInstance().isVip() && AdSwitches.isNsfwFilterOn()) {
                // Summaries stay in the list even when every one of their inspirations is filtered
                // out.
                data.map { summary ->
                    summary.copy(
                        inspirations = summary.inspirations.filter { inspiration ->
                            inspiration.isNsfw == 0
                        },
                    )
                }
            } else {
                data
            }
            emit(Resource.success(summaries))
            // Saves after emitting, so the cache holds the filtered list that a later early-path
            // read returns.
            localDataSource.saveSummaries(summaries)
        }.onFailure { throwable ->
            val catchTime = if (autoRetry) System.currentTimeMillis() else null
            if (autoRetry) delay(3000L - requireNotNull(catchTime) + requireNotNull(startTime))
            throwable.printStackTrace()
            // Only a failure clears this limiter key; a success leaves it as it is.
            AiArtRateLimiter.clear("inspirationSummaryRateKey")
            emit(Resource.error(throwable, null))
        }
}
