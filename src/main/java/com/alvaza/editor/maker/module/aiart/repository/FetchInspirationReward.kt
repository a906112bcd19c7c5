/*
 * Emits the locally stored inspiration rewards as a cached resource only when the list is
 * non-empty; an empty list completes the flow without emitting anything.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchInspirationReward(): Flow<Resource<List<AiArtInspiration>>> = flow {
    AiArtRepository.localDataSource.getInspirationRewards().takeIf { it.isNotEmpty() }
        ?.also { emit(Resource.cached(it)) }
}
