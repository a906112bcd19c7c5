/*
 * Holds the AI art screen's state as flows: the chosen inspiration, prompt and negative prompt,
 * style, aspect ratio, reference media, batch settings and advanced numbers, plus the loaded lists
 * of inspirations, styles, random, guide and reward inspirations. Each fetch method launches in
 * viewModelScope, collects a repository flow and emits every Resource into its matching state;
 * refreshAll starts five of these loads at once, with no order between them. Sensitive checks are
 * pushed into a shared trigger that flatMapLatest turns into repository calls. Lookups such as
 * findCurrentInspiration and randomInspiration read the states' current values synchronously, so
 * they see loading or empty data until the loads have emitted.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import rallevik.CloudConfigManager

import android.app.Application
import android.os.Bundle
import com.alvaza.editor.maker.common.Status

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.module.aiart.repository.AiArtLocalDataSource
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository

import kotlin.math.max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.delay

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Many states are exposed under two accessor names, an older one and one used by the tab and
 * dialog code further down; both read or write the same flow.
 */
class AiArtViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {

    /**
     * Starts at one picture; addBatchProduction and reduceBatchProduction keep it within 1..4, but
     * updateBatchProduction and setBatchCount store any value given.
     */
    private val batchCount = MutableStateFlow(1)
    internal val selectedStyle = MutableStateFlow<AiArtStyle?>(null)
    private val inspiration = MutableStateFlow(AiArtInspiration())
    private val promptState = MutableStateFlow("")
    private val negativePromptState = MutableStateFlow("")
    /**
     * Read once, when the view model is built; ratioItems returns this same list, and the ratio
     * flow starts from its first entry.
     */
    private val txt2ImgRatios =
        CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img
    /**
     * Built on first access; when the config list is empty, the selection starts from
     * RadioItem.cognitioqueenimsevere() instead.
     */
    private val ratioFlow: Lazy<MutableStateFlow<RadioItem>> =
        lazy { MutableStateFlow(if (txt2ImgRatios.isNotEmpty()) txt2ImgRatios.first() else RadioItem.cognitioqueenimsevere()) }
    /**
     * The latest picks of randomInspiration, oldest first and at most five; their styleIds are
     * left out of the next pick.
     */
    private val recentRandoms = mutableListOf<AiArtInspiration>()
    private fun ratioFlow(): MutableStateFlow<RadioItem> {
        return ratioFlow.value
    }

    /**
     * Null means not set; selectInspiration clears it together with both scores.
     */
    private var retryCount: Int? = null


    /**
     * 1:灵感列表
     */
    private val inspirationListState =
        MutableStateFlow<Resource<List<AiArtInspiration>>>(
            Resource.loading()
        )
    /**
     * Read-only view of the flat list; it is fed by the fake path of fetchInspirations and by the
     * inspirations collector.
     */
    val inspirationListFlow = inspirationListState.asStateFlow()

    private val guideInspirationState =
        MutableStateFlow<Resource<List<AiArtInspiration>>>(
            Resource.loading()
        )
    /**
     * Guide inspirations, from local data when there are any, otherwise from the network.
     */
    val guideInspirationFlow = guideInspirationState.asStateFlow()


    /**
     * 1.1:随机灵感
     */
    private val randomInspirationState: MutableStateFlow<Resource<List<AiArtInspiration>>> =
        MutableStateFlow(Resource.loading())


    /**
     * 2:风格列表
     */
    private val styleState =
        MutableStateFlow(Resource.loading<List<AiArtStyle>>())
    /**
     * Starts as loading and then holds each Resource that fetchStyle collects.
     */
    val styleFlow = styleState.asStateFlow()

    /**
     * Has no replay, so a check emitted while nothing collects sensitiveResult is dropped.
     */
    private val sensitiveTrigger: MutableSharedFlow<mineto.quasicognitioquedefinitio_2> = MutableSharedFlow()

    /**
     * flatMapLatest cancels a running check when a newer request arrives, so only the latest
     * message's result is delivered; every collector subscribes separately and makes its own
     * repository call.
     */
    private val sensitiveResult: Flow<Resource<SensitiveCheckResult>> =
        sensitiveTrigger.flatMapLatest { request ->
            AiArtRepository.sensitiveCheck(request)
        }


