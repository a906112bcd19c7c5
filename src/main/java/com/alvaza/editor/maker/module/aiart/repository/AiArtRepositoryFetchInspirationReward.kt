/*
 * Fetches inspiration rewards remotely, drops isNsfw entries for non-VIP users while isPornTime
 * holds, emits the result as success and then saves it locally; failures are only printed and emit
 * nothing.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import config.ContentConfig
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<AiArtInspiration>>>.emitInspirationRewards() {
    runCatching {
        AiArtRepository.remoteDataSource.fetchInspirationReward()
    }.onSuccess {
        val canShowAdsList = mutableListOf<AiArtInspiration>()
        if (!VipInfoManager.instance.isVip() && ContentConfig.isPornTime()) {
            canShowAdsList.addAll(it.toMutableList().filter { it.isNsfw == 0 })
        } else {
            canShowAdsList.addAll(it)
        }
        emit(Resource.success(canShowAdsList.toList()))
        // Saving comes after emit, so it runs only once the collector has handled the emitted
        // list.
        AiArtRepository.localDataSource().saveInspirationRewards(canShowAdsList)
    }.onFailure {
        it.printStackTrace()
    }
}
