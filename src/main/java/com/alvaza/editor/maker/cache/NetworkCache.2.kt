/*
 * Gives coroutine callers read and write access to cached app data: feedback messages, template
 * categories, per-key "for you" templates, inspiration lists, a timestamp, prompt suggestions and
 * model pictures. Every method wraps its work in withContext(Dispatchers.IO), so the work runs on
 * the IO pool and the caller only suspends. Most methods forward to a same-named function ending
 * in 2. The feedback read calls comiteturenimipsum_2.deregionesde directly, and the prompt write
 * goes to SdPromptStore. The object holds no fields, so any shared state lives in those callees.
 */
package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.alvaza.editor.maker.module.home.bean.ModelPicture
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse

import milaro.comiteturenimipsum_2

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object NetworkCache {

    /**
     * Passes the key "file_key_feedback_cache", a new ArrayList and FeedbackMessage::class.java,
     * because a List's element type is erased at runtime on the JVM.
     */
    suspend fun getFeedbackList(): List<FeedbackMessage> =
        withContext(Dispatchers.IO) {
            comiteturenimipsum_2.deregionesde("file_key_feedback_cache", ArrayList<FeedbackMessage>(), FeedbackMessage::class.java)
        }

    /**
     * No return type is declared, so it is inferred from whatever setFeedbackList2 returns through
     * withContext.
     */
    suspend fun setFeedbackList(value: List<FeedbackMessage>) =
        withContext(Dispatchers.IO) {
            setFeedbackList2(value)
        }

    suspend fun getTemplateCategoryData() =
        withContext(Dispatchers.IO) {
            getTemplateCategoryData2()
        }

    suspend fun saveTemplateCategoryData(value: List<TemplateCategoryResponse>) =
        withContext(Dispatchers.IO) {
            saveTemplateCategoryData2(value)
        }

    /**
     * The key is forwarded unchanged, so reads find data only under the same key string that
     * saveForYouTemplateCategoryData was given.
     */
    suspend fun getForYouTemplateCategoryData(key: String) =
        withContext(Dispatchers.IO) {
            getForYouTemplateCategoryData2(key)
        }

    suspend fun saveForYouTemplateCategoryData(key: String, value: List<AiTemplateResponse>) =
        withContext(Dispatchers.IO) {
            saveForYouTemplateCategoryData2(key, value)
        }


    /*推荐页*/
    suspend fun getLastRandomInspirationsTimestamp() =
        withContext(Dispatchers.IO) {
            getLastRandomInspirationsTimestamp2()
        }

    /**
     * The Long is passed through as is, with no check on its sign or range.
     */
    suspend fun setLastRandomInspirationsTimestamp(value: Long) =
        withContext(Dispatchers.IO) {
            setLastRandomInspirationsTimestamp2(value)
        }

    suspend fun setRandomInspirationList(value: List<AiArtInspiration>) =
        withContext(Dispatchers.IO) {
            setRandomInspirationList2(value)
        }

    suspend fun getRandomInspirationList(): List<AiArtInspiration> =
        withContext(Dispatchers.IO) {
            getRandomInspirationList2()
        }

    suspend fun setGuideRandomInspirationList(value: List<AiArtInspiration>) =
        withContext(Dispatchers.IO) {
            setGuideRandomInspirationList2(value)
        }

    suspend fun getGuideRandomInspirationList(): List<AiArtInspiration> =
        withContext(Dispatchers.IO) {
            getGuideRandomInspirationList2()
        }

    suspend fun setInspirationsReward(value: List<AiArtInspiration>) =
        withContext(Dispatchers.IO) {
            setInspirationsReward2(value)
        }

    suspend fun getInspirationsReward(): List<AiArtInspiration> = withContext(
        Dispatchers.IO
    ) {
        getInspirationsReward2()
    }

    //模版建议
    suspend fun setSdPromptList(value: List<SdPromptResponse>) =
        withContext(Dispatchers.IO) {
            // Only this write goes to SdPromptStore, while the matching read below calls
            // getSdPromptList2.
            SdPromptStore.setSdPromptList(value)
        }

    suspend fun getSdPromptList(): List<SdPromptResponse> = withContext(
        Dispatchers.IO
    ) {
        getSdPromptList2()
    }

    //首页模型图
    suspend fun getModelPicture(): List<ModelPicture> = withContext(
        Dispatchers.IO
    ) {
        getModelPicture2()
    }

    /**
     * The list is handed on as given, and nothing here checks it for being empty or having
     * duplicates.
     */
    suspend fun saveModelPicture(value: List<ModelPicture>) =
        withContext(Dispatchers.IO) {
            saveModelPicture2(value)
        }
}
