/*
 * Finds device images that contain faces and records their media ids in AppCache, continuing from
 * the last scanned id stored there. Once the image-read permission is granted, run passes that
 * stored id to the media loader on an IO scope and sends each non-empty batch to
 * runDetectPeopleTask. That method creates a new detect scope, builds an ML Kit face detector
 * whose callbacks run on that scope, and collects the ids of images with at least one face. When a
 * batch finishes, the ids and the batch's last id are saved and the detector is closed.
 */
package com.alvaza.editor.maker.task

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.util.BitmapUtils
import com.alvaza.editor.maker.util.media.AlbumConfig
import com.alvaza.editor.maker.util.media.LocalMediaLoader
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

object CheckPeopleGalleryTask {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Set on the first launch and never cleared, so run starts the scan at most once while this
     * object lives.
     */
    private var hasStarted = false
    private var faceDetector: FaceDetector? = null

    /**
     * Replaced by every call of runDetectPeopleTask, so the detector executor and the completion
     * callback use whichever scope is current when they run.
     */
    private var detectScope: CoroutineScope? = null


    // Executor for the face detector: uses the detect scope when it exists, otherwise the shared scope.
    private fun runWhenDetectorReady(runnable: Runnable) {
        detectScope?.launch {
            runnable.run()
        } ?: scope.launch {
            runnable.run()
        }
    }

    @Synchronized
    private fun initFaceDetector() {
        // A detector that is still open is reused rather than built again.
        if (faceDetector != null) {
            return
        }
        val build = FaceDetectorOptions.Builder()
            .setPerformanceMode(1)
            .setLandmarkMode(2)
            .setContourMode(1)
            .setClassificationMode(1)
            .setExecutor { runnable -> runWhenDetectorReady(runnable) }
            .build()
        faceDetector = FaceDetection.getClient(build)
    }

    private fun runDetectPeopleTask(data: List<LocalMedia>) {
        detectScope = CoroutineScope(SingleDispatcher)
        detectScope?.launch {
            initFaceDetector()
            val idList = mutableListOf<String>()
            // The saved list starts from the cached ids, so ids from earlier batches and earlier
            // runs are kept, not replaced.
            idList.addAll(AppCache.galleryScanResult)
            // The id of the final item in this batch is saved as the last scanned one; an empty
            // batch gives 0, but run never passes an empty list.
            val lastId = data.lastOrNull()?.id ?: 0L
            val detections = mutableListOf<Task<*>>()
            data.forEach { item ->
                runCatching {
                    val bitmapOption = BitmapUtils.loadWeakBitmap(
                        item.originPath,
                        400, 400
                    )
                    val bitmap = (bitmapOption?.get())
                    bitmap ?: return@runCatching
                    val inputImage = InputImage.fromBitmap(bitmap, 0)
                    // An id is added only when detection succeeds with at least one face. Failed
                    // detections still count as complete for whenAllComplete.
                    faceDetector?.process(inputImage)
                        ?.addOnSuccessListener { faceList ->
                            if (faceList.size > 0) {
                                idList.add(item.id.toString())
                            }
                        }
                        ?.let { detections.add(it) }
                }
            }
            // The save runs once every detection of the batch has finished, in whatever order,
            // and also when the last images could not be loaded.
            Tasks.whenAllComplete(detections).addOnCompleteListener {
                // The results are written back on the current detect scope, not on the task's
                // callback.
                detectScope?.launch {
                    AppCache.galleryScanResult = idList
                    AppCache.galleryLastScanId = lastId
                    // Clearing the detector makes the next batch's initFaceDetector build a new
                    // one.
                    faceDetector?.close()
                    faceDetector = null
                }
            }
        }
    }

    fun run() {
        val innerRun = {
            hasStarted = true
            scope.launch {
                val lastId = AppCache.galleryLastScanId
                val albumConfig = AlbumConfig(
                    mutableListOf(0),
                    false,
                    false,
                    mutableListOf("image/jpeg", "image/jpg", "image/png")
                )
                // The empty catch ends collection on any loader error without rethrowing it.
                LocalMediaLoader
                    .loadAlbumMedias(BaseApplication.disserendietiamsia.dalvalia(), albumConfig, lastId.toString())
                    .catch {
                    }
                    .collect { data ->
                        if (data.isEmpty()) return@collect
                        runDetectPeopleTask(data)
                    }
            }
        }
        // Android 13 and later check READ_MEDIA_IMAGES, and earlier versions check
        // READ_EXTERNAL_STORAGE. Without the permission nothing starts, and hasStarted stays false
        // so a later call can try again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES) && !hasStarted) {
                innerRun()
            }
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && !hasStarted) {
                innerRun()
            }
        }
    }

}
