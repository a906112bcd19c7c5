/*
 * Wraps the remote picture fetch in a cold flow that turns its outcome into a Resource for
 * collectors.
 */
package com.alvaza.editor.maker.module.home.repository

import com.alvaza.editor.maker.common.Resource
import kotlinx.coroutines.flow.flow

class HomeRepository(
    private val localDataSource: HomeDataSource,
    private val remoteDataSource: HomeDataSource
) {
    /**
     * Each collection fetches again and emits one Resource: success with the response, or error
     * holding the throwable with null data.
     */
    suspend fun fetchModelPicture() = flow {
        kotlin.runCatching {
            this@HomeRepository.remoteDataSource.fetchModelPicture()
        }.onSuccess {
            emit(Resource.success(it))
        }.onFailure {
            it.printStackTrace()
            emit(Resource.error(it, null))
        }
    }
}
