/*
 * Holds the state of the template editor screen: module, template, source photo, generated
 * results, picked media, skin, gender, mirror and aspect ratio, each kept in a flow and exposed
 * read-only except currentPicture. Module, source file and result list live in the
 * SavedStateHandle, so they survive process recreation, while the rest are plain
 * MutableStateFlows. Setters write through viewModelScope coroutines. The pictures flow combines
 * the source file with the results into a five-item gallery. Choosing a template rebuilds the
 * ratio list and keeps the selected ratio valid for it.
 */
package com.alvaza.editor.maker.module.templates.viewmodel

import rallevik.CloudConfigManager
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.SdTaskPicture
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.reportCategory
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.report.TemplateReporter
import ralvavel.PictureItem
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TemplateEditorViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Falls back to TemplateReporter.currentModule() only when the handle has no "module" entry
     * yet.
     */
    private val moduleFlow = savedStateHandle.getStateFlow<String>(
        key = "module",
        initialValue = TemplateReporter.currentModule()
    )
    fun setModule(module: String) {
        viewModelScope.launch {
            savedStateHandle["module"] = module
        }
    }

    private val templateFlow = MutableStateFlow<AiTemplateResponse?>(null)
    /**
     * The template is emitted before the ratios are computed, because ratiosForTemplate reads
     * templateFlow.value. A still-valid selected ratio is kept; otherwise it resets, e.g. a video
     * ratio becomes the first img2img ratio when an image template is set.
     */
    fun setTemplate(model: AiTemplateResponse?) {
        viewModelScope.launch {
            templateFlow.emit(model)
            val ratios = ratiosForTemplate()
            ratioListFlow.emit(ratios)
            if (selectedRatioFlow.value !in ratios) selectedRatioFlow.emit(defaultRatio())
        }
    }

    private val sourceFileFlow = savedStateHandle.getStateFlow<File?>(
        key = "sourceFile",
        initialValue = null
    )

    private val bitmapFlow = MutableStateFlow<Bitmap?>(null)

    private val awsImageDataFlow = MutableStateFlow<String?>(null)

    /**
     * Stored under "urlResult"; every mutator below writes a new list to this key instead of
     * changing the old one, so the flow sees a new value.
     */
    private val urlResultFlow = savedStateHandle.getStateFlow<List<SdTaskPicture>>(
        key = "urlResult",
        initialValue = emptyList()
    )

    // Image templates use the img2img ratios; video templates and no template use the video ratios
    private fun ratiosForTemplate(): List<RadioItem> {
        val tpl = templateFlow.value
        return if (tpl != null && !tpl.isVideoTemplate()) {
            CloudConfigManager.getInstance().businessConfig.aspectRatio.tplImg2img
        } else {
            CloudConfigManager.getInstance().businessConfig.aspectRatio.deforum2video
        }
    }

    /**
     * Takes the first entry of the current list; the two named RadioItem fallbacks apply only when
     * that list is empty, chosen by the same image/video test as ratiosForTemplate.
     */
    private fun defaultRatio(): RadioItem {
        val ratios = ratiosForTemplate()
        val tpl = templateFlow.value
        return when {
            ratios.isNotEmpty() -> ratios.first()
            tpl != null && !tpl.isVideoTemplate() -> RadioItem.quasicognitioquedefinitio()
            else -> RadioItem.cognitioqueenimsevere()
        }
    }

    private val currentPictureFlow = MutableStateFlow<PictureItem?>(null)

    /**
     * Recomputed whenever the source file or the results change, and gives five items. With a
     * source and two results: id 0 is the source, ids 1 and 2 are the results (2 locked), and ids
     * 5 and 6 are locked placeholders showing the first result's URL.
     */
    private val picturesFlow = combine(sourceFileFlow, urlResultFlow) { sourceFileValue, resultValue ->
        val allList = mutableListOf<PictureItem>()
        allList += PictureItem(
            id = 0,
            url = sourceFileValue?.absolutePath ?: "",
            isResult = true,
            isInitSelect = true,
            watermarkEnable = false,
        )
        // Results past the fourth are not shown; only the first result is unlocked.
        val maxIndex = minOf(4, resultValue.size)
        for (i in 0 until maxIndex) {
            allList += PictureItem(
                id = i + 1,
                url = resultValue[i].url,
                hdUrl = resultValue[i].hdUrl,
                taskId = resultValue[i].taskId,
                isHdUrl = resultValue[i].hdTaskId != null,
                isLock = i != 0,
                isResult = true,
                isInitSelect = false,
                watermarkEnable = resultValue[i].watermarkEnable,
            )
        }
        // Placeholders show the first result, or the source path when there are no results, or ""
        // when there is no source either.
        val defaultUrl = if (resultValue.isNotEmpty()) resultValue.first().url
        else sourceFileValue?.absolutePath ?: ""
        // Fill up to four result slots with locked placeholders
        for (i in 0 until 4 - maxIndex) {
            allList += PictureItem(
                id = i + 5,
                url = defaultUrl,
                isLock = true,
                isResult = false,
                isInitSelect = false,
            )
        }
        // Only the source item has isInitSelect set, so this re-emits the source item as current
        // when the current picture's URL matches the source path, keeping it in step with a newly
        // built item.
        currentPictureFlow.value?.let { curModel ->
            allList.forEach {
                if (it.url == curModel.url && it.isInitSelect) {
                    updateCurrentPicture(it)
                }
            }
        }
        allList.toList()
    }

    private val skinFlow = MutableStateFlow<String?>(null)

    /** The photo picked in the media selector, and one waiting for a limit dialog to close. */
    private val selectedMediaFlow = MutableStateFlow<com.alvaza.editor.maker.data.model.media.LocalMedia?>(null)
    /**
     * Held apart from selectedMediaFlow so a pick can wait until the limit dialog closes.
     */
    private val pendingMediaFlow = MutableStateFlow<com.alvaza.editor.maker.data.model.media.LocalMedia?>(null)
    val selectedMedia = selectedMediaFlow.asStateFlow()
    val pendingMedia = pendingMediaFlow.asStateFlow()

    fun setSelectedMedia(media: com.alvaza.editor.maker.data.model.media.LocalMedia?) { selectedMediaFlow.value = media }

    fun setPendingMedia(media: com.alvaza.editor.maker.data.model.media.LocalMedia?) { pendingMediaFlow.value = media }

    fun setSkin(tone: String?) {
        viewModelScope.launch { skinFlow.emit(tone) }
    }

    fun setAwsImageData(data: String?) {
        viewModelScope.launch { awsImageDataFlow.emit(data) }
    }

    /**
     * The bitmap is kept in memory only; after process recreation sourceFile comes back from the
     * handle but bitmap starts as null.
     */
    fun setSourceFile(imgFile: File?, bitmapFile: Bitmap) {
        viewModelScope.launch {
            savedStateHandle["sourceFile"] = imgFile
            bitmapFlow.emit(bitmapFile)
        }
    }

    fun setResultUrl(urls: List<SdTaskPicture>) {
        viewModelScope.launch { savedStateHandle["urlResult"] = urls }
    }

    /**
     * Reads the list when the coroutine runs, then appends, so two calls each append to whatever
     * list the coroutine sees at that point.
     */
    fun addResultUrl(urls: List<SdTaskPicture>) {
        viewModelScope.launch {
            val oldList = urlResultFlow.value
            val newList = mutableListOf<SdTaskPicture>()
            newList.addAll(oldList)
            newList.addAll(urls)
            savedStateHandle["urlResult"] = newList
        }
    }

    /**
     * Every entry whose url equals oldUrl keeps its url and gets newUrl as hdUrl; a null hdTaskId
     * keeps the existing one. The gallery then marks that entry as HD because hdTaskId is set.
     */
    fun replaceResult(oldUrl: String, newUrl: String, hdTaskId: String?) {
        viewModelScope.launch {
            val oldList = urlResultFlow.value
            val newList = mutableListOf<SdTaskPicture>()
            oldList.forEach {
                if (it.url == oldUrl) {
                    newList += SdTaskPicture(
                        taskId = it.taskId,
                        hdTaskId = hdTaskId ?: it.hdTaskId,
                        url = it.url,
                        hdUrl = newUrl,
                        watermarkEnable = it.watermarkEnable
                    )
                } else {
                    newList += it
                }
            }
            savedStateHandle["urlResult"] = newList
        }
    }

    fun updateCurrentPicture(item: PictureItem) {
        viewModelScope.launch { currentPictureFlow.emit(item) }
    }

    /**
     * Does nothing while no picture is current. Matches results by URL, so every result sharing
     * the current picture's URL changes, and a placeholder, which carries the first result's URL,
     * toggles that first result.
     */
    fun setWatermarkVisible(visible: Boolean) {
        viewModelScope.launch {
            val target = currentPictureFlow.value ?: return@launch

            savedStateHandle["urlResult"] =
                urlResultFlow.value.toMutableList().apply {
                    repeat(size) {
                        if (this[it].url == target.url) {
                            this[it] = this[it].copy(watermarkEnable = visible)
                        }
                    }
                }
        }
    }

    private val genderFlow = MutableStateFlow<String?>(null)

    /**
     * Evaluated at construction while templateFlow is still null, so the first selected ratio
     * comes from the video ratios. setTemplate resets it to the new list's default when the list
     * does not hold it.
     */
    private val selectedRatioFlow = MutableStateFlow<RadioItem>(
        value = defaultRatio()
    )

    /**
     * Built once from the null template, i.e. the video ratios, until setTemplate replaces it.
     */
    private val ratioListFlow = MutableStateFlow<List<RadioItem>>(
        value = ratiosForTemplate()
    )

    private val mirrorFlow = MutableStateFlow(false)

    val gender: StateFlow<String?> = genderFlow.asStateFlow()

    val skin: StateFlow<String?> = skinFlow.asStateFlow()

    val mirror: StateFlow<Boolean> = mirrorFlow.asStateFlow()

    val module = moduleFlow

    val template: StateFlow<AiTemplateResponse?> = templateFlow.asStateFlow()

    val awsImageData: StateFlow<String?> = awsImageDataFlow.asStateFlow()

    val sourceFile: StateFlow<File?> = sourceFileFlow

    val bitmap: StateFlow<Bitmap?> = bitmapFlow.asStateFlow()

    val selectedRatio = selectedRatioFlow.asStateFlow()

    val ratioList = ratioListFlow.asStateFlow()

    val urlResult: StateFlow<List<SdTaskPicture>> = urlResultFlow

    /**
     * Exposed mutable, so callers can set it directly as well as through updateCurrentPicture.
     */
    val currentPicture: MutableStateFlow<PictureItem?> = currentPictureFlow

    val pictures = picturesFlow

    fun setGender(gender: String?) {
        viewModelScope.launch { genderFlow.emit(gender) }
    }

    fun setMirrorState(boolean: Boolean) {
        viewModelScope.launch { mirrorFlow.emit(boolean) }
    }

    fun setSelectedRatio(ratio: RadioItem) {
        viewModelScope.launch { selectedRatioFlow.emit(ratio) }
    }

    /**
     * Empty string while no template is set.
     */
    val reportCategory: String
        get() = templateFlow.value?.reportCategory ?: ""
}