    /**
     * 3:灵感类型列表
     */
    private val inspirationSummaryState =
        MutableStateFlow<Resource<List<AiArtInspirationSummary>>>(
            Resource.success(null)
        )
    /**
     * Re-emits the current summaries each time the random list changes; the random value itself is
     * ignored.
     */
    private val inspirationSummaryFlow: Flow<Resource<List<AiArtInspirationSummary>>> =
        combine(
            inspirationSummaryState,
            randomInspirationState
        ) { summaries, _ -> summaries }

    /**
     * 敏感词提示
     */
    private val sensitiveWords = MutableStateFlow(arrayOf<String>())
    /**
     * Both sensitiveWordsFlowOf and nsfwWords return this flow.
     */
    private val sensitiveWordsFlow = sensitiveWords.asStateFlow()

    //本地媒体选择
    private val selectedMedia = MutableStateFlow<LocalMedia?>(null)
    /**
     * False until setVip or updateBatchProductionEnable turns it on.
     */
    private val batchEnabled = MutableStateFlow(false)


    /**
     * Both scores are null after a new inspiration is selected.
     */
    private var primaryScore: Double? = null
    private var secondaryScore: Double? = null

    /**
     * Clears the scores and retry count so they are not carried over to the new inspiration.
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

    fun promptFlow(): StateFlow<String> {
        return promptState.asStateFlow()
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

    /**
     * Every call launches its own collector; when calls overlap, the last emission wins.
     */
    fun fetchRandomInspirations() {
        viewModelScope.launch {
            val loadFromNetwork = AiArtRepository.fetchRandomInspiration(false)
            loadFromNetwork.collect {
                randomInspirationState.emit(it)
            }
        }
    }

    /**
     * Picks an entry whose styleId is not among the recent picks. For example, with styleIds A, B,
     * C and recent [A, B] the only candidate is C, and recent becomes [A, B, C]; on the next call
     * every entry is excluded, so recent is cleared and the full list is used again. Returns null
     * while the random list is loading, failed or empty.
     */
    fun randomInspiration(): AiArtInspiration? {
        val list = randomInspirationState.value.data
        return if (list != null && list.isNotEmpty()) {
            val it = list.toMutableList()
            if (recentRandoms.isNotEmpty()) {
                for (random in recentRandoms) {
                    // Only the first entry matching each recent styleId is removed, so a
                    // duplicated styleId can still be picked.
                    it.firstOrNull { a ->
                        a.styleId == random.styleId
                    }?.let { found ->
                        it.remove(found)
                    }
                }
            }
            if (it.isEmpty()) {
                recentRandoms.clear()
                it.addAll(list)
            }
            //随机灵感的id和recentRandoms.styleId不同
            val randomInspiration =
                it.random()
            // Keeps the window at five: once it is full, the oldest pick is dropped before the new
            // one is added.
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
            val loadFromNetwork = AiArtRepository.fetchAiArtStyle()
            loadFromNetwork.collect {
                styleState.emit(it)
            }
        }
    }

    /**
     * Only the fake path is handled here. It marks every inspiration as fake, builds the summaries
     * locally and publishes them, then publishes the flat list.
     */
    fun fetchInspirations(isFake: Boolean = false) {
        // The tab's inspirations come with their summaries' tag names (FetchInspirationsAction);
        // only the guide's fake list is grouped here.
        if (!isFake) return loadInspirations(false)
        viewModelScope.launch {
            val loadFromNetwork = AiArtRepository.fetchInspirationList(isFake)

            loadFromNetwork.collect {
                // Loading and error Resources carry no data and are skipped, so both states keep
                // their previous values.
                val inspirations = it.data ?: return@collect
                inspirations.forEach { inspiration ->
                    inspiration.isFake = isFake
                }
                inspirationSummaryState.emit(
                    Resource.success(
                        AiArtLocalDataSource.createInspirationSummaries(inspirations)
                    )
                )
                inspirationListState.emit(Resource.success(inspirations))
            }
        }
    }

