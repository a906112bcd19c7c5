package com.alvaza.editor.maker.module.feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * How many assistant replies the user hasn't read.
 */
data class FeedbackUnreadResponse(
    @SerializedName("unread") val unread: Int = 0,
)
