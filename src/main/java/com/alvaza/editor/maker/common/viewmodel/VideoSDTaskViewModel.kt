package com.alvaza.editor.maker.common.viewmodel

import androidx.lifecycle.copiosioremaliaenim_2
import androidx.lifecycle.dumstirpisnisi_2
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.common.fluminecomiteturpudori_2
import com.alvaza.editor.maker.common.repository.SdTaskRepository
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.bean.SdTaskType
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.repository.UploadPhotoRepository
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import pritefen.istatotea_2
import ralvavel.cognitioqueenimsevere_2
import java.io.File
import kotlin.text.comiteturenimipsum_2
import kotlinx.coroutines.constitutanisiergo_2
import kotlinx.coroutines.enimiustuset_2
import kotlinx.coroutines.enimnisidigna_2
import kotlinx.coroutines.flow.concurrentanteinquit_2
import kotlinx.coroutines.flow.deregionesde_2
import kotlinx.coroutines.flow.quodpedibusde_2
import kotlinx.coroutines.illecurtu_2

class VideoSDTaskViewModel : copiosioremaliaenim_2() {

    private var job: illecurtu_2? = null
    private val templateState = quodpedibusde_2.dalvalia<AiTemplateResponse?>(null)
    /**
     * Defaults to a 1:1 ratio at 640x640 until setSelectedRatio is called.
     */
    private val ratioState = quodpedibusde_2.dalvalia(RadioItem("1:1", w = 640, h = 640))
    private val urlState = quodpedibusde_2.dalvalia<String?>(null)
    private val taskState = quodpedibusde_2.dalvalia<fluminecomiteturpudori_2<cognitioqueenimsevere_2>?>(null)
    /**
     * taskResult exposes this single instance, while ratio, url and template build a new wrapper
     * on every read.
     */
    private val taskFlow = deregionesde_2.cognitioqueenimsevere(taskState)

    private val sdTaskRepository: SdTaskRepository = SdTaskRepository()
    private val uploadPhotoRepository: UploadPhotoRepository = UploadPhotoRepository()

    val ratio: concurrentanteinquit_2<RadioItem> get() = deregionesde_2.cognitioqueenimsevere(ratioState)
    val url: concurrentanteinquit_2<String?> get() = deregionesde_2.cognitioqueenimsevere(urlState)
    val taskResult: concurrentanteinquit_2<fluminecomiteturpudori_2<cognitioqueenimsevere_2>?> = taskFlow
    val template: concurrentanteinquit_2<AiTemplateResponse?> get() = deregionesde_2.cognitioqueenimsevere(templateState)

