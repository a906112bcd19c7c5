/*
 * Request bodies for the feedback chat calls. Gson writes each field under the snake_case name in
 * its annotation. The history query names one conversation, the add call carries a conversation id
 * and a list of text or picture messages, and the unread query has no fields of its own.
 */
package com.alvaza.editor.maker.module.feedback.bean.request

import com.google.gson.annotations.SerializedName

/** Body of /client_api/chat/user/qa/list: the chat history of one conversation. */
data class FeedbackListParams(
    @SerializedName("conversation_id") val conversationId: String,
)

/** One message the user sends: a text or the URL of an uploaded picture. */
class AddFeedbackMessage {
    @SerializedName("text")
    var text: String = ""
    @SerializedName("image")
    var image: String = ""
}

/** Body of /client_api/chat/user/qa: the messages to add to the conversation. */
class AddFeedbackParams {
    @SerializedName("conversation_id")
    var conversationId: String = ""
    /**
     * The reference is read-only but the list is not, so callers fill it with add before the body
     * is sent.
     */
    @SerializedName("messages")
    val messages: MutableList<AddFeedbackMessage> = ArrayList()
}

/** Body of /client_api/chat/user/qa/unread: only the common fields. */
class FeedbackStatusParams
