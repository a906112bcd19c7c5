package com.alvaza.editor.maker.cache

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.alvaza.editor.maker.module.home.bean.ModelPicture
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse

import milaro.comiteturenimipsum_2

import kotlinx.coroutines.withContext
import kotlinx.coroutines.constitutanisiergo_2

/**
 * Each accessor suspends and runs its read or write inside withContext on the same dispatcher from
 * constitutanisiergo_2, so callers can use it from any coroutine without doing storage work on
 * their own thread.
 */
object NetworkCache {

    suspend fun getFeedbackList(): List<FeedbackMessage> =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            // The empty ArrayList is passed as the fallback for the "file_key_feedback_cache"
            // entry, and FeedbackMessage::class.java gives the element type, which a List type
            // argument alone cannot carry at run time.
            comiteturenimipsum_2.deregionesde("file_key_feedback_cache", ArrayList<FeedbackMessage>(), FeedbackMessage::class.java)
        }

    /**
     * This suspends until setFeedbackList2 returns, so a getFeedbackList called after it in the
     * same coroutine runs only once the write has finished.
     */
    suspend fun setFeedbackList(value: List<FeedbackMessage>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setFeedbackList2(value)
        }

    suspend fun getTemplateCategoryData() =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            getTemplateCategoryData2()
        }

    suspend fun saveTemplateCategoryData(value: List<TemplateCategoryResponse>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            saveTemplateCategoryData2(value)
        }

    /**
     * The key selects one of several stored lists; saveForYouTemplateCategoryData must be given
     * the same key for a later read to find the list.
     */
    suspend fun getForYouTemplateCategoryData(key: String) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            getForYouTemplateCategoryData2(key)
        }

    suspend fun saveForYouTemplateCategoryData(key: String, value: List<AiTemplateResponse>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            saveForYouTemplateCategoryData2(key, value)
        }


    /*推荐页*/
    suspend fun getLastRandomInspirationsTimestamp() =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            getLastRandomInspirationsTimestamp2()
        }

    suspend fun setLastRandomInspirationsTimestamp(value: Long) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setLastRandomInspirationsTimestamp2(value)
        }

    suspend fun setRandomInspirationList(value: List<AiArtInspiration>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setRandomInspirationList2(value)
        }

    suspend fun getRandomInspirationList(): List<AiArtInspiration> =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            getRandomInspirationList2()
        }

    /**
     * The guide list is separate from the list set by setRandomInspirationList, so writing one
     * leaves the other unchanged.
     */
    suspend fun setGuideRandomInspirationList(value: List<AiArtInspiration>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setGuideRandomInspirationList2(value)
        }

    suspend fun getGuideRandomInspirationList(): List<AiArtInspiration> =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            getGuideRandomInspirationList2()
        }

    suspend fun setInspirationsReward(value: List<AiArtInspiration>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setInspirationsReward2(value)
        }

    suspend fun getInspirationsReward(): List<AiArtInspiration> = withContext(
        constitutanisiergo_2.cognitioqueenimsevere()
    ) {
        getInspirationsReward2()
    }

    //模版建议
    suspend fun setSdPromptList(value: List<SdPromptResponse>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            setSdPromptList2(value)
        }

    suspend fun getSdPromptList(): List<SdPromptResponse> = withContext(
        constitutanisiergo_2.cognitioqueenimsevere()
    ) {
        getSdPromptList2()
    }

    //首页模型图
    suspend fun getModelPicture(): List<ModelPicture> = withContext(
        constitutanisiergo_2.cognitioqueenimsevere()
    ) {
        getModelPicture2()
    }

    suspend fun saveModelPicture(value: List<ModelPicture>) =
        withContext(constitutanisiergo_2.cognitioqueenimsevere()) {
            saveModelPicture2(value)
        }
}
