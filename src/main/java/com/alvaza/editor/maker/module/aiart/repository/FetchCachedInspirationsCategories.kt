/*
 * Reads the locally stored inspiration categories and emits exactly one value: a cached resource
 * holding them when the list is non-empty, otherwise an empty resource.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchCachedInspirationsCategories(): Flow<Resource<List<InspirationsCategory>>> =
    flow {
        AiArtRepository.localDataSource.getInspirationsCategories().takeIf { it.isNotEmpty() }
            ?.also { localData ->
                emit(Resource.cached(localData))
            } ?: emit(Resource.empty())
    }
