/*
 * Fetches random inspirations remotely, drops NSFW items for non-VIP users while the filter is
 * enabled, emits the result as a success, then saves it locally as guide or regular inspirations.
 * A failed fetch prints its stack trace and returns without emitting or saving.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import contentfilter.ContentFilterConfig
import kotlinx.coroutines.flow.FlowCollector
import request.RandomInspirationRequest

private suspend fun FlowCollector<Resource<List<AiArtInspiration>>>.emitRandomInspirationFromRemote(
    isGuideRandom: Boolean
) {
    runCatching {
        // The request carries 1 for guide inspirations and 0 otherwise.
        AiArtRepository.remoteDataSource()
            .fetchRandom(RandomInspirationRequest(if (isGuideRandom) 1 else 0))
    }.getOrElse {
        it.printStackTrace()
        return
    }.also {
        val newList = mutableListOf<AiArtInspiration>()
        // Non-VIP users only get non-NSFW items while the filter is on
        if (!VipInfoManager.getInstance().isVip() && ContentFilterConfig.isNsfwFilterEnabled()) {
            newList.addAll(it.filter { it.isNsfw == 0 })
        } else {
            newList.addAll(it)
        }
        emit(Resource.success(newList.toList()))
        if (!isGuideRandom) {
            // Saves the filtered list, not the raw response.
            AiArtRepository.localDataSource().saveRandomInspirations(newList)
        } else {
            AiArtRepository.localDataSource()
                .saveGuideRandomInspirations(newList)
        }
    }
}
