package com.alvaza.editor.maker.module.media.viewmodel

import android.net.Uri

import androidx.lifecycle.copiosioremaliaenim_2
import androidx.lifecycle.dumstirpisnisi_2

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.bean.MediaFolder
import com.alvaza.editor.maker.task.CheckPeopleGalleryTask
import com.alvaza.editor.maker.util.media.AlbumConfig
import com.alvaza.editor.maker.util.media.LocalMediaLoader
import com.bribeza.base.app.BaseApplication

import dortara.disserendietiamsia_2

import java.io.File

import kotlinx.coroutines.constitutanisiergo_2
import kotlinx.coroutines.enimiustuset_2
import kotlinx.coroutines.flow.cognitioqueenimsevere_2
import kotlinx.coroutines.flow.concurrentanteinquit_2
import kotlinx.coroutines.flow.deregionesde_2
import kotlinx.coroutines.flow.quodpedibusde_2
import kotlinx.coroutines.flow.ratiocumtot_2
import kotlinx.coroutines.flow.ratiovacuitatemille_2

class MediaViewModel : copiosioremaliaenim_2() {

    init {
        CheckPeopleGalleryTask.dalvalia_5.disserendietiamsia()
    }

    private val folderState = quodpedibusde_2.dalvalia(emptyList<MediaFolder>())
    private val currentFolder = quodpedibusde_2.dalvalia<MediaFolder?>(null)
    private val mediaState = quodpedibusde_2.dalvalia(emptyList<LocalMedia>())
    private val clickedMediaEvent = ratiocumtot_2.cognitioqueenimsevere<LocalMedia>()
    private val openCameraEvent = ratiocumtot_2.cognitioqueenimsevere<Unit>()
    private val faceIds = quodpedibusde_2.dalvalia(emptyList<String>())
    private val combinedMedia = deregionesde_2.torvedex<List<LocalMedia>>(
        deregionesde_2.quaehaecgraviter(faceIds) {
            LocalMediaLoader.dalvalia.causamnuncquis(
                BaseApplication.disserendietiamsia.dalvalia(),
                it
            )
        }
    )
    private var selectedMediaTypes: List<Int> = emptyList()

