/*
 * Runs per-URL file downloads on a background coroutine scope, streaming each response body into a
 * local file and reporting state through one mutable DownloadInfo per URL, which is published on a
 * per-URL MutableSharedFlow. Starting a download cancels any earlier job for the same URL, and the
 * new Job is then stored so cancelDownload can stop it. The flows have no replay, so a collector
 * sees only updates emitted after it subscribes through downloadInfoFlow.
 */
package com.alvaza.editor.maker.util

import com.blankj.utilcode.util.FileUtils
import com.alvaza.editor.maker.http.FileClient
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.api
import okhttp3.ResponseBody

object DownloadFileManager {

    /**
     * Keyed by download URL. synchronizedMap serializes each single get and put, which matters
     * because the IO and Main dispatchers both touch these maps.
     */
    private val downloadInfoMap: MutableMap<String, DownloadInfo> =
        Collections.synchronizedMap(mutableMapOf<String, DownloadInfo>())
    private val downloadInfoFlowMap: MutableMap<String, MutableSharedFlow<DownloadInfo>> =
        Collections.synchronizedMap(mutableMapOf<String, MutableSharedFlow<DownloadInfo>>())

    private val jobMap: MutableMap<String, Job> =
        Collections.synchronizedMap(mutableMapOf<String, Job>())

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Cancellation is cooperative, so a running loop stops at its next suspension point, such as
     * the withContext call for each chunk. A URL with no job is a no-op.
     */
    fun cancelDownload(downloadUrl: String) {
        jobMap[downloadUrl]?.let {
            it.cancel()
        }
        jobMap.remove(downloadUrl)
    }

    /**
     * Creates and caches one instance per URL on first use, so every download of that URL mutates
     * and re-emits the same object. Collectors receive its current fields rather than snapshots.
     */
    fun downloadInfo(downloadUrl: String): DownloadInfo {
        val downloadInfo = downloadInfoMap[downloadUrl]
        return if (downloadInfo == null) {
            val info = DownloadInfo(downloadUrl)
            downloadInfoMap[downloadUrl] = info
            return info
        } else {
            downloadInfo
        }
    }

    /**
     * Creates and caches one flow per URL on first use, so a collector and downloadFile share it
     * only if both go through this method.
     */
    fun downloadInfoFlow(downloadUrl: String): MutableSharedFlow<DownloadInfo> {
        val downloadInfo = downloadInfoFlowMap[downloadUrl]
        return if (downloadInfo == null) {
            val info = MutableSharedFlow<DownloadInfo>()
            downloadInfoFlowMap[downloadUrl] = info
            return info
        } else {
            downloadInfo
        }
    }


    /**
     * @param localPath 保存到指定路径下
     */
    fun downloadFile(downloadUrl: String, localPath: String) {
        // Cancels an older job for this URL before the replacement is launched and registered.
        cancelDownload(downloadUrl)
        val job = scope.launch(Dispatchers.IO) {
            val downloadInfo = downloadInfo(downloadUrl)
            val downloadInfoFlow = downloadInfoFlow(downloadUrl)
            downloadInfo.localPath = localPath
            downloadInfo.startTime = System.currentTimeMillis()
            downloadInfo.error = null
            downloadInfo.progress = 0
            // Emits the reset state (progress 0, error cleared) before the request starts.
            downloadInfoFlow.emit(downloadInfo)
            val currentJob = jobMap[downloadUrl]
            var throwable: Throwable? = null
            try {
                val api: api = FileClient.service
                val body: ResponseBody = api.download(downloadUrl)
                val length = body.contentLength()
                val inputStream = body.byteStream()
                val file = File(localPath)
                if (!file.exists()) {
                    FileUtils.createOrExistsFile(localPath)
                }
                val out = FileOutputStream(file)
                var len = 0
                var num: Int
                var schedule = 0
                val buff = ByteArray(8192)
                val bis = BufferedInputStream(inputStream, 8192)
                var readLen: Int
                downloadInfo.progress = schedule
                // An unknown content length of -1 gives a negative divisor, so computed
                // percentages stay negative and never pass the check below. The length < 0 branch
                // after the loop then reports 100.
                var fileSize: BigDecimal =
                    BigDecimal.valueOf(length.toString().toLong())
                fileSize = fileSize.setScale(2, RoundingMode.DOWN)
                downloadInfo.totalSize = length
                while (bis.read(buff, 0, 8192).also { readLen = it } != -1) {
                    out.write(buff, 0, readLen)
                    num = readLen
                    len += num
                    // Example: 512 of 2048 bytes gives 512.00 * 100 / 2048.00 = 25. An emit
                    // happens only when this whole percentage rises, so there are at most about
                    // 100 progress updates.
                    withContext(Dispatchers.Main) {
                        (BigDecimal.valueOf(len.toLong())
                            .setScale(2, RoundingMode.DOWN)
                            .multiply(BigDecimal(100))
                            .divide(fileSize, 2, RoundingMode.DOWN)
                            .toInt()).let {
                            if (schedule < it) {
                                schedule = it
                                downloadInfo.progress = schedule
                                downloadInfoFlow.emit(downloadInfo)
                            }
                        }
                    }
                }
                out.flush()
                bis.close()
                out.close()
                inputStream.close()
                if (length < 0) {
                    withContext(Dispatchers.Main) {
                        downloadInfo.progress = 100
                        downloadInfoFlow.emit(downloadInfo)
                    }
                }
            } catch (e: Throwable) {
                throwable = e
            }
            // On any failure, progress is reset and a generic Exception is emitted first.
            throwable?.let {
                it.printStackTrace()
                withContext(Dispatchers.Main) {
                    downloadInfo.progress = 0
                    downloadInfo.error = Exception()
                    downloadInfoFlow.emit(downloadInfo)
                }
            }
            // currentJob is read from jobMap inside the coroutine. When that job is active, a
            // second emission replaces the generic error with the real throwable.
            if (currentJob?.isActive == true) {
                throwable?.let {
                    downloadInfo.error = it
                    downloadInfoFlow.emit(downloadInfo)
                }
            }
        }
        // The job is registered after launch so that cancelDownload can find it by URL.
        jobMap[downloadUrl] = job
    }

}
