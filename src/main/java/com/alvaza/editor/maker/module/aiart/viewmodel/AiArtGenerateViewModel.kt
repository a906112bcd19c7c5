/*
 * Holds the state of one AI art generation and its result screen. The list of generated pictures
 * and the selected picture live in the SavedStateHandle, and each is exposed as a StateFlow.
 * Inspirations, HD magnification, save results, sensitive words and failure signals travel through
 * their own flows. Each change launches in viewModelScope, reads the saved list, replaces the
 * entries whose 1x URL matches and writes the list back, which republishes it. Saving a picture
 * downloads it through Glide, may draw a watermark on it, writes PNG copies to the gallery and the
 * work directory, and reports the outcome on saveResultFlow.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.WatermarkBitmap
import com.bumptech.glide.Glide
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.bean.AiArtPicture
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.alvaza.editor.maker.util.FileNameGenerator
import com.alvaza.editor.maker.util.StoragePermissions
import com.blankj.utilcode.util.PermissionUtils
import melravik.StorageDirs
import com.bribeza.base.app.BaseApplication

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SavedStateHandle backs both resultPictures and currentPicture, and their values are always
 * replaced whole, never edited in place.
 */
class AiArtGenerateViewModel(private val state: SavedStateHandle) : ViewModel() {

    val styleInspirationFlow: StateFlow<List<AiArtInspiration>>
        get() = styleInspirations.asStateFlow()

    /**
     * Starts empty and is replaced whole by each fetch that returns data; a fetch without data
     * leaves the previous list.
     */
    private val styleInspirations = MutableStateFlow(
        emptyList<AiArtInspiration>()
    )

    val saveResultFlow: SharedFlow<Resource<String>>
        get() = saveResults.asSharedFlow()

    /**
     * Has no replay and no buffer, so a result emitted while nothing collects is dropped, and with
     * a collector emit waits for it.
     */
    private val saveResults =
        MutableSharedFlow<Resource<String>>()

    val magnification: StateFlow<Int>
        get() = magnificationState.asStateFlow()

    /**
     * Starts at 1; as a StateFlow it notifies no one when given the value it already holds.
     */
    private val magnificationState = MutableStateFlow(1)

    val sensitiveWordsFlow: SharedFlow<List<String>>
        get() = sensitiveWords.asSharedFlow()

    private val sensitiveWords = MutableSharedFlow<List<String>>()

    /**
     * Despite the key name the list holds AiArtPicture objects; every state.set of this key
     * republishes it here and so also drives loading.
     */
    val resultPictures = state.getStateFlow("resultUrls", emptyList<AiArtPicture>())

    /**
     * Null until a picture is selected; setWatermarkVisible does nothing while it is null.
     */
    val currentPicture = state.getStateFlow("currentPicture", null as AiArtPicture?)

    var localMedia: LocalMedia? = null
    var currentMultiple = 1
    var selectedStyle: RadioItem? = null
    var selectedMagnification: Int? = null
    var styleId = ""
    var prompt = ""
    var negativePrompt = ""
    var price: Double? = null
    var modelName = ""
    var sourceTag = ""
    var sensitiveCheckEnabled = false
    var templateId = ""
    var permissionGranted = false
    var requestId = ""
    var canGenerate = true
    var hdScale: Double? = null

    // The rest of the launch parameters (AiArtGenerateActivity's intent), as the generating and
    // result screens read them; localMedia, selectedStyle (the ratio), styleId, prompt,
    // negativePrompt and sensitiveCheckEnabled above are the others.
    var isFake = false
    var batchProduction = 1
    var denoisingStrength: Double? = null
    var cfgScale: Double? = null
    var samplingSteps: Int? = null
    var customPrompt = ""
    var selectedPrompt = ""
    var selectedStyleId = ""
    var pageSource = "home_page"
    var calculateMultiBatchProduction = true

    private var firstLoad = true

    fun updateHdMagnification(magnification: Int) {
        viewModelScope.launch {
            magnificationState.emit(magnification)
        }
    }

