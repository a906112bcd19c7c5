/*
 * Passes the feedback message list to disserendietiamsia under a fixed key and returns its Boolean
 * unchanged.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage

suspend fun setFeedbackList2(list: List<FeedbackMessage>): Boolean =
    milaro.comiteturenimipsum_2.disserendietiamsia("file_key_feedback_cache", list)