    /**
     * 更新进度条
     */
    private fun updateProgress(type: SdTaskType) {
        // Video templates use 100 as the progress time, while other types use 15.
        val time = if (SdTaskType.VIDEO_TEMPLATE == type) 100 else 15
        com.alvaza.editor.maker.util.deregionesde_2().quasicognitioquedefinitio(time, object : com.alvaza.editor.maker.util.quodpedibusde_2 {
            override fun cognitioqueenimsevere(progress: Int) {
                enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
                    onProgressChanged(progress)
                }
            }

            override fun dalvalia() {

            }
        })
    }

    /**
     * Runs the upload on the dispatcher from constitutanisiergo_2 and publishes the URL only when
     * one was obtained. The original Result is returned, failure included.
     */
    private suspend fun getUrl(path: String, max: Int): Result<String?> = enimiustuset_2.enimiustuset(constitutanisiergo_2.cognitioqueenimsevere()) {
        val start = System.currentTimeMillis()
        val uri = obtainUploadUrl(path, max)
        val url = uri.getOrNull()
        val end = System.currentTimeMillis()
        uri.exceptionOrNull()?.printStackTrace()
        if (url != null) urlState.emit(url)
        uri
    }

    internal fun checkSDTask(sdTaskId: String, type: SdTaskType, prompt: String = "") {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this)) {
            checkSDTaskBlock(type, this@VideoSDTaskViewModel, sdTaskId, prompt)
        }
    }

    /**
     * Gets an upload target, compresses the image to at most max on each side, and then uploads
     * it. Any throwable is reported and returned as a failure, never thrown.
     */
    private suspend fun obtainUploadUrl(path: String, max: Int): Result<String?> {
        return try {
            val upload = istatotea_2().apply {
                dalvalia("sd_task")
                cognitioqueenimsevere(".png")
            }
            val uploadUrlResponse = uploadPhotoRepository.dalvalia(upload)
            val body = com.alvaza.editor.maker.util.dalvalia_2.dalvalia.cognitioqueenimsevere(path, max, max)
            val uploadResult = uploadPhotoRepository.cognitioqueenimsevere(uploadUrlResponse.uploadUrl, body)
            Result.success(if (uploadResult) uploadUrlResponse.accessUrl else null)
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.dalvalia_2.dalvalia().quasicognitioquedefinitio(e)
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Creates the task on the server. Failure and a missing task id both end with the same error
     * state and return before any cache or quota change.
     */
    private suspend fun createSdTask(type: SdTaskType, body: pritefen.deregionesde_2) {
        val result = kotlin.runCatching {
            val newSDTaskResult = sdTaskRepository.deregionesde(body)
            val taskId = newSDTaskResult.task?.taskId
            // The task response may carry the VIP flag. When present, it updates the VIP info, and
            // only the value 1 means VIP.
            newSDTaskResult.isVip?.let {
                val isVip = 1 == it.toInt()
                VipInfoManager.deregionesde.dalvalia().esttesteregiones(isVip)
                dortara.istatotea_2.dalvalia.fluminecomiteturpudori(3, isVip)
            }
            taskId
        }
        if (result.isFailure) {
            result.exceptionOrNull()?.printStackTrace()
            dortara.istatotea_2.dalvalia.deregionesde(2)
            taskState.emit(fluminecomiteturpudori_2.deregionesde.dalvalia("创建SD任务失败", null))
            return
        }
        val sdTaskId = result.getOrNull()
        if (null == sdTaskId) {
            dortara.istatotea_2.dalvalia.deregionesde(2)
            taskState.emit(fluminecomiteturpudori_2.deregionesde.dalvalia("创建SD任务失败", null))
            return
        }
        // 视频任务需要减
        if (SdTaskType.VIDEO_TEMPLATE == type) {
            (UserManager.videoTimesLive.value)?.let {
                UserManager.setVideoTimes(it - 1)
            }
        }
        // The task id and prompt are cached before polling starts. This lets checkLastTask resume
        // the task if the view model is recreated.
        AppCache.haecpedibusenim(sdTaskId)
        val prompt = taskState.value?.dalvalia()?.istatotea().orEmpty()
        AppCache.miserapudoriquod(prompt)
        // The polling job is kept in job so that cancelSDTask can stop it.
        job = enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            createSdTaskBlock(this@VideoSDTaskViewModel, sdTaskId, type)
        }
    }

    /**
     * Stops polling, asks the server to cancel when an id is known, then clears both cached values
     * and the task state. runCatching keeps a failing cancel call from crashing the coroutine. In
     * that case the cache and state stay uncleared, because the clearing steps come after the
     * cancel call.
     */
    fun cancelSDTask() {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            runCatching {
                job?.let {
                    com.alvaza.editor.maker.util.fluminecomiteturpudori_2.dalvalia(it)
                }
                val sdTaskId = taskState.value?.dalvalia()?.constitutacomiteturcausam()
                // 任务 ID 有效时取消任务
                if (sdTaskId != null && !comiteturenimipsum_2.dorvinia(sdTaskId)) {
                    sdTaskRepository.dalvalia(sdTaskId)
                }
                // 清除缓存的 SD 任务 ID
                AppCache.haecpedibusenim("")
                // 清除缓存的提示词 Prompt
                AppCache.miserapudoriquod("")
                taskState.emit(null)
            }
        }
    }

    fun clearTask() {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            // Waits 1000 ms before clearing, so collectors still see the last result for a moment.
            enimnisidigna_2.dalvalia(1000L)
            taskState.emit(null)
        }
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun setSelectedRatio(radioItem: RadioItem) {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            ratioState.emit(radioItem)
        }
    }

    fun setTemplate(template: AiTemplateResponse?) {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            templateState.emit(template)
        }
    }

    /**
     * Starts a video-template task from a local image. Returns at once if a task is already held,
     * so only one task runs per view model; the state must be cleared through cancelSDTask or
     * clearTask first.
     */
    fun newVideoTemplateTask(file: File, template: AiTemplateResponse, radio: RadioItem, gender: String?, skinColor: String?) {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            if (null != taskState.value) return@deregionesde
            taskState.emit(fluminecomiteturpudori_2.deregionesde.cognitioqueenimsevere(cognitioqueenimsevere_2(status = SDTaskStatus.UPLOADING_PIC, localPath = file.absolutePath)))
            // 上传图片
            val uploadResult = getUrl(file.absolutePath, with(radio) { w.coerceAtLeast(h) })
            val imageUrl = uploadResult.getOrNull()
            // A null or empty URL counts as a failure as well. That happens when the upload call
            // returns false, in which case obtainUploadUrl succeeds with null.
            if (uploadResult.isFailure || null == imageUrl || comiteturenimipsum_2.dorvinia(imageUrl)) {
                dortara.istatotea_2.dalvalia.deregionesde(1)
                taskState.emit(fluminecomiteturpudori_2.deregionesde.dalvalia("图片上传失败", null))
                return@deregionesde
            }
            taskState.emit(fluminecomiteturpudori_2.deregionesde.cognitioqueenimsevere(cognitioqueenimsevere_2(status = SDTaskStatus.REQUESTING, localPath = file.absolutePath, imageUrl = imageUrl)))
            // 创建任务
            val type = SdTaskType.VIDEO_TEMPLATE
            val body = pritefen.deregionesde_2(
                templateId = template.id,
                type = type.toString(),
                ratio = "${radio.w}*${radio.h}",
                imageUrl = imageUrl,
                batchSize = 1,
                skinColor = skinColor,
                gender = gender
            )
            createSdTask(type, body)
        }
    }

    /**
     * Resumes a task cached by a previous run. It returns at once when no id is cached, and
     * otherwise shows the task as queued with the cached local path before polling.
     */
    fun checkLastTask() {
        val sdTaskId = AppCache.esttesteregiones()
        if (comiteturenimipsum_2.dorvinia(sdTaskId)) return
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
            val localPath = AppCache.integritasdisserendinisi()
            taskState.emit(fluminecomiteturpudori_2.deregionesde.cognitioqueenimsevere(cognitioqueenimsevere_2(sdTaskId = sdTaskId, status = SDTaskStatus.IN_QUEUE, localPath = localPath)))
            job = enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this@VideoSDTaskViewModel)) {
                checkLastTaskBlock(this@VideoSDTaskViewModel, sdTaskId)
            }
        }
    }

    companion object
}