    /**
     * Storing the picture also moves magnification to whatever the picture's scaleLevel() returns,
     * so the HD multiple follows the selection.
     */
    fun updateCurrentPicture(picture: AiArtPicture) {
        viewModelScope.launch {
            state.set("currentPicture", picture)
            updateHdMagnification(picture.scaleLevel())
        }
    }

    /**
     * also() hands back the value from before it is cleared, so the first call returns true and
     * every later call false.
     */
    fun consumeFirstLoad(): Boolean {
        return firstLoad.also {
            firstLoad = false
        }
    }

    fun fetchMoreStyleInspirations(styleId: String) {
        viewModelScope.launch {
            AiArtRepository.fetchMoreStyleInspirations(styleId)
                .data?.let {
                    styleInspirations.emit(it)
                }
        }
    }

    /**
     * Glide's submit().get() blocks until the file is downloaded, hence the IO dispatcher; any
     * Throwable is turned into a null result.
     */
    suspend fun downloadFile(url: String): File? {
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(BaseApplication.disserendietiamsia.dalvalia()).downloadOnly()
                    .load(url).submit().get()
            } catch (e: Throwable) {
                null
            }
        }
    }

    suspend fun saveImageToGallery(
        hasStoragePermission: Boolean,
        url: String,
        watermarkVisible: Boolean
    ): String? {
        return withContext(Dispatchers.IO) {
            try {
                // A failed download ends the save with null before anything is written.
                val file = downloadFile(url) ?: return@withContext null

                // The decoded bitmap is copied as a mutable ARGB_8888 bitmap so a Canvas can draw
                // on it; if decodeFile gives null, copy throws and the catch returns null.
                val srcFilePath = file.path
                val fileName =
                    FileNameGenerator.createFileName("IMAGE", IMAGE_EXTENSION)

                // 将 BitMap 写入文件并保存至相册
                val sourceImage =
                    BitmapFactory.decodeFile(srcFilePath)
                        .copy(Bitmap.Config.ARGB_8888, true)
                val context = BaseApplication.disserendietiamsia.dalvalia()

                if (watermarkVisible) {
                    val canvas = Canvas(sourceImage)

                    val original =
                        WatermarkBitmap.create(context)

                    // 缩放水印
                    val desireWidth = sourceImage.width * 0.32
                    // The width is 32% of the picture's width and the height keeps the watermark's
                    // aspect ratio: a 1024 px picture gives 327.68, so a 400×100 watermark becomes
                    // 327×81.
                    val desireHeight =
                        (desireWidth / (original.width.toDouble() / original.height.toDouble())).toInt()
                    val scaledWatermark =
                        Bitmap.createScaledBitmap(
                            original,
                            desireWidth.toInt(),
                            desireHeight, true
                        )

                    // Drawn 14 px from the left and 11 px from the top of the picture itself, so
                    // both saved copies carry it.
                    canvas.drawBitmap(scaledWatermark, 14f, 11f, null)
                }

                // Only with storage permission does a copy go to the shared gallery, and the
                // broadcast asks the media scanner to index that URI.
                if (hasStoragePermission) {
                    val optUri = createImageUri(IMAGE_EXTENSION, fileName)
                    val outputStream = context.contentResolver.openOutputStream(optUri)!!
                    sourceImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()

                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, optUri))
                }

                // This copy is written whether or not permission was granted, and its absolute
                // path is what the method returns.
                var publicDir =
                    StorageDirs.myWorkDir()

                val targetFile = File(publicDir.absolutePath, fileName)
                if (!targetFile.exists()) {
                    targetFile.createNewFile()
                }

                val fos = FileOutputStream(targetFile)
                // The stream is closed once written, so the PNG bytes in targetFile are complete
                // before the path is read.
                fos.use {
                    sourceImage.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // Recycled only after both compress calls; the bitmap can't be used after this.
                sourceImage.recycle()

                // The new export entry is added on the main dispatcher and points at the
                // work-directory file, not the gallery copy.
                Dispatchers.Main.let {
                    withContext(it) {
                        val ept =
                            ExportedPicture(
                                exportUri = Uri.fromFile(targetFile).toString(),
                                type = 1,
                                isNew = true,
                            )

                        ExportAiTemplateListLiveData.addExportTemplate(ept)
                    }
                }

                return@withContext targetFile.absolutePath
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * Emits loading first, then either an error with an empty message or success carrying the
     * work-directory path; the gallery copy is attempted only when every permission from
     * StoragePermissions.permissions() is granted.
     */
    fun savePicture(url: String, withWatermark: Boolean) {
        viewModelScope.launch {
            saveResults.emit(Resource.loading())
            val hasStoragePermission = PermissionUtils.isGranted(*StoragePermissions.permissions())
            val ret = saveImageToGallery(hasStoragePermission, url, withWatermark)
            if (ret == null) {
                saveResults.emit(Resource.error("", null))
            } else {
                saveResults.emit(Resource.success(ret))
            }
        }
    }

    fun setSensitiveCheckWords(nsfwWords: List<String>) {
        viewModelScope.launch {
            sensitiveWords.emit(nsfwWords)
        }
    }

    /**
     * Matches pictures by their 1x URL, copies each match with the new watermark flag and
     * reselects it, then writes the whole list back.
     */
    fun setWatermarkVisible(visible: Boolean) {
        viewModelScope.launch {
            currentPicture.value?.let { currentPic ->
                val results =
                    (state.get<List<AiArtPicture>>("resultUrls")
                        ?: emptyList()).toMutableList()
                for (index in results.indices) {
                    val item = results[index]
                    if (item.picture1x == currentPic.picture1x) {
                        results[index] = item.copy(watermarkEnable = visible)
                        updateCurrentPicture(results[index])
                    }
                }

                state.set("resultUrls", results)
            }
        }
    }

    /**
     * Wraps each URL in a new AiArtPicture and appends it after the saved ones. The limit event
     * fires on every call once the total reaches 10: 8 saved plus 3 new gives 11 and logs, and a
     * later call adding 1 logs again at 12. The first new picture becomes the selection; an empty
     * list selects nothing.
     */
    fun addResultUrls(urls: List<String>) {
        viewModelScope.launch {
            val origin =
                state.get<List<AiArtPicture>>("resultUrls")
                    ?: emptyList()
            val newList = ArrayList<AiArtPicture>()
            newList.addAll(origin)
            val mapUrls =
                urls.map { AiArtPicture(it) }
            newList.addAll(mapUrls)

            state.set("resultUrls", newList)
            if (newList.size >= 10) {
                dortara.EventLogger.logEvent("img_show_limit", null)
            }

            if (mapUrls.isNotEmpty()) {
                updateCurrentPicture(mapUrls.first())
            }
        }
    }

    /**
     * Only multiples 2 and 3 store the URL, in picture2x or picture3x of the entry whose 1x URL
     * equals originPic. Any other multiple, or an unknown originPic, leaves the entries unchanged,
     * but the list is still written back.
     */
    fun updateHdPicture(originPic: String, hdUrl: String, hdMultiple: Int) {
        viewModelScope.launch {
            val results =
                (state.get<List<AiArtPicture>>("resultUrls")
                    ?: emptyList()).toMutableList()
            for (index in results.indices) {
                val item = results[index]
                if (item.picture1x == originPic) {
                    if (hdMultiple == 2) {
                        // 2x 高清图
                        results[index] = item.copy(picture2x = hdUrl)
                        updateCurrentPicture(results[index])
                    } else if (hdMultiple == 3) {
                        // 3x 高清图
                        results[index] = item.copy(picture3x = hdUrl)
                        updateCurrentPicture(results[index])
                    }
                }
            }

            state.set("resultUrls", results)
        }
    }

    /**
     * An empty extension gives null; otherwise the lowercased extension is looked up, so "PNG" and
     * "png" give the same type.
     */
    private fun mimeTypeOf(extension: String): String? {
        var mimeTypeFile: String? = null
        if (!TextUtils.isEmpty(extension)) {
            mimeTypeFile =
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        }
        return mimeTypeFile
    }

    /**
     * From Android 10 this inserts a MediaStore row under Pictures, or under Movies for a video
     * MIME type, and returns its content URI. Earlier versions get a file URI in the external
     * Pictures directory. A null name falls back to the current time in milliseconds.
     */
    private fun createImageUri(
        extension: String,
        picName: String?
    ): Uri {

        val modifiedPicName = picName ?: System.currentTimeMillis().toString()
        // Android 10 及以上通过 MediaStore 插入
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //插入图片信息
            // 外部存储的URI
            var contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, modifiedPicName)
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

            val mimeType = mimeTypeOf(extension)
            if (!TextUtils.isEmpty(mimeType)) {
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                if (mimeType?.startsWith("video") == true) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    contentValues.put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_MOVIES
                    )
                }
            }
            val rsv =
                BaseApplication.disserendietiamsia.dalvalia().contentResolver
                    ?.insert(contentUri, contentValues)
            // A null insert result throws here, and saveImageToGallery catches it and returns
            // null.
            rsv!!
        } else {
            // 保存的位置
            val picParentPath =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
            val dir = File(picParentPath)
            if (!dir.exists()) {
                dir.mkdir()
            }
            // Only this branch appends the extension to the name; the MediaStore branch uses the
            // name as given.
            if (extension.length > 0) {
                Uri.fromFile(File(dir, "$modifiedPicName.$extension"))
            } else {
                Uri.fromFile(File(dir, modifiedPicName))
            }
        }
    }

    // The result screen's view of the pictures and parameters.

    private val generateFailures = MutableSharedFlow<Unit>()
    private var firstFree = true
    private var needAd = false
    private var newGenerate = true

    /**
     * These expose the same flows under the result screen's names and keep no state of their own.
     */
    val pictures: StateFlow<List<AiArtPicture>> get() = resultPictures
    val selectedPicture: StateFlow<AiArtPicture?> get() = currentPicture
    val hdMultiple: StateFlow<Int> get() = magnification
    val relatedInspirations: StateFlow<List<AiArtInspiration>> get() = styleInspirationFlow
    val generateEvent: SharedFlow<Unit> get() = generateFailures.asSharedFlow()

    /** The page is loading until the first picture is there. */
    val loading: StateFlow<Boolean> =
        resultPictures.map { it.isEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun prompt() = prompt
    /**
     * Returns the same value as prompt().
     */
    fun fullPrompt() = prompt
    fun negativePrompt() = negativePrompt
    fun customPrompt() = customPrompt
    fun selectedPrompt() = selectedPrompt
    fun selectedStyleId() = selectedStyleId
    /**
     * Falls back to RadioItem.cognitioqueenimsevere() while no style is selected.
     */
    fun radioItem() = selectedStyle ?: RadioItem.cognitioqueenimsevere()
    fun media() = localMedia
    fun denoisingStrength() = denoisingStrength
    fun cfgScale() = cfgScale
    fun samplingSteps() = samplingSteps
    /**
     * True only for more than one picture per batch, so 0 and 1 both count as single.
     */
    fun isBatchCreate() = batchProduction > 1
    fun isFirstFree() = firstFree

    fun selectPicture(picture: AiArtPicture) = updateCurrentPicture(picture)
    fun setHdMultiple(multiple: Int) = updateHdMagnification(multiple)
    fun setWatermark(visible: Boolean) = setWatermarkVisible(visible)
    fun updateHdUrl(originPic: String, hdUrl: String, hdMultiple: Int) = updateHdPicture(originPic, hdUrl, hdMultiple)
    /**
     * Uses styleId, or selectedStyleId when styleId is empty or whitespace only.
     */
    fun loadRelatedInspirations(prompt: String) = fetchMoreStyleInspirations(styleId.ifBlank { selectedStyleId })

    fun setFirstFree(free: Boolean) {
        firstFree = free
    }

    fun setNeedAd(need: Boolean) {
        needAd = need
    }

    fun setNewGenerate(isNew: Boolean) {
        newGenerate = isNew
    }

    /**
     * Changes what isBatchCreate reports.
     */
    fun setBatchCount(count: Int) {
        batchProduction = count
    }

    /** Tells the result screen that a generation failed. */
    fun notifyGenerateFailed() {
        // generateFailures has no replay, so the signal is dropped if nothing is collecting.
        viewModelScope.launch { generateFailures.emit(Unit) }
    }

    companion object {
        /**
         * Used both for the generated file name and for the MIME lookup in createImageUri.
         */
        private const val IMAGE_EXTENSION = "png"
    }
}
