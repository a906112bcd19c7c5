package com.alvaza.editor.maker.module.feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * One message of the feedback chat: from the user or the assistant, text or image; commentTime is
 * in seconds and state is 0 sending, 1 sent, 2 failed.
 */
data class FeedbackMessage(
    @SerializedName("message_id")
    var messageId: Long = 0,
    @SerializedName("text")
    var text: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("message_type")
    var messageType: String = "",
    @SerializedName("comment_time")
    var commentTime: Long = 0,
    @SerializedName("state")
    var state: Int = 1,
)
