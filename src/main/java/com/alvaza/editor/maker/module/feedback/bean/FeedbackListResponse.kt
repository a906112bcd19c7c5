package com.alvaza.editor.maker.module.feedback.bean

import com.google.gson.annotations.SerializedName

/**
 * The feedback chat history.
 */
data class FeedbackListResponse(
    @SerializedName("list") val list: List<FeedbackMessage> = emptyList(),
)
