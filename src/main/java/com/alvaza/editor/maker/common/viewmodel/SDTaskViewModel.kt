/*
 * Creates image generation tasks and keeps, for each returned task id, one state flow for the
 * caller and one polling job. An optional local image or template file is first fitted to the
 * chosen size and written as a PNG to the cache. It is then turned into an access URL, either from
 * the custom URL or by requesting an upload slot and uploading a compressed copy, and that step is
 * reported on the template flow. Polling, status checks, progress and cancellation are run by
 * top-level helpers that reach back through the internal accessors, so the maps here are the state
 * they share. Creation failures are reported on the failure flow and by a null return.
 */
package com.alvaza.editor.maker.common.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.repository.SdTaskRepository
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.repository.UploadPhotoRepository
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication
import pritefen.SdTaskRequest
import pritefen.UploadPhotoRequest
import ralvavel.SdResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SDTaskViewModel : ViewModel() {

    /**
     * Keyed by the server task id. createSdTask and hdTask put the flow they return to the caller
     * here, so the polling helpers update that same instance.
     */
    private val taskFlows: MutableMap<String, MutableStateFlow<Resource<SdResult>>> =
        mutableMapOf()

    private val taskFlowsSnapshot = taskFlows.toMap()
    /**
     * The polling job for each task id. cancelSDTask looks the job up here before it launches the
     * cancellation helper.
     */
    private val taskJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Exposed to the helpers through maxRetryCount, next to retryCounts.
     */
    private val MAX_RETRIES = 10

    private val taskProgress: MutableMap<String, Int> = mutableMapOf()
    /**
     * Nothing here changes this flag, so onCleared cancels every job that has an entry in
     * taskJobs.
     */
    private var cancelOnCleared = true

    private val sdTaskRepository = SdTaskRepository()
    private val uploadPhotoRepository = UploadPhotoRepository()

    /**
     * Read when the request is built by newTask and newImg2ImgTask. newTemplateTask sends neither
     * prompt.
     */
    private val prompt = MutableStateFlow<String>("")

    private val negativePrompt = MutableStateFlow<String>("")

    /**
     * When non-blank, getUrl returns this value instead of uploading.
     */
    private val customUrl = MutableStateFlow<String?>(null)

    /**
     * Reports the image step: loading with the local path, then success with the access URL, or
     * error with the failure message (empty when there is none).
     */
    private val _templateTask = MutableSharedFlow<Resource<String>>()

    /**
     * Emits once each time task creation throws or returns no task id. hdTask failures are not
     * reported here.
     */
    private val _onTaskFailed = MutableSharedFlow<Unit>()

    /**
     * Launches one status check in the view model scope and returns at once. The empty default for
     * type1 is the same value that refreshSdTask passes.
     */
    private fun checkSDTask(taskId: String, type: SdTaskType, type1: String = "") {
        viewModelScope.launch {
            checkSdTaskStatus(type, taskId, type1)
        }
    }

    // Simulated progress; video templates take longer than image tasks
    private fun updateProgress(flow: MutableStateFlow<Resource<SdResult>>, type: SdTaskType) {
        val duration = if (type == SdTaskType.VIDEO_TEMPLATE) 100 else 15

        // A new simulator is made on each call, and each progress tick launches its own coroutine,
        // so the listener callback never suspends. onDone is empty, so finishing is left to the
        // polling result.
        com.alvaza.editor.maker.util.ProgressSimulator()
            .scheduleUpdate(duration, object : com.alvaza.editor.maker.util.ProgressListener {

                override fun onDone() {

                }

                override fun onProgress(progress: Int) {
                    viewModelScope.launch {
                        updateProgressChanged(flow, progress)
                    }
                }

            })
    }

    /**
     * Creation runs inside runCatching, so a throwing repository call becomes a failure result.
     * When the response carries isVip, VipInfoManager is set to true only for the value 1.
     */
    private suspend fun createSdTask(
        type: SdTaskType,
        request: SdTaskRequest
    ): Flow<Resource<SdResult>>? {
        val result = runCatching {
            val task = sdTaskRepository.createTask(request)
            val taskId = task.task?.taskId
            task.isVip?.let {
                VipInfoManager.getInstance().setVip(it == 1)
                dortara.DebugInfoLogger.vipSet(3, it == 1)
            }
            taskId
        }
        // A thrown error and a missing task id end the same way: one failure event, a null return,
        // and nothing stored in the maps.
        if (result.isFailure) {
            result.exceptionOrNull()?.printStackTrace()
            _onTaskFailed.emit(Unit)
            return null
        }
        val task = result.getOrNull()
        if (task == null) {
            _onTaskFailed.emit(Unit)
            return null
        }
        // The flow starts in loading with only the task id. It is stored before the polling job is
        // launched, so the loop can find it by id, and the caller gets this same flow.
        val flow = MutableStateFlow(Resource.loading(SdResult(task)))
        taskFlows[task] = flow
        taskJobs[task] = viewModelScope.launch {
            watchSdTask(task, type)
        }
        return flow
    }

    fun setPrompt(prompt: String) {
        this.prompt.value = prompt
    }

    val _onTaskFailedFlow: SharedFlow<Unit> get() = _onTaskFailed.asSharedFlow()

    val _dataFlow: SharedFlow<Resource<String>> get() = _templateTask.asSharedFlow()
    val _customUrlFlow: StateFlow<String?> get() = customUrl.asStateFlow()

    override fun onCleared() {
        if (cancelOnCleared)
            cancelAll()
        super.onCleared()
    }

    fun setCustomUrl(data: String?) {
        customUrl.value = data
    }

    fun setNegativePrompt(data: String) {
        negativePrompt.value = data
    }


    /**
     * Unlike createSdTask, a failed or id-less HD creation returns null with no failure event. A
     * caller may pass its own stateFlow to keep showing progress in an existing flow; otherwise a
     * fresh loading flow is made.
     */
    suspend fun hdTask(
        model: String,
        type: Int = 2,
        type1: String = "",
        stateFlow: MutableStateFlow<Resource<SdResult>>? = null
    ): Flow<Resource<SdResult>>? {
        val hdTask = runCatching {
            sdTaskRepository.createHdTask(
                model,
                type
            )
        }.getOrNull()?.taskId ?: return null
        val state = stateFlow ?: MutableStateFlow(Resource.loading(SdResult(hdTask)))
        this.taskFlows[hdTask] = state
        taskJobs[hdTask] = viewModelScope.launch {
            watchHdTask(
                hdTask,
                type1,
            )
        }
        return state
    }


    /**
     * The job is read before launching, so the helper gets the job registered at call time, or
     * null for an unknown id.
     */
    fun cancelSDTask(taskId: String) {
        val task = taskJobs[taskId]
        viewModelScope.launch {
            cancelTaskJob(task, taskId)
        }
    }

    /**
     * Requests cancellation for every id that has a job entry, each in its own coroutine.
     */
    fun cancelAll() {
        taskJobs.keys.forEach {
            cancelSDTask(it)
        }
    }


    suspend fun newImg2ImgTask(
        id: String,
        data: RadioItem,
        angle: Double?,
        thickness: Double?,
        lineType: Int?,
        imagePath: LocalMedia,
        denoise: Int,
    ): Flow<Resource<SdResult>>? {
        // The PNG in the cache dir is named by timestamp, and a file already there with that name
        // is deleted first.
        val tmpFile =
            File(BaseApplication.getInstance().cacheDir, "${System.currentTimeMillis()}.png")
                .apply {
                    if (exists()) {
                        delete()
                    }
                }
        val absolutePath = tmpFile.absolutePath
        val resultPath = withContext(Dispatchers.IO) {
            // If the source cannot be decoded, the temp path is returned without anything being
            // written to it.
            val image = BitmapFactory.decodeFile(imagePath.originPath)
                ?: return@withContext absolutePath
            val width = image.width
            val height = image.height
            // A source already at the exact size is copied to PNG unchanged; otherwise it is
            // scaled to data.w by data.h first. For example, a 1024x768 source with a 512x512 item
            // takes the scaling branch.
            if ((width == data.w && height == data.h)) {

                Bitmap.createBitmap(image, 0, 0, width, height, null, true)?.let {
                    FileOutputStream(tmpFile).use { fos ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        true
                    }
                }
            } else {
                val newImage = com.alvaza.editor.maker.util.BitmapUtils.scaleBitmap(
                    image,
                    data.w,
                    data.h,
                    200
                )
                Bitmap.createBitmap(
                    newImage,
                    0,
                    0,
                    newImage?.width ?: 0,
                    newImage?.height ?: 0,
                    null,
                    true
                )?.let {
                    FileOutputStream(tmpFile).use { fos ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        true
                    }
                }
            }
            // The Boolean from either write branch is discarded, and the temp path is returned in
            // every case.
            absolutePath
        }
        _templateTask.emit(Resource.loading(resultPath))
        // The longer side bounds compression on both axes. For example, 768 by 1024 gives 1024 as
        // both the maximum width and height.
        val max = kotlin.math.max(data.w, data.h)
        val urlResult = getUrl(resultPath, max)
        val accessUrl = urlResult.getOrNull()
        // A success carrying null (the upload reported false) or a blank URL also counts as
        // failure, with an empty message because there is no exception.
        if (urlResult.isFailure || accessUrl.isNullOrBlank()) {
            _templateTask.emit(Resource.error(urlResult.exceptionOrNull()?.message ?: "", null))
            return null
        }
        _templateTask.emit(Resource.success(accessUrl))
        // Img2img goes out with the TEMPLATE type, the current prompts and the canny settings.
        // Size is sent as "w*h", for example "512*768".
        return createSdTask(
            SdTaskType.TEMPLATE, SdTaskRequest(
                id,
                prompt = prompt.value,
                negativePrompt = negativePrompt.value,
                sdType = SdTaskType.TEMPLATE.toString(),
                size = "${data.w}*${data.h}",
                sourceImg = accessUrl,
                denoise = denoise,
                canny_thr_1 = angle,
                canny_thr_2 = thickness,
                canny_type = lineType
            )
        )
    }

    /**
     * Uses the file as it is, with no resizing. It sends no prompts and carries depth and skeleton
     * image references instead of canny settings.
     */
    suspend fun newTemplateTask(
        file: File,
        data: AiTemplateResponse,
        size: RadioItem,
        denoise: Int = 1,
        depth: String? = null,
        skeleton: String? = null
    ): Flow<Resource<SdResult>>? {
        _templateTask.emit(Resource.loading(file.absolutePath))
        val max = kotlin.math.max(size.w, size.h)
        val urlResult = getUrl(file.absolutePath, max)
        val accessUrl = urlResult.getOrNull()
        if (urlResult.isFailure || accessUrl.isNullOrBlank()) {
            _templateTask.emit(Resource.error(urlResult.exceptionOrNull()?.message ?: "", null))
            return null
        }
        _templateTask.emit(Resource.success(accessUrl))
        return createSdTask(
            SdTaskType.TEMPLATE, SdTaskRequest(
                data.id,
                sdType = SdTaskType.TEMPLATE.toString(),
                size = "${size.w}*${size.h}",
                sourceImg = accessUrl,
                denoise = denoise,
                skeletonImg = skeleton,
                depthImg = depth
            )
        )
    }

    suspend fun newTask(
        id: String,
        data: RadioItem,
        angle: Double?,
        thickness: Double?,
        lineType: Int?,
        imagePath: LocalMedia?,
        denoise: Int,
    ): Flow<Resource<SdResult>>? {
        // A local image turns the call into an img2img request sent as TEMPLATE. Without one, a
        // TXT2IMG request with no source image is built.
        if (imagePath != null)
            return newImg2ImgTask(id, data, angle, thickness, lineType, imagePath, denoise)
        return createSdTask(
            SdTaskType.TXT2IMG, SdTaskRequest(
                id,
                prompt = prompt.value,
                negativePrompt = negativePrompt.value,
                sdType = SdTaskType.TXT2IMG.toString(),
                size = "${data.w}*${data.h}",
                denoise = denoise,
                canny_thr_1 = angle,
                canny_thr_2 = thickness,
                canny_type = lineType
            )
        )
    }

    /**
     * Steps run in order: request an upload slot in folder sd_task with a .png suffix, compress
     * the image to fit maxSize by maxSize, then upload to the slot's uploadUrl.
     */
    private suspend fun obtainUploadUrl(path: String, maxSize: Int): Result<String?> {
        return runCatching {
            val uploadReq = UploadPhotoRequest()
                .apply {
                    folder = "sd_task"
                    suffix = ".png"
                }
            val response = uploadPhotoRepository.getUploadPhotoUrl(uploadReq)
            val compressedPath = com.alvaza.editor.maker.util.BitmapUtils.compressImage(
                path,
                maxSize,
                maxSize
            )
            val success = uploadPhotoRepository.uploadPhotoSuspend(response.uploadUrl, compressedPath)
            // This return leaves the function directly, so getOrElse only ever handles thrown
            // exceptions. Those are recorded to Crashlytics and returned as a failure.
            return Result.success(if (success) response.accessUrl else null)
        }.getOrElse { th ->
            FirebaseCrashlytics.getInstance().recordException(th)
            th.printStackTrace()
            return Result.failure(th)
        }
    }

    /*
     * The names the task pieces (CheckSDTask, createSdTaskLoop, hdTaskLoop, cancelSDTask,
     * updateProgressEmit) call the view model's state and steps by.
     */
    internal val jobs get() = taskJobs
    internal val tasks get() = taskJobs
    internal val stateFlows get() = taskFlows
    internal val repository get() = sdTaskRepository
    /**
     * Per-task retry counters for the helpers. It starts empty, and nothing in this class writes
     * to it.
     */
    internal val retryCounts: MutableMap<String, Int> = mutableMapOf()
    internal val maxRetryCount get() = MAX_RETRIES

    /** The id of each task whose polling has ended (finished, failed or cancelled). */
    internal val events = MutableSharedFlow<Resource<String>>()

    /**
     * The entry point the helpers use to start simulated progress on a task's flow.
     */
    internal fun markTaskProcessing(flow: MutableStateFlow<Resource<SdResult>>, type: SdTaskType) = updateProgress(flow, type)

    /**
     * Each check builds a new CheckSDTask for this view model and invokes it once.
     */
    private suspend fun checkSdTaskStatus(type: SdTaskType, taskId: String, sdTaskId: String) =
        CheckSDTask(type, this, taskId, sdTaskId)()

    /**
     * refreshSdTask and submitTask differ only in the sdTaskId they pass: empty, or the one given.
     */
    internal suspend fun refreshSdTask(taskId: String, type: SdTaskType) = checkSdTaskStatus(type, taskId, "")

    internal suspend fun submitTask(taskId: String, type: SdTaskType, sdTaskId: String) = checkSdTaskStatus(type, taskId, sdTaskId)

    /**
     * coroutineScope makes the launched job wait for any children the loop starts, so cancelling
     * the job stored in taskJobs cancels them as well.
     */
    private suspend fun watchSdTask(taskId: String, type: SdTaskType) = coroutineScope { createSdTaskLoop(this@SDTaskViewModel, taskId, type) }

    private suspend fun watchHdTask(taskId: String, sdTaskId: String) = coroutineScope { hdTaskLoop(this@SDTaskViewModel, taskId, sdTaskId) }

    private suspend fun cancelTaskJob(job: Job?, taskId: String) = cancelSDTask(this, job, taskId)

    private suspend fun updateProgressChanged(flow: MutableStateFlow<Resource<SdResult>>, progress: Int) = updateProgressEmit(flow, progress)

    // A non-blank custom url is used as is instead of uploading the image
    private suspend fun getUrl(path: String, maxSize: Int): Result<String?> {
        customUrl.value?.let { data ->
            if (data.isNotBlank())
                return Result.success(data)
        }
        // The upload runs on the IO dispatcher, and failures are printed but still returned as the
        // failed result.
        return withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val accessUrl = obtainUploadUrl(path, maxSize)
            val currentTimeMillis = System.currentTimeMillis()
            val data = accessUrl.getOrNull()
            accessUrl.exceptionOrNull()?.printStackTrace()
            // Storing a successful URL in customUrl means the next getUrl call returns it without
            // uploading, even for a different path, until setCustomUrl changes it.
            data?.let {
                customUrl.emit(data)
            }
            return@withContext accessUrl
        }
    }

}
