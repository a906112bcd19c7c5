/*
 * Reads the saved style list from the local data source and emits it to the collector as a cached
 * resource.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<AiArtStyle>>>.emitCachedAiArtStyles() {
    val finalAiArtStyles: List<AiArtStyle> = AiArtRepository.localDataSource().fetchAiArtStyles()
    emit(Resource.cached(finalAiArtStyles))
}
