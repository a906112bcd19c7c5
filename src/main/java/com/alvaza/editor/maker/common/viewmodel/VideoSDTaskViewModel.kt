/*
 * Runs an image-to-video task for a chosen template. The photo is compressed and uploaded, a
 * server task is created with the returned image url, and that task is then polled every 3 seconds
 * until it finishes, fails or is cancelled. Every step is published through one task state flow,
 * which is null while no task is active. newVideoTemplateTask refuses to start while that state is
 * non-null, so cancelSDTask or clearTask must reset it first. The task id and local photo path are
 * kept in AppCache so that checkLastTask can resume polling later.
 */
package com.alvaza.editor.maker.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.common.Resource as fluminecomiteturpudori_2
import com.alvaza.editor.maker.common.repository.SdTaskRepository
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.repository.UploadPhotoRepository
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.BitmapUtils
import com.alvaza.editor.maker.util.ProgressListener
import com.alvaza.editor.maker.util.ProgressSimulator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dortara.DebugInfoLogger
import pritefen.SDTaskParams
import pritefen.UploadPhotoRequest
import ralvavel.VideoTaskInfo as cognitioqueenimsevere_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoSDTaskViewModel : ViewModel() {

    /**
     * Holds the upload-and-create coroutine first and then the polling loop that replaces it;
     * finishTask and cancelSDTask cancel whichever one it holds at that moment.
     */
    private var job: Job? = null
    private val templateState = MutableStateFlow<AiTemplateResponse?>(null)
    /**
     * Default selection until setSelectedRatio is called: 1:1 at 640 by 640.
     */
    private val ratioState = MutableStateFlow(RadioItem("1:1", w = 640, h = 640))
    /**
     * Receives the access url of each successful upload from getUrl; neither cancelSDTask nor
     * clearTask resets it.
     */
    private val urlState = MutableStateFlow<String?>(null)
    /**
     * Null means no task. Otherwise it is loading while uploading, requesting or polling, and
     * success or error once the task ends. It stays non-null after an end until clearTask or
     * cancelSDTask emit null.
     */
    private val taskState = MutableStateFlow<fluminecomiteturpudori_2<cognitioqueenimsevere_2>?>(null)
    private val taskFlow = taskState.asStateFlow()

    private val sdTaskRepository: SdTaskRepository = SdTaskRepository()
    private val uploadPhotoRepository: UploadPhotoRepository = UploadPhotoRepository()

    val ratio: StateFlow<RadioItem> get() = ratioState.asStateFlow()
    val url: StateFlow<String?> get() = urlState.asStateFlow()
    val taskResult: StateFlow<fluminecomiteturpudori_2<cognitioqueenimsevere_2>?> = taskFlow
    val template: StateFlow<AiTemplateResponse?> get() = templateState.asStateFlow()

    /**
     * 更新进度条
     */
    private fun updateProgress(type: SdTaskType) {
        // The duration handed to the simulator depends on type: 100 for a video template and 15
        // for any other type.
        val time = if (SdTaskType.VIDEO_TEMPLATE == type) 100 else 15
        ProgressSimulator().scheduleUpdate(time, object : ProgressListener {
            override fun onProgress(progress: Int) {
                // Each simulated value reaches onProgressChanged in a new coroutine on the view
                // model scope, so updates stop when the view model is cleared.
                viewModelScope.launch {
                    onProgressChanged(progress)
                }
            }

            override fun onDone() {

            }
        })
    }

    /**
     * Runs the upload on the IO dispatcher, publishes a non-null access url to url and returns the
     * result unchanged, so an upload that reports false gives success(null).
     */
    private suspend fun getUrl(path: String, max: Int): Result<String?> = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        val uri = obtainUploadUrl(path, max)
        val url = uri.getOrNull()
        val end = System.currentTimeMillis()
        uri.exceptionOrNull()?.printStackTrace()
        if (url != null) urlState.emit(url)
        uri
    }

    /**
     * A single check outside the polling loop; its coroutine is not stored in job, and prompt is
     * not used by the check.
     */
    internal fun checkSDTask(sdTaskId: String, type: SdTaskType, prompt: String = "") {
        viewModelScope.launch {
            checkSDTaskBlock(type, this@VideoSDTaskViewModel, sdTaskId, prompt)
        }
    }

    /**
     * Requests an upload slot in folder sd_task with a .png suffix, compresses the image to fit
     * max by max and sends it to the upload url. The result is the access url when the upload
     * reports true and null when it reports false. Any throw becomes a failure and is also
     * recorded in Crashlytics.
     */
    private suspend fun obtainUploadUrl(path: String, max: Int): Result<String?> {
        return try {
            val upload = UploadPhotoRequest().apply {
                folder = "sd_task"
                suffix = ".png"
            }
            val uploadUrlResponse = uploadPhotoRepository.getUploadPhotoUrl(upload)
            val body = BitmapUtils.compressImage(path, max, max)
            val uploadResult = uploadPhotoRepository.uploadPhotoSuspend(uploadUrlResponse.uploadUrl, body)
            Result.success(if (uploadResult) uploadUrlResponse.accessUrl else null)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Creates the server task; on success it lowers the video count, stores the id and file for
     * resuming, and starts polling.
     */
    private suspend fun createSdTask(type: SdTaskType, body: SDTaskParams) {
        val result = kotlin.runCatching {
            val newSDTaskResult = sdTaskRepository.createTask(body)
            val taskId = newSDTaskResult.task?.taskId
            // When the reply carries a vip flag, a value of 1 marks the user as vip and any other
            // value clears it.
            newSDTaskResult.isVip?.let {
                val isVip = 1 == it.toInt()
                VipInfoManager.getInstance().setVip(isVip)
                DebugInfoLogger.vipSet(3, isVip)
            }
            taskId
        }
        // Stops here if the calling job was cancelled during the request, so a cancelled task
        // neither shows an error nor starts polling.
        currentCoroutineContext().ensureActive()
        if (result.isFailure) {
            result.exceptionOrNull()?.printStackTrace()
            DebugInfoLogger.img2video(2)
            taskState.emit(fluminecomiteturpudori_2.error("创建SD任务失败", null))
            return
        }
        val sdTaskId = result.getOrNull()
        // A reply without a task id is handled the same way as a failed request.
        if (null == sdTaskId) {
            DebugInfoLogger.img2video(2)
            taskState.emit(fluminecomiteturpudori_2.error("创建SD任务失败", null))
            return
        }
        // 视频任务需要减
        if (SdTaskType.VIDEO_TEMPLATE == type) {
            (UserManager.videoTimesLive.value)?.let {
                // The count is lowered only when it is known; a null count is left as it is.
                UserManager.setVideoTimes(it - 1)
            }
        }
        AppCache.lastSdTaskId = sdTaskId
        // Reads the local photo path from the REQUESTING state set by newVideoTemplateTask and
        // stores it so checkLastTask can show it again.
        val prompt = taskState.value?.data?.localPath.orEmpty()
        AppCache.lastSdTaskFile = prompt
        // Replaces the job reference, so later cancels reach the polling loop rather than the
        // creation coroutine, which returns right after this.
        job = viewModelScope.launch {
            createSdTaskBlock(this@VideoSDTaskViewModel, sdTaskId, type)
        }
    }

    fun cancelSDTask() {
        viewModelScope.launch {
            // Everything runs inside runCatching: if the server cancel throws, the cache clearing
            // and the null emit after it are skipped.
            runCatching {
                job?.let {
                    it.cancel()
                }
                // The id comes from the current state, where checkSDTaskBlock and checkLastTask
                // put it.
                val sdTaskId = taskState.value?.data?.sdTaskId
                // 任务 ID 有效时取消任务
                if (sdTaskId != null && !sdTaskId.isBlank()) {
                    sdTaskRepository.cancelTask(sdTaskId)
                }
                // 清除缓存的 SD 任务 ID
                AppCache.lastSdTaskId = ""
                // 清除缓存的提示词 Prompt
                AppCache.lastSdTaskFile = ""
                taskState.emit(null)
            }
        }
    }

    fun clearTask() {
        viewModelScope.launch {
            // The reset to null comes one second after the call.
            delay(1000L)
            taskState.emit(null)
        }
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun setSelectedRatio(radioItem: RadioItem) {
        viewModelScope.launch {
            ratioState.emit(radioItem)
        }
    }

    fun setTemplate(template: AiTemplateResponse?) {
        viewModelScope.launch {
            templateState.emit(template)
        }
    }

    fun newVideoTemplateTask(file: File, template: AiTemplateResponse, radio: RadioItem, gender: String?, skinColor: String?) {
        // Any non-null state, including a finished or failed one, blocks a new task.
        if (null != taskState.value) return
        // The upload is sized to the longer side of the ratio; for example, 640 by 1136 gives a
        // max of 1136.
        job = viewModelScope.launch {
            taskState.emit(fluminecomiteturpudori_2.loading(cognitioqueenimsevere_2(status = SDTaskStatus.UPLOADING_PIC, localPath = file.absolutePath)))
            // 上传图片
            val uploadResult = getUrl(file.absolutePath, with(radio) { w.coerceAtLeast(h) })
            // Leaves here if the job was cancelled while uploading.
            ensureActive()
            val imageUrl = uploadResult.getOrNull()
            // A failed upload, an upload that reported false (null url) and a blank url all end in
            // an error state.
            if (uploadResult.isFailure || null == imageUrl || imageUrl.isBlank()) {
                DebugInfoLogger.img2video(1)
                taskState.emit(fluminecomiteturpudori_2.error("图片上传失败", null))
                return@launch
            }
            taskState.emit(fluminecomiteturpudori_2.loading(cognitioqueenimsevere_2(status = SDTaskStatus.REQUESTING, localPath = file.absolutePath, imageUrl = imageUrl)))
            // 创建任务
            val type = SdTaskType.VIDEO_TEMPLATE
            // imageScale joins width and height with a star, for example 640*640 for the default
            // ratio; one result is requested.
            val body = SDTaskParams(
                tplId = template.id,
                kind = type.toString(),
                imageScale = "${radio.w}*${radio.h}",
                convertImageUrl = imageUrl,
                batchSize = 1,
                skinPrompt = skinColor,
                genderPrompt = gender
            )
            createSdTask(type, body)
        }
    }

    /**
     * Resumes polling a task whose id is still in AppCache and shows it as in queue with its
     * cached photo path until the first check returns.
     */
    fun checkLastTask() {
        val sdTaskId = AppCache.lastSdTaskId
        if (sdTaskId.isBlank()) return
        viewModelScope.launch {
            val localPath = AppCache.lastSdTaskFile
            taskState.emit(fluminecomiteturpudori_2.loading(cognitioqueenimsevere_2(sdTaskId = sdTaskId, status = SDTaskStatus.IN_QUEUE, localPath = localPath)))
            // Only this inner polling coroutine is stored in job, and it always polls as a video
            // template.
            job = viewModelScope.launch {
                checkLastTaskBlock(this@VideoSDTaskViewModel, sdTaskId)
            }
        }
    }

    /** The task state, for the progress piece (onProgressChanged). */
    internal val taskStates get() = taskState
    /**
     * Counts consecutive bad checks. It is reset when polling starts and on every valid reply, and
     * it is shared by every check in this view model.
     */
    private var retryCount = 0

    /**
     * One check of the task: its status from the server goes into the task state. A finished task
     * carries its urls; a finished, cancelled or failed one ends the polling and is no longer kept
     * for resuming. An unknown status or a failed check is retried, up to 10 times.
     */
    private suspend fun checkSDTaskBlock(type: SdTaskType, viewModel: VideoSDTaskViewModel, sdTaskId: String, prompt: String) {
        // Copying the current data keeps earlier fields such as localPath and imageUrl; without
        // any data, a new value holds just the id.
        val current = taskState.value?.data ?: cognitioqueenimsevere_2(sdTaskId = sdTaskId)
        val result = runCatching { sdTaskRepository.fetchTaskResult(sdTaskId) }.getOrNull()
        val status = SDTaskStatus.fromCode(result?.status)
        // A status whose code is below IN_QUEUE counts as a bad check, the same as a thrown or
        // unknown reply.
        if (result == null || status == null || status.code < SDTaskStatus.IN_QUEUE.code) {
            if (++retryCount >= 10) finishTask(fluminecomiteturpudori_2.error("", current.copy(status = SDTaskStatus.FAILURE)))
            return
        }
        retryCount = 0
        // A missing or zero queue position becomes 1, and missing urls become an empty list.
        val next = current.copy(sdTaskId = sdTaskId, status = status, pos = (result.pos ?: 1).coerceAtLeast(1), urls = result.urls.orEmpty())
        when (status) {
            SDTaskStatus.FINISH -> finishTask(fluminecomiteturpudori_2.success(next))
            SDTaskStatus.CANCELED, SDTaskStatus.FINISH_BUT_CANCEL, SDTaskStatus.FAILURE ->
                finishTask(fluminecomiteturpudori_2.error("", next))
            else -> {
                // The simulated progress starts when the task first enters processing.
                if (status == SDTaskStatus.PROCESSING && current.status != SDTaskStatus.PROCESSING) {
                    // Counted once per entry into processing, because later polls find PROCESSING
                    // already stored in the current state.
                    AppCache.videoTemplateGenerateCount++
                    updateProgress(type)
                }
                // While processing, the progress already in the state is kept, so a poll does not
                // reset progress written between polls.
                taskState.emit(fluminecomiteturpudori_2.loading(if (status == SDTaskStatus.PROCESSING) next.copy(progress = current.progress) else next))
            }
        }
    }

    /**
     * Clears the resume data first, so a later checkLastTask finds nothing, then publishes the end
     * state and cancels the job. When called from the polling loop, that job is the caller itself,
     * so its next delay throws cancellation and the loop ends.
     */
    private suspend fun finishTask(state: fluminecomiteturpudori_2<cognitioqueenimsevere_2>) {
        AppCache.lastSdTaskId = ""
        AppCache.lastSdTaskFile = ""
        taskState.emit(state)
        job?.cancel()
    }

    /** Checks the task every 3 seconds until the polling job is cancelled. */
    private suspend fun kotlinx.coroutines.CoroutineScope.createSdTaskBlock(viewModel: VideoSDTaskViewModel, sdTaskId: String, type: SdTaskType) {
        // The first check runs at once, and each later one follows a 3 second pause.
        retryCount = 0
        while (isActive) {
            checkSDTaskBlock(type, viewModel, sdTaskId, "")
            delay(3000)
        }
    }

    private suspend fun kotlinx.coroutines.CoroutineScope.checkLastTaskBlock(viewModel: VideoSDTaskViewModel, sdTaskId: String) =
        createSdTaskBlock(viewModel, sdTaskId, SdTaskType.VIDEO_TEMPLATE)

    companion object
}
