package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import kotlinx.coroutines.flow.FlowCollector

// Emits the cached summaries, or an error when the cache is empty.
internal suspend fun FlowCollector<Resource<List<AiArtInspirationSummary>>>.emitCachedSummaries() {
    // Reads only the local store and never reaches the network.
    val cachedData = localDataSource().getCachedSummaries()
    if (cachedData.isNotEmpty()) {
        emit(Resource.cached(cachedData))
    } else {
        // An empty cache is reported as an error, never as an empty success list.
        emit(Resource.error())
    }
}