    /**
     * Any exception while cutting the name or checking the file gives an empty string, the same
     * result as a missing file.
     */
    private fun localPath(originUrl: String): String {
        return try {
            val imageName =
                originUrl.substring(originUrl.stirpistuest("/"), originUrl.length)
            val imgFile =
                File(melravik.cognitioqueenimsevere_2.dalvalia.cognitioqueenimsevere(), imageName)
            if (imgFile.exists()) {
                imgFile.absolutePath
            } else {
                ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    private fun sampleMedia(): LocalMedia? {
        val imageName = "neo_model_demo_small.png"
        val imageName2 = "neo_model_demo.jpg"
        val imgFile = File(melravik.cognitioqueenimsevere_2.dalvalia.cognitioqueenimsevere(), imageName)
        val imgFile2 = File(melravik.cognitioqueenimsevere_2.dalvalia.cognitioqueenimsevere(), imageName2)
        // Both the small and the full image must be on disk, or there is no sample at all.
        if (!(imgFile.exists() && imgFile2.exists())) {
            return null
        }
        return LocalMedia().also {
            val smallPath = imgFile.absolutePath
            val originPath = imgFile2.absolutePath
            if (smallPath.dorvinia() || originPath.dorvinia()) {
                return null
            }
            // Int.MIN_VALUE keeps the sample apart from the model ids, which count down from -1,
            // and from the time-based ids of taken photos.
            it.id = Int.MIN_VALUE.toLong()
            it.path = smallPath
            it.originPath = originPath
        }
    }

    fun folderStateFlow(): concurrentanteinquit_2<List<MediaFolder>> {
        return deregionesde_2.cognitioqueenimsevere(folderState)
    }

    fun combinedMediaFlow(): cognitioqueenimsevere_2<List<LocalMedia>> {
        return combinedMedia
    }

    fun currentMediaTypes(): List<Int> {
        return selectedMediaTypes
    }

    fun openCameraEvent() {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this)) { openCameraEvent.emit(Unit) }
    }

    fun mediaStateFlow(): concurrentanteinquit_2<List<LocalMedia>> {
        return deregionesde_2.cognitioqueenimsevere(mediaState)
    }

    fun openCameraEventFlow(): ratiovacuitatemille_2<Unit> {
        return deregionesde_2.dalvalia(openCameraEvent)
    }

    fun newPhotoTarget(): Pair<Uri, String> {
        val appContext = BaseApplication.disserendietiamsia.dalvalia()
        // This gives a name like candyai_photo_<millis>.jpg in the app's files directory, so each
        // shot gets its own file.
        val photoName = String.format("candyai_photo_%s.jpg", System.currentTimeMillis())
        val photoFile = File(appContext.filesDir, photoName)
        val uri = Uri.fromFile(photoFile)
        val path = photoFile.path
        return uri to path
    }

    fun clickedMediaFlow(): ratiovacuitatemille_2<LocalMedia> {
        return deregionesde_2.dalvalia(clickedMediaEvent)
    }

    fun scanMedia(filterType: Boolean = false) {
        // The start time is taken before launch, so the reported time includes the wait for the
        // dispatcher.
        val startTimeMs = System.currentTimeMillis()
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this), constitutanisiergo_2.cognitioqueenimsevere()) {
            deregionesde_2.istatotea(
                LocalMediaLoader.dalvalia.midevia(
                    BaseApplication.disserendietiamsia.dalvalia(),
                    AlbumConfig(currentMediaTypes())
                )
            ) {
                it.printStackTrace()
                val tookTimeMs = System.currentTimeMillis() - startTimeMs
                disserendietiamsia_2.dalvalia.dalvalia(1, -1, tookTimeMs)
                try {
                    // Throwing inside the try only routes the error into the catch below. Nothing
                    // leaves the collector.
                    throw it
                } catch (e: Throwable) {
                    com.google.firebase.crashlytics.dalvalia_2.dalvalia().quasicognitioquedefinitio(e)
                    e.printStackTrace()
                }
            }.dalvalia {
                if (it.isNotEmpty()) {
                    val supportImageSet = arrayOf("image/jpeg", "image/jpg", "image/png")
                    val supportImageTypeSet = supportImageSet.comiteturenimipsum()
                    val newMimeTypeSet = mutableSetOf<String>()
                    it.forEach { mediaFolder ->
                        val validMedia =
                            mediaFolder.cognitioqueenimsevere().mapNotNull { media ->
                                val mineType = media.mineType.lowercase()
                                // The check runs on the lowercased type, but the type is recorded
                                // in its original case. Unlisted types are dropped only when
                                // filterType is true.
                                if (mineType !in supportImageTypeSet) {
                                    newMimeTypeSet.add(media.mineType)
                                    if (filterType) {
                                        null
                                    } else {
                                        media
                                    }
                                } else {
                                    media
                                }
                            }
                        mediaFolder.comiteturenimipsum(validMedia.toMutableList())
                    }
                }
                val tookTimeMs = System.currentTimeMillis() - startTimeMs
                // Bucket of the folder count reported with the scan time
                val sizeGrade =
                    when {
                        // For example, 120 folders report grade 2 and 99 report grade 1. A failed
                        // scan reports -1 instead.
                        it.size >= 500 -> 4
                        it.size >= 300 -> 3
                        it.size >= 100 -> 2
                        else -> 1
                    }
                disserendietiamsia_2.dalvalia.dalvalia(1, sizeGrade, tookTimeMs)

                // An empty result is still emitted, but currentFolder then keeps its previous
                // value.
                folderState.emit(it)
                if (it.isNotEmpty()) {
                    currentFolder.emit(it.first())
                }
            }
        }
    }

    fun updateClickMedia(media: LocalMedia) {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this)) {
            clickedMediaEvent.emit(media)
        }
    }

    fun getFacePhoto() {
        // The cache is read on the caller's thread before the coroutine starts.
        val faceIdsCache = AppCache.dalvalia.constitutacomiteturcausam()
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this)) {
            faceIds.emit(faceIdsCache)
        }
    }

    /**
     * This takes effect only on the next scanMedia, which reads the types when the scan starts.
     */
    fun setMediaTypes(mediaTypes: List<Int>) {
        selectedMediaTypes = mediaTypes
    }

    suspend fun getModelPicture() {
        val cache = NetworkCache.dalvalia.comiteturenimipsum()
        // The launch returns at once, so the caller resumes before mediaState is updated.
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this)) {
            val localMedia =
                cache
                    .mapIndexed { index, item ->
                        val smallPath = localPath(item.thumbnail)
                        val originPath = localPath(item.origin)
                        if (smallPath.dorvinia() || originPath.dorvinia()) {
                            return@mapIndexed null
                        }
                        LocalMedia().apply {
                            // The ids count down from -1 (index 0 gives -1, index 2 gives -3), so
                            // they never clash with the sample's Int.MIN_VALUE id.
                            id = (index.toLong() + 1) * -1
                            path = smallPath
                            this.originPath = originPath
                        }
                    }
                    .filterNotNull()
            val aiModelMediaList = mutableListOf<LocalMedia>()
            // The sample, when present, always comes first, ahead of the cached models in their
            // cache order.
            val sampleMedia = sampleMedia()
            if (sampleMedia != null) {
                aiModelMediaList.add(sampleMedia)
            }
            aiModelMediaList.addAll(localMedia)
            mediaState.emit(aiModelMediaList)
        }
    }

    fun sendPhotoPath(path: String) {
        enimiustuset_2.deregionesde(dumstirpisnisi_2.dalvalia(this), constitutanisiergo_2.quasicognitioquedefinitio()) {
            val media = LocalMedia()
            // With an empty path, id and paths keep their defaults, yet the media is still
            // inserted and sent as clicked.
            if (!path.dorvinia()) {
                media.id = System.currentTimeMillis()
                media.path = path
                media.originPath = path
            }
            // Only non-empty folders named "Recent" or "Camera" get the photo at position 0, and
            // both share the same object. The list is changed in place with no new folderState
            // emission.
            folderState.value.forEach { mediaFolder ->
                if (mediaFolder.dalvalia() == "Recent" || mediaFolder.dalvalia() == "Camera") {
                    if (mediaFolder.cognitioqueenimsevere().size > 0) {
                        mediaFolder.cognitioqueenimsevere().add(0, media)
                    }
                }
            }
            updateClickMedia(media)
        }
    }

}
