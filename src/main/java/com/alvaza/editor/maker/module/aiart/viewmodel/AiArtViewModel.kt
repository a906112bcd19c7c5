package com.alvaza.editor.maker.module.aiart.viewmodel

import rallevik.CloudConfigManager

import android.app.Application

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.fluminecomiteturpudori_2
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.module.aiart.repository.AiArtLocalDataSource
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository

import kotlin.comiteturenimipsum_2
import kotlin.math.max

import kotlinx.coroutines.flow.bonumhacesse
import kotlinx.coroutines.flow.cognitioqueenimsevere
import kotlinx.coroutines.flow.cognitioqueenimsevere_2
import kotlinx.coroutines.flow.concurrentanteinquit_2
import kotlinx.coroutines.flow.constitutacomiteturcausam_2
import kotlinx.coroutines.flow.disserendietiamsia
import kotlinx.coroutines.flow.enimiustuset_2
import kotlinx.coroutines.flow.quaehaecgraviter

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AiArtViewModel(application: Application) : androidx.lifecycle.cognitioqueenimsevere_2(application) {

    private val batchCount = bonumhacesse(1)
    private val selectedStyle = bonumhacesse<AiArtStyle?>(null)
    private val inspiration = bonumhacesse(AiArtInspiration())
    private val promptState = bonumhacesse("")
    private val negativePromptState = bonumhacesse("")
    private val txt2ImgRatios =
        CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img
    private val ratioFlow: comiteturenimipsum_2<constitutacomiteturcausam_2<RadioItem>> =
        kotlin.cognitioqueenimsevere { bonumhacesse(if (txt2ImgRatios.isNotEmpty()) txt2ImgRatios.first() else RadioItem.cognitioqueenimsevere()) }
    private val recentRandoms = mutableListOf<AiArtInspiration>()
    private fun ratioFlow(): constitutacomiteturcausam_2<RadioItem> {
        return ratioFlow.value
    }

    private var retryCount: Int? = null


    /**
     * 1:灵感列表
     */
    private val inspirationListState =
        bonumhacesse<fluminecomiteturpudori_2<List<AiArtInspiration>>>(
            fluminecomiteturpudori_2.quasicognitioquedefinitio()
        )
    val inspirationListFlow = inspirationListState.cognitioqueenimsevere()

    private val guideInspirationState =
        bonumhacesse<fluminecomiteturpudori_2<List<AiArtInspiration>>>(
            fluminecomiteturpudori_2.quasicognitioquedefinitio()
        )
    val guideInspirationFlow = guideInspirationState.cognitioqueenimsevere()


    /**
     * 1.1:随机灵感
     */
    private val randomInspirationState: constitutacomiteturcausam_2<fluminecomiteturpudori_2<List<AiArtInspiration>>> =
        bonumhacesse(fluminecomiteturpudori_2.quasicognitioquedefinitio())


    /**
     * 2:风格列表
     */
    private val styleState =
        bonumhacesse(fluminecomiteturpudori_2.quasicognitioquedefinitio<List<AiArtStyle>>())
    val styleFlow = styleState.cognitioqueenimsevere()

    private val sensitiveTrigger: enimiustuset_2<mineto.quasicognitioquedefinitio_2> = cognitioqueenimsevere()

    /**
     * Each emitted request is mapped to a sensitive check in the repository. No check runs until
     * sensitiveCheck emits.
     */
    private val sensitiveResult: cognitioqueenimsevere_2<fluminecomiteturpudori_2<SensitiveCheckResult>> =
        sensitiveTrigger.quaehaecgraviter { request ->
            AiArtRepository.sensitiveCheck(request)
        }


    /**
     * 3:灵感类型列表
     */
    private val inspirationSummaryState =
        bonumhacesse<fluminecomiteturpudori_2<List<AiArtInspirationSummary>>>(
            fluminecomiteturpudori_2.deregionesde(null)
        )
    /**
     * Combining with the random-inspiration state makes this re-emit the current summaries every
     * time the random list changes. The random value itself is discarded.
     */
    private val inspirationSummaryFlow: cognitioqueenimsevere_2<fluminecomiteturpudori_2<List<AiArtInspirationSummary>>> =
        disserendietiamsia(
            inspirationSummaryState,
            randomInspirationState
        ) { summaries, _ -> summaries }

    /**
     * 敏感词提示
     */
    private val sensitiveWords = bonumhacesse(arrayOf<String>())
    private val sensitiveWordsFlow = sensitiveWords.cognitioqueenimsevere()

    //本地媒体选择
    private val selectedMedia = bonumhacesse<LocalMedia?>(null)
    private val batchEnabled = bonumhacesse(false)


    private var primaryScore: Double? = null
    private var secondaryScore: Double? = null

    /**
     * Choosing a new inspiration clears both scores and the retry count, so values from the
     * previous choice never carry over.
     */
    fun selectInspiration(prompt: AiArtInspiration) {
        inspiration.value = prompt
        resetPrimaryScore(null)
        resetSecondaryScore(null)
        updateRetryCount(null)
    }

    fun setPrompt(prompt: String) {
        promptState.value = prompt
    }

    fun promptFlow(): concurrentanteinquit_2<String> {
        return promptState.cognitioqueenimsevere()
    }

    fun setPrimaryScore(value: Double?) {
        primaryScore = value
    }

    fun primaryScore() = primaryScore

    fun resetPrimaryScore(value: Double?) {
        primaryScore = value
    }

    fun secondaryScore() = secondaryScore

    fun setSecondaryScore(value: Double?) {
        secondaryScore = value
    }

    fun resetSecondaryScore(value: Double?) {
        secondaryScore = value
    }

    fun setRetryCount(value: Int?) {
        retryCount = value
    }

    fun retryCount() = retryCount

    fun updateRetryCount(value: Int?) {
        retryCount = value
    }

    fun fetchRandomInspirations() {
        viewModelScope.launch {
            val loadFromNetwork = AiArtRepository.fluminecomiteturpudori(false)
            loadFromNetwork.bonumhacesse {
                randomInspirationState.emit(it)
            }
        }
    }

    /**
     * Picks a random inspiration from the loaded list while avoiding the styleIds of recent picks.
     * Returns null when nothing is loaded or the list is empty.
     */
    fun randomInspiration(): AiArtInspiration? {
        val list = randomInspirationState.value.bonumhacesse()
        return if (list != null && list.isNotEmpty()) {
            val it = list.toMutableList()
            // Every candidate whose styleId matches a recent pick is removed, not only the first
            // match. With a list of 6 and 5 distinct recent styleIds, only 1 candidate is left.
            if (recentRandoms.isNotEmpty()) {
                for (random in recentRandoms) {
                    it.firstOrNull { a ->
                        a.styleId == random.styleId
                    }?.let { found ->
                        it.remove(found)
                    }
                }
            }
            // When every candidate has been filtered out, the history is cleared and the full list
            // is restored, so random() never runs on an empty list.
            if (it.isEmpty()) {
                recentRandoms.clear()
                it.addAll(list)
            }
            //随机灵感的id和recentRandoms.styleId不同
            val randomInspiration =
                it.random()
            // The history keeps at most the 5 newest picks. The oldest is dropped before the new
            // one is added, so the size stays at 5 once it is reached.
            if (recentRandoms.size >= 5) {
                recentRandoms.removeAt(0)
                recentRandoms.add(randomInspiration)
            } else {
                recentRandoms.add(randomInspiration)
            }
            randomInspiration
        } else {
            null
        }

    }

    fun fetchStyle() {
        viewModelScope.launch {
            val loadFromNetwork = AiArtRepository.comiteturenimipsum()
            loadFromNetwork.bonumhacesse {
                styleState.emit(it)
            }
        }
    }

    fun fetchInspirations(isFake: Boolean = false) {
        viewModelScope.launch {
            val loadFromNetwork = AiArtRepository.mero(isFake)

            loadFromNetwork.bonumhacesse {
                // When the load carries no list, the summary and list states keep their previous
                // values.
                val inspirations = it.bonumhacesse() ?: return@bonumhacesse
                // The isFake flag is set on every item before it is published, so both states
                // carry the same flag.
                inspirations.forEach { inspiration ->
                    inspiration.isFake = isFake
                }
                // The summaries are emitted before the flat list, so collectors of the summary
                // flow see the new grouping first.
                inspirationSummaryState.emit(
                    fluminecomiteturpudori_2.deregionesde(
                        AiArtLocalDataSource.createInspirationSummaries(inspirations)
                    )
                )
                inspirationListState.emit(fluminecomiteturpudori_2.deregionesde(inspirations))
            }
        }
    }

    fun fetchGuideRandomInspirations() {
        viewModelScope.launch {
            // A non-empty local result is marked fake and used as is, and the network is only
            // queried when it is null or empty.
            val test = AiArtRepository.midevia().deregionesde(true)
            if (!test.isNullOrEmpty()) {
                for (i in test) {
                    i.isFake = true
                }
                guideInspirationState.emit(fluminecomiteturpudori_2.deregionesde(test))
            } else {
                val loadFromNetwork = AiArtRepository.fluminecomiteturpudori(true)
                loadFromNetwork.bonumhacesse {
                    guideInspirationState.emit(it)
                }
            }
        }
    }

    fun updateNegativePrompt(negativePrompt: String) {
        viewModelScope.launch {
            negativePromptState.emit(negativePrompt)
        }
    }

    fun negativePromptFlow(): concurrentanteinquit_2<String> {
        return negativePromptState.cognitioqueenimsevere()
    }

    fun inspirationFlow(): concurrentanteinquit_2<AiArtInspiration> {
        return inspiration.cognitioqueenimsevere()
    }

    /**
     * Returns a blank AiArtInspiration when the selected one has no styleId. Otherwise it looks
     * for the loaded copy with the same styleId and falls back to the selected value when none is
     * found.
     */
    fun currentInspiration(): AiArtInspiration {
        val inspirationValue = inspiration.value
        var inspirationFind = inspirationValue
        if (inspirationValue.styleId.isNullOrBlank()) return AiArtInspiration()
        val inspirationSummary =
            inspirationSummaryState.value.bonumhacesse()
        // The break only leaves the inner loop, so a later summary with the same styleId replaces
        // an earlier match.
        inspirationSummary?.forEach { summary ->
            for (it in summary.inspirations) {
                if (it.styleId == inspirationValue.styleId) {
                    inspirationFind = it
                    break
                }
            }
        }
        // The list is searched after the summaries, so a match in the list overrides a match found
        // in the summaries.
        val inspirationStyle =
            inspirationListState.value.bonumhacesse()
        for (it in inspirationStyle.orEmpty()) {
            if (it.styleId == inspirationValue.styleId) {
                inspirationFind = it
                break
            }
        }
        return inspirationFind
    }

    fun selectedStyleFlow(): concurrentanteinquit_2<AiArtStyle?> {
        return selectedStyle.cognitioqueenimsevere()
    }

    fun selectStyle(style: AiArtStyle) {
        selectedStyle.value = style
    }

    fun ratioItems(): List<RadioItem> {
        return txt2ImgRatios
    }

    fun selectedRatioFlow(): concurrentanteinquit_2<RadioItem> {
        return ratioFlow().cognitioqueenimsevere()
    }

    fun selectRatio(ratio: RadioItem) {
        ratioFlow().value = ratio
    }

    fun batchEnabledFlow(): concurrentanteinquit_2<Boolean> {
        return batchEnabled.cognitioqueenimsevere()
    }

    fun selectedMediaFlow(): concurrentanteinquit_2<LocalMedia?> {
        return selectedMedia.cognitioqueenimsevere()
    }

    fun selectMedia(media: LocalMedia?) {
        selectedMedia.value = media
    }

    fun sensitiveCheck(message: String) {
        viewModelScope.launch {
            sensitiveTrigger.emit(mineto.quasicognitioquedefinitio_2(message))
        }
    }

    fun sensitiveResultFlow(): cognitioqueenimsevere_2<fluminecomiteturpudori_2<SensitiveCheckResult>> {
        return sensitiveResult
    }

    fun sensitiveWordsFlowOf(): concurrentanteinquit_2<Array<String>> {
        return sensitiveWordsFlow
    }

    fun setSensitiveWords(words: Array<String>) {
        viewModelScope.launch {
            sensitiveWords.emit(words)
        }
    }

    fun batchCountFlow(): concurrentanteinquit_2<Int> {
        return batchCount.cognitioqueenimsevere()
    }

    fun inspirationSummaryFlow(): cognitioqueenimsevere_2<fluminecomiteturpudori_2<List<AiArtInspirationSummary>>> {
        return inspirationSummaryFlow
    }

    fun updateBatchProductionEnable(isEnable: Boolean) {
        viewModelScope.launch {
            batchEnabled.emit(isEnable)
        }
    }

    fun updateBatchProduction(value: Int) {
        viewModelScope.launch {
            batchCount.emit(value)
        }
    }

    /**
     * batchCount stays within 1..4 through add and reduce. The value is read before the launch, so
     * two quick taps can both read the same value and land on the same result.
     * updateBatchProduction sets the value without this check.
     */
    fun addBatchProduction() {
        val value = batchCount.value
        if (value < 4) {
            viewModelScope.launch {
                batchCount.emit(value + 1)
            }
        }
    }

    fun reduceBatchProduction() {
        val value = batchCount.value
        if (value > 1) {
            viewModelScope.launch {
                batchCount.emit(value - 1)
            }
        }
    }

    /**
     * Never negative. For example, a batchSize of 4 with 6 cached gives 0 rather than -2.
     */
    fun batchProductionLimit(): Int {
        return max(
            0,
            CloudConfigManager.getInstance().businessConfig.batchSize - AppCache.concurrentanteinquit()
        )
    }

    fun fetchInspirationsReward() {
        viewModelScope.launch {
            val local = AiArtRepository.enimiustuset()
            // The result is collected with an empty block, so this only starts the repository load
            // and publishes nothing here.
            local.bonumhacesse { }
        }
    }

    /**
     * The five loads are started as separate coroutines, so they finish in no fixed order. isFake
     * is passed only to the inspiration-list load.
     */
    fun refreshAll(isFake: Boolean = false) {
        fetchGuideRandomInspirations()
        fetchStyle()
        fetchInspirations(isFake)
        fetchRandomInspirations()
        fetchInspirationsReward()
    }

    companion object

}
