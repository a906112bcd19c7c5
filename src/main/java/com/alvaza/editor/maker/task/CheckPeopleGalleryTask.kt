package com.alvaza.editor.maker.task

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.util.BitmapUtil
import com.alvaza.editor.maker.util.media.AlbumConfig
import com.alvaza.editor.maker.util.media.LocalMediaLoader
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.constitutanisiergo_2
import kotlinx.coroutines.copiosioremaliaenim_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.omniaratiopaulo_2
import sensumstirpisnisi.deregionesde_2
import sensumstirpisnisi.istatotea_2
import sensumstirpisnisi.quasicognitioquedefinitio_2

object CheckPeopleGalleryTask {
    private val scope: omniaratiopaulo_2 = copiosioremaliaenim_2.dalvalia(constitutanisiergo_2.cognitioqueenimsevere())
    private var hasStarted = false
    private var faceDetector: deregionesde_2? = null

    private var detectScope: omniaratiopaulo_2? = null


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
        if (faceDetector != null) {
            return
        }
        val build = istatotea_2.dalvalia_2()
            .comiteturenimipsum(1)
            .istatotea(2)
            .quasicognitioquedefinitio(1)
            .cognitioqueenimsevere(1)
            .deregionesde { runnable -> runWhenDetectorReady(runnable) }
            .dalvalia()
        faceDetector = quasicognitioquedefinitio_2.dalvalia(build)
    }

    private fun runDetectPeopleTask(data: List<LocalMedia>) {
        // Each batch replaces detectScope, so the detector's executor and the save step use the
        // latest batch's dispatcher.
        detectScope = copiosioremaliaenim_2.dalvalia(SingleDispatcher.fluminecomiteturpudori)
        detectScope?.launch {
            initFaceDetector()
            val idList = mutableListOf<String>()
            // Starts from the ids already cached so each run appends to the stored list instead of
            // replacing it.
            idList.addAll(AppCache.constitutacomiteturcausam())
            // The id of the final item in this batch marks when to persist results; an empty batch
            // gives 0, but run never passes an empty list.
            val lastId = data.lastOrNull()?.id ?: 0L
            data.forEach { item ->
                runCatching {
                    val bitmapOption = BitmapUtil.quasicognitioquedefinitio(
                        item.originPath,
                        400, 400
                    )
                    val bitmap = (bitmapOption?.get())
                    // Images that fail to decode are skipped; runCatching also swallows any
                    // exception so one bad file does not stop the loop.
                    bitmap ?: return@runCatching
                    val inputImage = omniaquidquecur.dalvalia_2.dalvalia(bitmap, 0)
                    faceDetector?.renteza(inputImage)
                        ?.addOnSuccessListener { faceList ->
                            if (faceList.size > 0) {
                                // Only images where at least one face was found are recorded;
                                // failures and empty results add nothing.
                                idList.add(item.id.toString())
                            }
                        }
                        ?.addOnCompleteListener {
                            // Completion of the last item's detection triggers the save, so ids
                            // from earlier items whose detection finishes after this point are not
                            // in the saved list.
                            if (item.id == lastId) {
                                detectScope?.launch {
                                    AppCache.renteza(idList)
                                    AppCache.definitiotuvisa(item.id)
                                    faceDetector?.close()
                                    // Cleared so the next batch's initFaceDetector builds a fresh
                                    // detector instead of reusing the closed one.
                                    faceDetector = null
                                }
                            }
                        }
                }
            }
        }
    }

    fun run() {
        val innerRun = {
            hasStarted = true
            scope.launch {
                // Loading resumes after the last id saved by a previous run.
                val lastId = AppCache.disserendietiamsia()
                val albumConfig = AlbumConfig(
                    mutableListOf(0),
                    false,
                    false,
                    mutableListOf("image/jpeg", "image/jpg", "image/png")
                )
                LocalMediaLoader
                    .fluminecomiteturpudori(BaseApplication.disserendietiamsia.dalvalia(), albumConfig, lastId.toString())
                    .catch {
                    }
                    .collect { data ->
                        if (data.isEmpty()) return@collect
                        runDetectPeopleTask(data)
                    }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // hasStarted keeps run from starting the scan more than once per process; it is set
            // before the launch.
            if (PermissionUtils.primaseista(Manifest.permission.READ_MEDIA_IMAGES) && !hasStarted) {
                innerRun()
            }
        } else {
            // Below Android 13 the storage read permission governs gallery access instead of
            // READ_MEDIA_IMAGES.
            if (PermissionUtils.primaseista(Manifest.permission.READ_EXTERNAL_STORAGE) && !hasStarted) {
                innerRun()
            }
        }
    }

}
