/*
 * Fetches styles remotely and emits success or error to the collector; on retries either outcome
 * waits until three seconds have passed since the call began.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import config.ContentConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<AiArtStyle>>>.emitAiArtStyles(isRetry: Boolean) {
    val startTime = System.currentTimeMillis()
    runCatching {
        AiArtRepository.remoteDataSource.fetchAiArtStyle()
    }.onSuccess {
        if (isRetry) {
            // a retry takes at least three seconds in total
            delay(3000 - (System.currentTimeMillis() - startTime))
        }
        // Non-VIP users inside the isPornTime window keep only styles with isNsfw == 0; that
        // filtered list is both cached and emitted.
        val nsfwFilter = if (!VipInfoManager.instance.isVip() && ContentConfig.isPornTime()) {
            it.filter { it.isNsfw == 0 }
        } else it
        AiArtRepository.localDataSource().saveAiArtStyles(nsfwFilter)
        emit(Resource.success(nsfwFilter))
    }.onFailure {
        if (isRetry) {
            // A 1200 ms fetch waits 1800 ms here; past 3000 ms the delay is negative and returns
            // at once.
            delay(3000 - (System.currentTimeMillis() - startTime))
        }
        emit(Resource.error(it, null))
        it.printStackTrace()
    }
}
