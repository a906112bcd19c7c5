/*
 * A single MutableStateFlow holds the latest unread response, starting from a default
 * FeedbackUnreadResponse. unreadFlow is cold: each collector first makes one server call, and only
 * a success is written through update. It then mirrors the state flow, which never completes.
 * runCatching swallows a failed call, so the collector gets the stored value.
 */
package com.alvaza.editor.maker.common

import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackStatusParams
import com.alvaza.editor.maker.module.feedback.repository.FeedbackRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The unread feedback replies shown as a badge in Mine and Settings. Each collection asks the
 * server first (a failure keeps the last count); loading the chat history clears it.
 */
object UnreadTracker {
    private val unread = MutableStateFlow(FeedbackUnreadResponse())

    fun update(response: FeedbackUnreadResponse) {
        unread.value = response
    }

    fun unreadFlow(): Flow<FeedbackUnreadResponse> = flow {
        runCatching { FeedbackRemoteDataSource().fetchFeedbackUnreadCount(FeedbackStatusParams()) }
            .onSuccess { update(it) }
        emitAll(unread)
    }
}

/** The name Mine uses for the unread badge's source. */
typealias FeedbackRepository = UnreadTracker

/** The name the feedback repository uses for Resource. */
typealias ApiResult<T> = Resource<T>
