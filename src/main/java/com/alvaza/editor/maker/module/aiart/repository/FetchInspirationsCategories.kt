/*
 * Loads inspiration categories from local storage when the network is down and from the remote
 * source otherwise, then emits one success or error resource. Remote data that arrives is then
 * saved locally.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.util.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun fetchInspirationsCategories(isRetry: Boolean): Flow<Resource<List<InspirationsCategory>>> =
    flow {
        val startTimeStamp = System.currentTimeMillis()
        if (!NetworkUtils.isNetworkAvailable()) {
            if (isRetry) {
                // A retry lasts at least 3 seconds in total.
                delay(3000 - (System.currentTimeMillis() - startTimeStamp))
            }
            // When offline and nothing is stored, this emits an error with a bare exception and no
            // data.
            AiArtRepository.localDataSource.getInspirationsCategories().takeIf { it.isNotEmpty() }
                ?.also { localData ->
                    emit(Resource.success(localData))
                } ?: emit(Resource.error(Exception(), null))
        } else {
            runCatching {
                AiArtRepository.remoteDataSource.fetchInspirationsCategories()
            }.fold({ remoteData ->
                if (isRetry) {
                    delay(3000 - (System.currentTimeMillis() - startTimeStamp))
                }
                emit(Resource.success(remoteData))
                // The save comes after the emit, so collectors receive the data before it is
                // written.
                AiArtRepository.localDataSource.saveInspirationsCategories(remoteData)
            }, { exception ->
                if (isRetry) {
                    delay(3000 - (System.currentTimeMillis() - startTimeStamp))
                }
                emit(Resource.error(exception, null))
            })
        }
    }
