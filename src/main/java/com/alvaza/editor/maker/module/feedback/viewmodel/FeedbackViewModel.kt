/*
 * Runs a feedback chat: it keeps the visible conversation as a StateFlow list of messages, keeps a
 * fixed list of canned topics, and turns user actions into server requests. Posting text or an
 * image first appends a local "user" message. It then either answers from a matching topic, or
 * uploads the image and sends the message through sendMessages and collects the repository's flow.
 * On an error status the local message gets state 2 through updateMessageState, and on a success
 * status an automatic "assistant" reply is appended. resendMessage repeats the send for an
 * existing message, and fetchFeedbackMessages replaces the whole list with a tip followed by the
 * server history.
 */
package com.alvaza.editor.maker.module.feedback.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.UnreadTracker
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.alvaza.editor.maker.module.feedback.bean.FeedbackTopic
import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import com.alvaza.editor.maker.module.feedback.bean.request.AddFeedbackMessage
import com.alvaza.editor.maker.module.feedback.bean.request.AddFeedbackParams
import com.alvaza.editor.maker.module.feedback.bean.request.FeedbackListParams
import com.alvaza.editor.maker.module.feedback.repository.FeedbackRemoteDataSource
import com.alvaza.editor.maker.module.feedback.repository.FeedbackRepository
import com.alvaza.editor.maker.module.templates.repository.UploadPhotoRepository
import com.alvaza.editor.maker.util.BitmapUtils as ImageUtils
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.ConversationIdGenerator
import pritefen.UploadPhotoParams as FileNameBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel: ViewModel() {
    /**
     * Computed once per ViewModel, so fetching and every send use the same conversation.
     */
    private val conversationId = ConversationIdGenerator.cymelio(BaseApplication.disserendietiamsia.dalvalia())
    private val feedbackRepository = FeedbackRepository(FeedbackRemoteDataSource())
    private val uploadPhotoRepository = UploadPhotoRepository()

    /**
     * Passed as both size arguments of ImageUtils.compressImage before each upload, in both the
     * first post and a resend.
     */
    private val maxImageSize = 1200
    /**
     * The single source for the conversation. Every writer copies the current value into a new
     * list, changes the copy and emits it, so collectors get a new list for each change.
     */
    private val mutableMessages = MutableStateFlow<List<FeedbackMessage>>(emptyList())
    val messages: StateFlow<List<FeedbackMessage>> = mutableMessages.asStateFlow()

    /**
     * postTextMessage matches these titles exactly against the posted text. The refund title
     * starts with a space, so text only matches it if it has that space too.
     */
    private val mutableTopics = MutableStateFlow<List<FeedbackTopic>>(
        listOf(
            FeedbackTopic(
                "Improve effect",
                "We understand that the results may not quite meet your expectations. You can try the following methods to improve the effect:\n" +
                        "1. Increase the weight of keywords. The format looks like this (one boy: 1.1). If the value is too high, it may cause the screen to crash. Please be careful when debugging..\n" +
                        "2.CFG Scale or Sampling Steps parameters can improve the results. Please see the parameter introduction for details.\n" +
                        "3. The style of the generated image may also be a factor. We highly recommend you explore the above options for better results."
            ),
            FeedbackTopic(
                title = "Cannot use vip function",
                reply = "1. Please confirm that you have a real and valid order. You need to purchase a membership to use the membership function.\n" +
                        "2. If there are real and valid orders, please ensure that the network is smooth and try to restart the app multiple times. If the network is normal, the membership status will be reacquired.\n" +
                        "If none of the above resolves your issue, please provide the order number for purchasing the membership. Our technical staff will solve this problem as soon as possible.\n" +
                        "The Google Play order number can be viewed in the email address where you purchased the account. Or view it in google play, google play view path: google play -> account -> payments & subscriptions -> subscriptions and then select your package to view . The order number is a string of numbers starting with \"GPA.\""
            ),
            FeedbackTopic(
                "gender nonconformity",
                "If the gender of the generated image does not match, you can try the following two methods:\n" +
                        "1. Increase the keyword weight. The format looks like this (one boy: 1.1). If the value is too high, it may cause the screen to crash. Please be careful when debugging.\n" +
                        "2. There may be conflicts in the content of the prompt words. For example, (beautiful) is a description that AI mostly recognizes as a female. If you enter (one boy), the gender may be inconsistent. In this case, you need to delete some controversial keywords ."
            ),
            FeedbackTopic(
                title = " Subscription refund",
                reply = "Dear user, I am really sorry for the inconvenience caused to you. The following path to unsubscribe:\n" +
                        "1. open google play\n" +
                        "2. choose account\n" +
                        "3. payments & subscriptions\n" +
                        "4. subscriptions."
            )
        )
    )
    val topics: StateFlow<List<FeedbackTopic>> = mutableTopics.asStateFlow()

    /**
     * Builds the automatic reply from the localized feedback_auto_reply string. The id is the
     * current millisecond clock, and commentTime is that clock in seconds, so 5123 ms becomes 5.
     */
    private fun insertWaitMessage() {
        // Launched rather than suspended, so a caller inside a collect block continues without
        // waiting for the append.
        viewModelScope.launch {
            val message = FeedbackMessage()
            message.messageId = System.currentTimeMillis()
            message.text = BaseApplication.disserendietiamsia.dalvalia().getString(R.string.feedback_auto_reply)
            message.messageType = "assistant"
            message.commentTime = System.currentTimeMillis() / 1000
            val messages = mutableMessages.value.toMutableList()
            messages.add(message)
            mutableMessages.emit(messages)
        }
    }

    /**
     * Same as insertWaitMessage, but the text is the matched topic's reply instead of the fixed
     * auto-reply string.
     */
    private fun insertTopicMessage(topic: FeedbackTopic) {
        viewModelScope.launch {
            val message = FeedbackMessage()
            message.messageId = System.currentTimeMillis()
            message.text = topic.reply
            message.messageType = "assistant"
            message.commentTime = System.currentTimeMillis() / 1000
            val messages = mutableMessages.value.toMutableList()
            messages.add(message)
            mutableMessages.emit(messages)
        }
    }

    // newState: 0 while sending, 1 once sent, 2 when sending failed
    private fun updateMessageState(messageId: Long, newState: Int) {
        // Replaces every entry whose id matches. If no entry matches, an equal list is emitted.
        viewModelScope.launch {
            val messages = mutableMessages.value.toMutableList()
            for (i in 0 until messages.size) {
                val message = messages[i]
                if (message.messageId == messageId) {
                    // A copy is needed because changing the element in place would make the new
                    // list equal to the old one, and MutableStateFlow drops an emitted value that
                    // equals its current value, so collectors would see no change.
                    messages[i] = message.copy(state = newState)
                }
            }
            mutableMessages.emit(messages)
        }
    }

    /**
     * Asks the repository for an upload target in folder "feedback" with suffix ".png", compresses
     * the file, uploads the bytes to uploadUrl and returns accessUrl. A missing target or a failed
     * upload is thrown as an Exception, and callers catch it with runCatching.
     */
    private suspend fun obtainUploadUrl(filePath: String, maxSize: Int): String {
        val fileNameBuilder = FileNameBuilder()
        fileNameBuilder.folder = "feedback"
        fileNameBuilder.suffix = ".png"
        val uploadPhotoResponse = runCatching { uploadPhotoRepository.getUploadPhotoUrl(fileNameBuilder) }.getOrNull()
        if (uploadPhotoResponse == null) {
            throw Exception()
        } else {
            // Reading and compressing the file runs on the IO dispatcher, off the caller's thread.
            val imageBytes = withContext(Dispatchers.IO) {
                return@withContext ImageUtils.compressImage(filePath, maxSize, maxSize)
            }
            val result = runCatching {
                // check turns a false upload result into an exception, so isSuccess holds only
                // when the upload returned true.
                check(uploadPhotoRepository.uploadPhotoSuspend(uploadPhotoResponse.uploadUrl, imageBytes))
            }
            if (result.isSuccess) {
                return uploadPhotoResponse.accessUrl
            } else {
                throw Exception()
            }
        }
    }

    /**
     * Suspends in the caller's scope. The local message keeps the file path as its image, while
     * the request carries the uploaded access URL. Statuses other than ERROR and SUCCESS are
     * ignored.
     */
    suspend fun postImageMessage(filePath: String) {
        val requestMessage = AddFeedbackMessage()

        val messageId = System.currentTimeMillis()
        val message = FeedbackMessage()
        message.messageId = messageId
        message.image = filePath
        // The id and commentTime come from the same clock reading, so commentTime is the id
        // divided by 1000.
        message.commentTime = messageId / 1000
        message.messageType = "user"
        val messages = mutableMessages.value.toMutableList()
        messages.add(message)
        // Emitted before the upload starts, so the message shows at once while the upload runs.
        mutableMessages.emit(messages)
        val result = kotlin.runCatching {
            obtainUploadUrl(filePath, maxImageSize)
        }
        if (result.isFailure) {
            // A failed upload never reaches the server request; only the local message is marked
            // as failed.
            updateMessageState(messageId, 2)
        } else {
            requestMessage.image = result.getOrThrow()
            sendMessages(requestMessage).collect {
                if (it.status == Status.ERROR) {
                    updateMessageState(messageId, 2)
                } else if (it.status == Status.SUCCESS) {
                    insertWaitMessage()
                }
            }
        }
    }

    /**
     * Suspends in the caller's scope. The user's text is shown first, whether the answer comes
     * from a topic or from the server.
     */
    suspend fun postTextMessage(text: String) {
        val requestMessage = AddFeedbackMessage()
        requestMessage.text = text

        val messageId = System.currentTimeMillis()
        val message = FeedbackMessage()
        message.messageId = messageId
        message.text = text
        message.commentTime = messageId / 1000
        message.messageType = "user"
        val messages = mutableMessages.value.toMutableList()
        messages.add(message)
        mutableMessages.emit(messages)

        // A text equal to a topic title is answered locally with the topic's reply
        val topic = mutableTopics.value.firstOrNull { it.title == text }
        if (topic != null) {
            // For a topic match no request is sent; the canned reply follows after 600 ms.
            delay(600)
            insertTopicMessage(topic)
        } else {
            // Same result handling as in postImageMessage: ERROR marks the message as failed and
            // SUCCESS appends the auto-reply.
            sendMessages(requestMessage).collect {
                if (it.status == Status.ERROR) {
                    updateMessageState(messageId, 2)
                } else if (it.status == Status.SUCCESS) {
                    insertWaitMessage()
                }
            }
        }
    }

    /**
     * Each emission of the fetched history replaces the whole list, so messages that exist only
     * locally are dropped.
     */
    fun fetchFeedbackMessages() {
        viewModelScope.launch {
            val params = FeedbackListParams(conversationId)
            feedbackRepository.fetchFeedbackList(params).collect {
                val messages = ArrayList<FeedbackMessage>()
                val message = FeedbackMessage()
                // The tip uses id -1 and no commentTime, so updateMessageState never touches it
                // because posted ids come from the clock.
                message.messageId = -1
                message.text = BaseApplication.disserendietiamsia.dalvalia().getString(R.string.feedback_tip)
                message.messageType = "assistant"
                messages.add(message)

                messages.addAll(it)
                mutableMessages.emit(messages)

                // Runs on every emission: it passes a new FeedbackUnreadResponse to UnreadTracker
                // and stores the current time in seconds as the last message time.
                UnreadTracker.update(FeedbackUnreadResponse())
                val currentTime = System.currentTimeMillis() / 1000
                AppCache.feedbackLastMessageTime = currentTime
            }
        }
    }

    /**
     * The vararg lets several messages share one request under this ViewModel's conversationId. It
     * returns the repository's flow, which callers collect.
     */
    suspend fun sendMessages(vararg messages: AddFeedbackMessage): Flow<Resource<out Any>> {
        val params = AddFeedbackParams()
        params.conversationId = conversationId
        params.messages.addAll(messages)
        return feedbackRepository.postFeedback(params)
    }

    /**
     * Sets state 0 first so the message shows as sending, then sets 1 or 2 from the outcome. A
     * blank image means a text resend.
     */
    fun resendMessage(message: FeedbackMessage) {
        viewModelScope.launch {
            updateMessageState(message.messageId, 0)
            val requestMessage = AddFeedbackMessage()
            if (message.image.isBlank()) {
                requestMessage.text = message.text
                sendMessages(requestMessage).collect {
                    if (it.status == Status.ERROR) {
                        updateMessageState(message.messageId, 2)
                    } else if (it.status == Status.SUCCESS) {
                        updateMessageState(message.messageId, 1)
                        insertWaitMessage()
                    }
                }
            } else {
                val result = kotlin.runCatching {
                    // An image starting with "http" is treated as already uploaded and is sent as
                    // is. Any other value is taken as a local path and uploaded again, which is
                    // what postImageMessage stores.
                    if (message.image.startsWith("http")) {
                        message.image
                    } else {
                        obtainUploadUrl(message.image, maxImageSize)
                    }
                }
                if (result.isSuccess) {
                    requestMessage.image = result.getOrThrow()
                    sendMessages(requestMessage).collect {
                        if (it.status == Status.ERROR) {
                            updateMessageState(message.messageId, 2)
                        } else if (it.status == Status.SUCCESS) {
                            updateMessageState(message.messageId, 1)
                            insertWaitMessage()
                        }
                    }
                } else {
                    // A failed upload leaves the message at state 2 without sending anything.
                    updateMessageState(message.messageId, 2)
                }
            }
        }
    }
}