    /**
     * Local guide entries come first and are marked fake; the network random list with flag true
     * is used only when the local list is null or empty.
     */
    fun fetchGuideRandomInspirations() {
        viewModelScope.launch {
            val test = AiArtRepository.localDataSource.getGuideRandomInspirationList(true)
            if (!test.isNullOrEmpty()) {
                for (i in test) {
                    i.isFake = true
                }
                guideInspirationState.emit(Resource.success(test))
            } else {
                val loadFromNetwork = AiArtRepository.fetchRandomInspiration(true)
                loadFromNetwork.collect {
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

    fun negativePromptFlow(): StateFlow<String> {
        return negativePromptState.asStateFlow()
    }

    fun inspirationFlow(): StateFlow<AiArtInspiration> {
        return inspiration.asStateFlow()
    }

    /**
     * Looks up the full entry for the selected inspiration's styleId. The summaries are searched
     * first and the flat list after, so a match in the flat list overrides one in the summaries.
     * When nothing matches, the current value itself is returned.
     */
    fun findCurrentInspiration(): AiArtInspiration {
        val inspirationValue = inspiration.value
        var inspirationFind = inspirationValue
        // A null or blank styleId means nothing is selected, so a fresh default inspiration is
        // returned.
        if (inspirationValue.styleId.isNullOrBlank()) return AiArtInspiration()
        val inspirationSummary =
            inspirationSummaryState.value.data
        inspirationSummary?.forEach { summary ->
            for (it in summary.inspirations) {
                if (it.styleId == inspirationValue.styleId) {
                    inspirationFind = it
                    break
                }
            }
        }
        val inspirationStyle =
            inspirationListState.value.data
        for (it in inspirationStyle.orEmpty()) {
            if (it.styleId == inspirationValue.styleId) {
                inspirationFind = it
                break
            }
        }
        return inspirationFind
    }

    fun selectedStyleFlow(): StateFlow<AiArtStyle?> {
        return selectedStyle.asStateFlow()
    }

    fun selectStyle(style: AiArtStyle) {
        selectedStyle.value = style
    }

    fun ratioItems(): List<RadioItem> {
        return txt2ImgRatios
    }

    fun selectedRatioFlow(): StateFlow<RadioItem> {
        return ratioFlow().asStateFlow()
    }

    fun selectRatio(ratio: RadioItem) {
        ratioFlow().value = ratio
    }

    fun batchEnabledFlow(): StateFlow<Boolean> {
        return batchEnabled.asStateFlow()
    }

    fun selectedMediaFlow(): StateFlow<LocalMedia?> {
        return selectedMedia.asStateFlow()
    }

    fun selectMedia(media: LocalMedia?) {
        selectedMedia.value = media
    }

    /**
     * The message goes through the trigger, and its result comes out of sensitiveResult and
     * bubaoaccidere.
     */
    fun sensitiveCheck(message: String) {
        viewModelScope.launch {
            sensitiveTrigger.emit(mineto.quasicognitioquedefinitio_2(message))
        }
    }

    fun sensitiveResultFlow(): Flow<Resource<SensitiveCheckResult>> {
        return sensitiveResult
    }

    fun sensitiveWordsFlowOf(): StateFlow<Array<String>> {
        return sensitiveWordsFlow
    }

    fun setSensitiveWords(words: Array<String>) {
        viewModelScope.launch {
            sensitiveWords.emit(words)
        }
    }

    fun batchCountFlow(): StateFlow<Int> {
        return batchCount.asStateFlow()
    }

    fun inspirationSummaryFlow(): Flow<Resource<List<AiArtInspirationSummary>>> {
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
     * Increments only while below four; the increment is emitted in a launched coroutine.
     */
    fun addBatchProduction() {
        val value = batchCount.value
        if (value < 4) {
            viewModelScope.launch {
                batchCount.emit(value + 1)
            }
        }
    }

    /**
     * Decrements only while above one, so the count never goes under one through this method.
     */
    fun reduceBatchProduction() {
        val value = batchCount.value
        if (value > 1) {
            viewModelScope.launch {
                batchCount.emit(value - 1)
            }
        }
    }

    /**
     * Remaining batch quota, never negative: for example, batchSize 10 with 7 used gives 3, and 12
     * used gives 0.
     */
    fun batchProductionLimit(): Int {
        return max(
            0,
            CloudConfigManager.getInstance().businessConfig.batchSize - AppCache.aiArtMultiBatchProduction
        )
    }

    fun fetchInspirationsReward() {
        viewModelScope.launch {
            val local = AiArtRepository.fetchInspirationReward()
            // Each emitted Resource replaces rewardState, which getRewardInspiration reads.
            local.collect { rewardState.value = it }
        }
    }

    /**
     * All five loads run in parallel; isFake only affects fetchInspirations, and the guide list is
     * always fetched.
     */
    fun refreshAll(isFake: Boolean = false) {
        fetchGuideRandomInspirations()
        fetchStyle()
        fetchInspirations(isFake)
        fetchRandomInspirations()
        fetchInspirationsReward()
    }

    // The AI Art tab's and the generate dialog's view of this state.

    private val originInspiration = MutableStateFlow(AiArtInspiration())
    /**
     * Set to true only while loadInspirations is running FetchInspirationsAction.
     */
    private val loadingState = MutableStateFlow(false)
    private val rewardState = MutableStateFlow<Resource<List<AiArtInspiration>>>(Resource.loading())
    private var cfgScale: Double? = null
    private var strength: Double? = null
    private var steps: Int? = null

    /** The user's own prompt: the promptState that observePromptText shows with the inspiration's. */
    fun userInput(): StateFlow<String> = promptFlow()

    fun setUserInput(input: String?) = setPrompt(input ?: "")

    fun currentInspiration(): StateFlow<AiArtInspiration> = inspiration.asStateFlow()

    /** The chosen inspiration; it also becomes the origin its edits are compared with. */
    fun setCurrentInspiration(prompt: AiArtInspiration) {
        selectInspiration(prompt)
        // copy() gives the origin its own instance, so it keeps the values of this selection after
        // the current inspiration is replaced.
        originInspiration.value = prompt.copy()
    }

    fun originInspiration(): StateFlow<AiArtInspiration> = originInspiration.asStateFlow()

    fun getOriginInspiration(): AiArtInspiration = originInspiration.value

    fun currentStyle(): StateFlow<AiArtStyle?> = selectedStyle.asStateFlow()

    fun setCurrentStyle(style: AiArtStyle) = selectStyle(style)

    fun styles(): StateFlow<Resource<List<AiArtStyle>>> = styleState.asStateFlow()

    fun inspirations(): StateFlow<Resource<List<AiArtInspiration>>> = inspirationListState

    fun selectedRadio(): StateFlow<RadioItem> = ratioFlow().asStateFlow()

    fun setSelectedRadio(ratio: RadioItem?) {
        // A null ratio leaves the current selection unchanged.
        ratio?.let { selectRatio(it) }
    }

    fun referenceMedia(): StateFlow<LocalMedia?> = selectedMedia.asStateFlow()

    fun setReferenceMedia(media: LocalMedia?) = selectMedia(media)

    fun negativePrompt(): StateFlow<String> = negativePromptState.asStateFlow()

    fun setNegativePrompt(prompt: String?) {
        negativePromptState.value = prompt ?: ""
    }

    fun getCfgScale(): Double? = cfgScale

    fun getStrength(): Double? = strength

    fun getSteps(): Int? = steps

    /** A null or negative value (the dialogs' "not set") clears the setting. */
    fun setCfgScale(value: Double?) {
        // For example, -1.0 becomes null and 0.0 is kept.
        cfgScale = value?.takeIf { it >= 0 }
    }

    fun setStrength(value: Double?) {
        strength = value?.takeIf { it >= 0 }
    }

    fun setSteps(value: Int?) {
        steps = value?.takeIf { it >= 0 }
    }

    /** The result of AdvancedSettingsDialog ("aiArtSettings"). */
    fun updateAdvancedSettings(bundle: Bundle) {
        // Missing keys fall back to -1, which the setters turn into null, so an absent strength,
        // cfgScale or steps value clears that setting. An absent radioItem keeps the current
        // ratio, an absent localMedia clears the media, and an absent negativePrompt becomes "".
        setSelectedRadio(bundle.getSerializable("radioItem") as? RadioItem)
        setReferenceMedia(bundle.getParcelable("localMedia"))
        setStrength(bundle.getDouble("denosingStrength", -1.0))
        setCfgScale(bundle.getDouble("cfgScale", -1.0))
        setSteps(bundle.getInt("samplingSteps", -1))
        setNegativePrompt(bundle.getString("negativePrompt"))
    }

    fun nsfwWords(): StateFlow<Array<String>> = sensitiveWordsFlow

    fun setNsfwWords(words: Array<String>) {
        sensitiveWords.value = words
    }

    fun batchEnabled(): StateFlow<Boolean> = batchEnabled.asStateFlow()

    fun batchCount(): StateFlow<Int> = batchCount.asStateFlow()

    fun setBatchCount(count: Int) {
        batchCount.value = count
    }

    fun getBatchRemainCount(): Int = batchProductionLimit()

    /** Batches are for VIP users only. */
    fun setVip(isVip: Boolean) {
        // Batch mode is enabled exactly when the user is VIP.
        batchEnabled.value = isVip
    }

    /** Turns batch mode on (up to 4 pictures, within what is left) or back off to one picture. */
    fun startBatchGenerate() {
        // Toggles between one and many pictures. From a count of 1 with 3 remaining it gives 3;
        // with 0 remaining, max gives 1; with 10 remaining, the cap gives 4. Any count above 1
        // goes back to 1.
        batchCount.value = if (batchCount.value > 1) 1 else minOf(4, max(1, getBatchRemainCount()))
    }

    fun clearUserInput() {
        setUserInput("")
        // Resetting to an empty inspiration also resets the origin, both scores and the retry
        // count.
        setCurrentInspiration(AiArtInspiration())
    }

    fun isLoading(): StateFlow<Boolean> = loadingState.asStateFlow()

    fun loadData() = refreshAll()

    fun loadStyles() = fetchStyle()

    /** The inspiration summaries with their tag names, through FetchInspirationsAction. */
    fun loadInspirations(isRetry: Boolean) {
        viewModelScope.launch {
            // The flag stays true until run() returns, so it spans the whole action.
            loadingState.value = true
            FetchInspirationsAction(isRetry, this@AiArtViewModel).run()
            loadingState.value = false
        }
    }

    fun loadRecommendInspirations() = fetchRandomInspirations()

    /** One of the loaded reward inspirations, or null when there are none. */
    fun getRewardInspiration(): AiArtInspiration? = rewardState.value.data?.randomOrNull()

    /** Checks the generate screen's prompt; the flagged words come through bubaoaccidere. */
    fun haecdumcognitioque(prompt: String) = sensitiveCheck(prompt)

    /** The flagged words of each check, or null when the check could not be made. */
    val bubaoaccidere: Flow<List<String>?>
        get() = sensitiveResult.map { it.data?.nsfwWords }

    /**
     * A fake generation: the preset pictures of an inspiration or reward stand in for a task's
     * result; it fails when there are none.
     */
    suspend fun cumaliaante(key: String, images: Array<String>): Result<List<String>> {
        // The delay makes a preset answer arrive after a short wait; the preset pictures are
        // returned in their given order.
        delay(300)
        return if (images.isEmpty()) Result.failure(IllegalStateException("no preset pictures for $key")) else Result.success(images.toList())
    }

    /** The tab's state as its split-out pieces read it. */
    fun styleList() = styles()
    fun selectedStyle() = currentStyle()
    /**
     * Unlike styleList, this exposes the mutable state, so the load pieces can emit into it.
     */
    internal val styles get() = styleState
    fun selectedRatio() = selectedRadio()
    fun selectedMedia() = referenceMedia()
    val sensitiveCheckFlow get() = sensitiveResultFlow()

    /** The states the load pieces (InspirationsCollector and the others) emit into. */
    internal val inspirations = FlowCollector<Resource<List<AiArtInspirationSummary>>> { summaries ->
        inspirationSummaryState.emit(summaries)
        // The tab's flat list (random pick, guide) follows the summaries, without the reward entry the tab puts first.
        summaries.data?.let { inspirationListState.emit(Resource.success(it.flatMap { s -> s.inspirations.filterNot { i -> i.isReward } })) }
    }
    /**
     * Mutable states handed to the load pieces, which emit into them directly.
     */
    internal val guideRandomInspirations get() = guideInspirationState
    internal val inspirationsReward get() = rewardState
    internal val randomInspirations get() = randomInspirationState

    companion object

}
