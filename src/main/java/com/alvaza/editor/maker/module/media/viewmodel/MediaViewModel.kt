/*
 * Backs a media picker: it scans device albums into folders, builds a list of locally stored model
 * pictures, and passes clicks and camera requests on as one-shot events. loadMedia scans on the IO
 * dispatcher, publishes the folders to folderState and makes the first folder current.
 * setMediaTypes must be called before loadMedia, because the types are read only when a scan
 * starts. loadFolders pushes cached face ids into faceIds, which mediaFlow() turns into a fresh
 * loader query. notifyImageSaved puts a saved picture at the front of the Recent or Camera folders
 * and then emits it as the clicked media.
 */
package com.alvaza.editor.maker.module.media.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.bean.MediaFolder
import com.alvaza.editor.maker.task.CheckPeopleGalleryTask
import com.alvaza.editor.maker.util.media.AlbumConfig
import com.alvaza.editor.maker.util.media.LocalMediaLoader
import com.bribeza.base.app.BaseApplication

import dortara.GalleryLogger

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class MediaViewModel : ViewModel() {

    init {
        CheckPeopleGalleryTask.run()
    }

    private val folderState = MutableStateFlow(emptyList<MediaFolder>())
    private val currentFolder = MutableStateFlow<MediaFolder?>(null)
    private val mediaState = MutableStateFlow(emptyList<LocalMedia>())
    /**
     * These have no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit waits until each current collector takes it.
     */
    private val clickedMediaEvent = MutableSharedFlow<LocalMedia>()
    private val openCameraEvent = MutableSharedFlow<Unit>()
    private val faceIds = MutableStateFlow(emptyList<String>())
    /**
     * flatMapLatest cancels the running loader query when a new id list arrives, and
     * distinctUntilChanged drops a result equal to the one before it. The chain is cold, so each
     * collector of mediaFlow() runs its own queries.
     */
    private val combinedMedia = (
        faceIds.flatMapLatest {
            LocalMediaLoader.loadAlbumTargetMedias(
                BaseApplication.disserendietiamsia.dalvalia(),
                it
            )
        }
    ).distinctUntilChanged()
    private var selectedMediaTypes: List<Int> = emptyList()

    /**
     * Keeps everything from the last slash on, so "a/b/c.png" becomes "/c.png", and looks for that
     * name in modelPictureDir. Returns an empty string if the file is missing or anything throws;
     * a URL with no slash makes substring throw.
     */
    private fun localPath(originUrl: String): String {
        return try {
            val imageName =
                originUrl.substring(originUrl.lastIndexOf("/"), originUrl.length)
            val imgFile =
                File(melravik.StorageDirs.modelPictureDir(), imageName)
            if (imgFile.exists()) {
                imgFile.absolutePath
            } else {
                ""
            }
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Needs both demo files to exist. The id Int.MIN_VALUE keeps this item apart from the negative
     * index ids in loadAlbums and the timestamp ids in notifyImageSaved.
     */
    private fun sampleMedia(): LocalMedia? {
        val imageName = "neo_model_demo_small.webp"
        val imageName2 = "neo_model_demo.webp"
        val imgFile = File(melravik.StorageDirs.modelPictureDir(), imageName)
        val imgFile2 = File(melravik.StorageDirs.modelPictureDir(), imageName2)
        if (!(imgFile.exists() && imgFile2.exists())) {
            return null
        }
        return LocalMedia().also {
            val smallPath = imgFile.absolutePath
            val originPath = imgFile2.absolutePath
            if (smallPath.isBlank() || originPath.isBlank()) {
                // Because also is inline, this return leaves sampleMedia itself with null.
                return null
            }
            it.id = Int.MIN_VALUE.toLong()
            it.path = smallPath
            it.originPath = originPath
        }
    }

    val mediaFolderFlow: StateFlow<List<MediaFolder>> get() {
        return folderState.asStateFlow()
    }

    /**
     * The face id query results, which are separate from the mediaFlow property, whose list comes
     * from loadAlbums.
     */
    fun mediaFlow(): Flow<List<LocalMedia>> {
        return combinedMedia
    }

    fun currentMediaTypes(): List<Int> {
        return selectedMediaTypes
    }

    fun openCamera() {
        viewModelScope.launch { openCameraEvent.emit(Unit) }
    }

    val mediaFlow: StateFlow<List<LocalMedia>> get() {
        return mediaState.asStateFlow()
    }

    val openCameraFlow: SharedFlow<Unit> get() {
        return openCameraEvent.asSharedFlow()
    }

    fun createCameraFile(): Pair<Uri, String> {
        val appContext = BaseApplication.disserendietiamsia.dalvalia()
        val photoName = String.format("candyai_photo_%s.jpg", System.currentTimeMillis())
        val photoFile = File(appContext.filesDir, photoName)
        val uri = Uri.fromFile(photoFile)
        val path = photoFile.path
        return uri to path
    }

    val selectedMediaFlow: SharedFlow<LocalMedia> get() {
        return clickedMediaEvent.asSharedFlow()
    }

    /**
     * When filterType is true, media whose lowercased type is not jpeg, jpg or png is removed from
     * each folder's list; when it is false, every item is kept. The folder objects are changed in
     * place before they are emitted.
     */
    fun loadMedia(filterType: Boolean = false) {
        val startTimeMs = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            (
                LocalMediaLoader.loadMediaAlbum(
                    BaseApplication.disserendietiamsia.dalvalia(),
                    AlbumConfig(currentMediaTypes())
                )
            ).catch {
                // On failure this logs the elapsed time and reports the error, and the flow ends
                // without emitting, so folderState keeps its old folders.
                it.printStackTrace()
                val tookTimeMs = System.currentTimeMillis() - startTimeMs
                GalleryLogger.log(1, -1, tookTimeMs)
                try {
                    throw it
                } catch (e: Throwable) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }.collect {
                if (it.isNotEmpty()) {
                    val supportImageSet = arrayOf("image/jpeg", "image/jpg", "image/png")
                    val supportImageTypeSet = supportImageSet.toSet()
                    val newMimeTypeSet = mutableSetOf<String>()
                    it.forEach { mediaFolder ->
                        val validMedia =
                            mediaFolder.mediaList.mapNotNull { media ->
                                val mineType = media.mineType.lowercase()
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
                        mediaFolder.mediaList = validMedia.toMutableList()
                    }
                }
                val tookTimeMs = System.currentTimeMillis() - startTimeMs
                // Bucket of the folder count reported with the scan time
                val sizeGrade =
                    when {
                        // For example, 320 folders give grade 3 and 99 give grade 1.
                        it.size >= 500 -> 4
                        it.size >= 300 -> 3
                        it.size >= 100 -> 2
                        else -> 1
                    }
                GalleryLogger.log(1, sizeGrade, tookTimeMs)

                // An empty result is still published, but currentFolder then keeps its previous
                // folder.
                folderState.emit(it)
                if (it.isNotEmpty()) {
                    currentFolder.emit(it.first())
                }
            }
        }
    }

    fun selectMedia(media: LocalMedia) {
        viewModelScope.launch {
            clickedMediaEvent.emit(media)
        }
    }

    fun loadFolders() {
        // The cache is read on the calling thread. If the list equals the current value, the
        // StateFlow ignores it and the loader is not queried again.
        val faceIdsCache = AppCache.galleryScanResult
        viewModelScope.launch {
            faceIds.emit(faceIdsCache)
        }
    }

    fun setMediaTypes(mediaTypes: List<Int>) {
        selectedMediaTypes = mediaTypes
    }

    /**
     * Each id is -(index + 1), so index 0 gets -1 and index 2 gets -3. Entries whose files are
     * missing are skipped, but the index still counts them, so the ids can have gaps. The sample,
     * if it exists, comes first in the list.
     */
    suspend fun loadAlbums() {
        val cache = NetworkCache.getModelPicture()
        viewModelScope.launch {
            val localMedia =
                cache
                    .mapIndexed { index, item ->
                        val smallPath = localPath(item.thumbnail)
                        val originPath = localPath(item.origin)
                        if (smallPath.isBlank() || originPath.isBlank()) {
                            return@mapIndexed null
                        }
                        LocalMedia().apply {
                            id = (index.toLong() + 1) * -1
                            path = smallPath
                            this.originPath = originPath
                        }
                    }
                    .filterNotNull()
            val aiModelMediaList = mutableListOf<LocalMedia>()
            val sampleMedia = sampleMedia()
            if (sampleMedia != null) {
                aiModelMediaList.add(sampleMedia)
            }
            aiModelMediaList.addAll(localMedia)
            mediaState.emit(aiModelMediaList)
        }
    }

    fun notifyImageSaved(path: String) {
        // Runs on Main, so the folder lists are changed on that thread.
        viewModelScope.launch(Dispatchers.Main) {
            val media = LocalMedia()
            if (!path.isBlank()) {
                media.id = System.currentTimeMillis()
                media.path = path
                media.originPath = path
            }
            // The lists are changed in place and folderState is not re-emitted, so collectors get
            // no new value. Only Recent or Camera folders that already hold media receive the
            // item.
            folderState.value.forEach { mediaFolder ->
                if (mediaFolder.folderName == "Recent" || mediaFolder.folderName == "Camera") {
                    if (mediaFolder.mediaList.size > 0) {
                        mediaFolder.mediaList.add(0, media)
                    }
                }
            }
            // selectMedia starts its own coroutine, so the click event is emitted after this block
            // ends.
            selectMedia(media)
        }
    }

}
