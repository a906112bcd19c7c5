/*
 * Each call wraps its body with RequestContent.create, sends it through AiArtClient's service and
 * unwraps the reply with requireData. Callers receive the payload itself, or an exception when
 * requireData rejects the reply.
 */
package com.alvaza.editor.maker.module.feedback.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import com.alvaza.editor.maker.module.feedback.bean.request.AddFeedbackParams
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackListParams
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackStatusParams
import com.alvaza.editor.maker.util.requireData

/** The feedback chat's server calls; a failed call throws. */
class FeedbackRemoteDataSource {

    /**
     * Only the list field of the reply is passed on; the response wrapper is dropped here.
     */
    suspend fun fetchFeedbackList(params: FeedbackListParams): List<FeedbackMessage> =
        AiArtClient.service.getFeedbackList(RequestContent.create(params)).requireData().list

    /**
     * The reply's data is returned untyped. A call that returns at all means the post was
     * accepted.
     */
    suspend fun postFeedback(params: AddFeedbackParams): Any? =
        AiArtClient.service.postFeedback(RequestContent.create(params)).requireData()

    /**
     * Unlike the other two calls, the whole response is returned, so callers read unread
     * themselves.
     */
    suspend fun fetchFeedbackUnreadCount(params: FeedbackStatusParams): FeedbackUnreadResponse =
        AiArtClient.service.getFeedbackUnread(RequestContent.create(params)).requireData()
}
