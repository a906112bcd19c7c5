/*
 * Wraps each call to the remote feedback source in a cold Flow, so nothing runs until a collector
 * subscribes. The list call stores each successful result in NetworkCache and serves the cached
 * list when the network yields nothing. The other two calls turn success or a thrown error into a
 * single emitted ApiResult.
 */
package com.alvaza.editor.maker.module.feedback.repository

import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.common.ApiResult
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import com.alvaza.editor.maker.module.feedback.bean.request.AddFeedbackParams
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackListParams
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackStatusParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty

class FeedbackRepository(private val feedbackRemoteDataSource: FeedbackRemoteDataSource) {

    suspend fun fetchFeedbackList(params: FeedbackListParams): Flow<List<FeedbackMessage>> {
        return flow<List<FeedbackMessage>> {
            // A thrown error emits nothing here, which leaves the flow empty and triggers the
            // onEmpty fallback below.
            runCatching {
                feedbackRemoteDataSource.fetchFeedbackList(params)
            }.onSuccess { list ->
                NetworkCache.setFeedbackList(list)
                emit(list)
            }.onFailure { }
        }.onEmpty {
            // Nothing came from the network, fall back to the cached list
            val data = NetworkCache.getFeedbackList()
            // With an empty cache nothing is emitted, so the collector sees the flow complete with
            // no value.
            if (data.isNotEmpty()) {
                emit(data)
            }
        }
    }

    suspend fun postFeedback(params: AddFeedbackParams): Flow<ApiResult<Any>> {
        return flow<ApiResult<Any>> {
            runCatching {
                feedbackRemoteDataSource.postFeedback(params)
            }.onSuccess {
                // The response is dropped, so callers only learn that the post succeeded.
                emit(ApiResult.success(null))
            }.onFailure {
                emit(ApiResult.error(it, null))
            }
        }
    }

    suspend fun fetchFeedbackUnreadCount(params: FeedbackStatusParams): Flow<ApiResult<FeedbackUnreadResponse>> {
        return flow<ApiResult<FeedbackUnreadResponse>> {
            runCatching {
                feedbackRemoteDataSource.fetchFeedbackUnreadCount(params)
            }.onSuccess {
                emit(ApiResult.success(it))
            }.onFailure {
                // Only this call also prints the error before wrapping it.
                it.printStackTrace()
                emit(ApiResult.error(it, null))
            }
        }
    }
}
