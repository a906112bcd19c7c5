package com.alvaza.editor.maker.module.feedback.bean

/** A common question of the feedback chat, answered locally with [reply]. */
data class FeedbackTopic(val title: String, val reply: String)
