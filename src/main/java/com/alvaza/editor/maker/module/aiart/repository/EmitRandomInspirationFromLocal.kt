/*
 * Reads either the guide or the regular random inspirations from the local data source and emits
 * them to the collector as a cache-sourced resource.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<List<AiArtInspiration>>>.emitRandomInspirationFromLocal(
    isGuideRandom: Boolean
) {
    val list = if (isGuideRandom) {
        AiArtRepository.localDataSource().fetchGuideRandomInspirations()
    } else {
        AiArtRepository.localDataSource().fetchRandomInspirations()
    }
    // When storage is empty, nothing is emitted at all.
    if (list.isNotEmpty()) {
        emit(Resource.fromCache(list))
    }
}
