/*
 * Holds the state of a template result screen and saves its outputs: a list of related templates,
 * a one-shot success or failure signal for video downloads, and the downloaded video file restored
 * from SavedStateHandle. saveImageToGallery and saveVideoToGallery run on IO. Each optionally
 * writes a copy to the public gallery through createUri, always writes a copy into
 * StorageDirs.myWorkDir(), then registers that copy with ExportAiTemplateListLiveData on Main.
 * downloadVideo stores the finished file path under the "video" key, which videoFileState turns
 * into the File exposed by videoFile.
 */
package com.alvaza.editor.maker.module.templates.viewmodel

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

import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.common.WatermarkBitmap
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.repository.TemplateRepository
import com.alvaza.editor.maker.util.DownloadFileManager
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.FileNameGenerator
import istaenimdum.AdConfig
import com.bribeza.base.app.BaseApplication

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import melravik.StorageDirs

class TemplateResultViewModel(private val state:SavedStateHandle):ViewModel() {

    /**
     * Starts empty and is only replaced by a successful fetchTemplateCategoryListV2; failed
     * fetches leave the previous list.
     */
    private val templatesState = MutableStateFlow(
        emptyList<AiTemplateResponse>())

    /**
     * A SharedFlow with no replay, so a result emitted while nobody collects downloadSuccess is
     * not delivered later.
     */
    private val downloadSuccessState= MutableSharedFlow<Boolean>()

    /**
     * Eagerly shared from creation, so videoFile reflects the saved "video" path right away,
     * including after process recreation; it is null until downloadVideo writes that key.
     */
    private val videoFileState = state.getStateFlow<String?>("video",null).map {
        it?.let { File(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val videoFile: StateFlow<File?> get() = videoFileState

    val templates: StateFlow<List<AiTemplateResponse>> get() = templatesState.asStateFlow()

    val downloadSuccess: SharedFlow<Boolean> get() = downloadSuccessState.asSharedFlow()

    /**
     * 创建保存文件所需的Uri
     * @param name 保存的文件名称，为空时使用当前时间戳
     * @param suffix 保存文件的后缀，不加“.”
     */
    private fun createUri(suffix:String,name: String?):Uri {
        // On Q and above the name is used as DISPLAY_NAME without the suffix; below Q the suffix
        // is appended, e.g. name "a" and suffix "png" give "a.png".
        val name = name ?: "${System.currentTimeMillis()}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The row goes into the Images collection under Pictures unless the suffix resolves to
            // a video MIME type. For example, "mp4" gives "video/mp4", which switches to the Video
            // collection and Movies.
            var contentUri: Uri =  MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val mimeType = getMimeType(suffix)
            if (!TextUtils.isEmpty(mimeType)){
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE,mimeType)
                if (mimeType!!.startsWith("video")){
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_MOVIES
                    )
                }
            }
            val c = BaseApplication.getInstance().contentResolver
            // The returned content Uri is what callers open for writing; insert returning null
            // throws here, which the save methods catch and turn into a null result.
            return c?.insert(contentUri, contentValues)!!
        }else{
            val albumPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
            val fileDir = File(albumPath)
            if (!fileDir.exists()) {
                fileDir.mkdir()
            }
            val fileName = if (suffix.isNotEmpty()) ("$name.$suffix") else name
            return Uri.fromFile(File(fileDir, fileName))
        }

    }

    /**
     * 通过保存图片格式获取MimeType
     * @param suffix 保存的图片格式名称
     */
    private fun getMimeType(suffix: String):String?{
        var mimeType: String? = null
        // An empty suffix yields null, so createUri then stores no MIME type and keeps the image
        // collection.
        if (!TextUtils.isEmpty(suffix)) {
            // Lowercased so "PNG" and "png" map to the same type.
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(suffix.lowercase(Locale.ROOT))
        }
        return mimeType
    }
    /**
     * 将相应的URL转为File
     * @param url 图片的URL
     */
    suspend fun downloadFile(
        url: String
    ) = try {
        // submit().get() blocks until the download finishes, hence the IO dispatcher; any
        // Throwable, including a bad URL, becomes a null result.
        withContext(Dispatchers.IO) {
            ImageLoader.with(BaseApplication.getInstance())
                .downloadOnly()
                .load("${url}")
                .submit()
                .get()
        }
    } catch (e: Throwable) {
        null
    }

    /**
     * 保存图片到相册
     * @param hasStoragePermission 是否已有存储权限
     * @param url 将要保存的图片的URL
     * @param watermark 是否添加水印
     */
    suspend fun saveImageToGallery(hasStoragePermission:Boolean,url:String,watermark:Boolean): String? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // A failed download ends the whole save with null before anything is written.
                val file = downloadFile(url) ?: return@withContext null
                val path = file?.path
                val fileName = FileNameGenerator.createFileName("IMAGE","png")
                val bitmap = BitmapFactory.decodeFile(path)
                // Decoded bitmaps may be immutable; this copy is mutable so the Canvas below can
                // draw the watermark onto it.
                val immutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val application = BaseApplication.getInstance()
                if (watermark){
                    val canvas = Canvas(immutableBitmap)
                    val logo = WatermarkBitmap.create(application!!)
                    // The logo is scaled to 32% of the image width, keeping its aspect ratio. For
                    // a 1000 px wide image and a 200x50 logo, dstWidth is 320 and dstHeight is 320
                    // / 4 = 80. It is drawn 14 px from the left and 11 px from the top.
                    val scale = 0.32
                    val dstWidth = immutableBitmap.width * scale
                    val dstHeight = (dstWidth / (logo.width.toDouble() / logo.height)).toInt()

                    val scaleLogo = Bitmap.createScaledBitmap(logo, dstWidth.toInt(), dstHeight, true)

                    canvas.drawBitmap(
                        scaleLogo,
                        14f,
                        11f,
                        null
                    )
                }
                // Only the gallery copy depends on permission; the work-directory copy below is
                // written either way.
                if (hasStoragePermission){
                    val contentUri = createUri("png",fileName)
                    val openOutputStream = application.contentResolver.openOutputStream(contentUri)
                    immutableBitmap.compress(Bitmap.CompressFormat.PNG,100,openOutputStream!!)

                    openOutputStream.flush()
                    openOutputStream.close()

                    // The scan broadcast asks the media scanner to index the new entry.
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                    application.sendBroadcast(intent)
                }
                // The work-directory copy uses the same generated name as the gallery copy, and
                // its absolute path is the method's result.
                val dir = StorageDirs.myWorkDir()
                val newFile = File(dir.absolutePath, fileName)
                if (!newFile.exists()) newFile.createNewFile()
                val fileOutputStream = FileOutputStream(newFile)
                immutableBitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                // Recycled only after both PNG writes, since each compress call reads the bitmap.
                immutableBitmap.recycle()
                // The export list is updated on Main; type 0 marks an image entry, while
                // saveVideoToGallery uses type 2.
                withContext(Dispatchers.Main) {
                    ExportAiTemplateListLiveData.addExportTemplate(
                        ExportedPicture(
                            Uri.fromFile(newFile).toString(),
                            type = 0,
                            isNew = true
                        )
                    )
                }
                newFile.absolutePath
            }catch (e:Exception){
                e.printStackTrace()
                null
            }

        }

    /**
     * 保存视频到相册
     * @param hasStoragePermission 是否已有存储权限
     * @param file 将要保存的视频文件
     */
    suspend fun saveVideoToGallery(hasStoragePermission: Boolean, file: File): String? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val application = BaseApplication.getInstance()
                if (hasStoragePermission){
                    // The source file's name doubles as the gallery display name and as the
                    // work-directory name.
                    val contentUri = createUri("mp4",file.name)
                    val openOutputStream = application.contentResolver.openOutputStream(contentUri)
                    // The whole video is read into memory and written in one call.
                    openOutputStream!!.write(file.readBytes())

                    openOutputStream.flush()
                    openOutputStream.close()
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                    application.sendBroadcast(intent)
                }
                val dir = StorageDirs.myWorkDir()
                val newFile = File(dir.absolutePath, file.name)
                if (!newFile.exists()) newFile.createNewFile()
                newFile.writeBytes(file.readBytes())
                withContext(Dispatchers.Main) {
                    ExportAiTemplateListLiveData.addExportTemplate(
                        ExportedPicture(
                            Uri.fromFile(newFile).toString(),
                            isNew = true,
                            type = 2
                        )
                    )
                }
                newFile.absolutePath
            }catch (e:Exception){
                e.printStackTrace()
                null
            }

        }

    /**
     * 获取相关模板列表
     * @param tagId 相关的Tag Id
     * @param templateId 相关的模板Id
     */
    fun fetchTemplateCategoryListV2(tagId: String,templateId: String) {
        // Runs on the ViewModel scope, so it is cancelled with the ViewModel; any error is
        // swallowed and the list stays as it was.
        viewModelScope.launch {

            try {
                val list =
                    TemplateRepository.loadAiTemplates(pritefen.dalvalia_2(tagId,templateId), Page())

                val templates = mutableListOf<AiTemplateResponse>()
                //如果非VIP且开启了过滤，则只有非NSFW的模板才添加到列表中。
                if (!VipInfoManager.getInstance().isVip() && AdConfig.isEnabled()){
                    templates.addAll(list.list.toMutableList().filter { it.isNsfw==0 })
                }else{
                    templates.addAll(list.list)
                }


                templatesState.emit(templates)
            }catch (t:Throwable){}

        }

    }

    /**
     * 保存视频
     * @param url 将要保存的视频Url
     */
    fun downloadVideo(url:String){
        // Starts the download and then collects its progress updates for the same URL; each update
        // is handled on Main.
        viewModelScope.launch(Dispatchers.IO) {
            val fileName = FileNameGenerator.createFileName("VIDEO","mp4")
            StorageDirs.myWorkDir()
            // The video is downloaded into the app's private filesDir under a generated "VIDEO"
            // mp4 name. saveVideoToGallery can later copy it out.
            val file = File(BaseApplication.getInstance().filesDir,fileName)
            DownloadFileManager.downloadFile(url,file.path)
            DownloadFileManager.downloadInfoFlow(url).collect{
                withContext(Dispatchers.Main){
                    if (it.error==null)
                    {
                        // Intermediate progress emits nothing. Reaching 100 saves the path under
                        // "video", which updates videoFile, and then signals true.
                        if (it.progress >= 100){
                            state["video"] = file.absolutePath
                            downloadSuccessState.emit(true)
                        }
                    }else{
                        // Every update that carries an error emits false.
                        downloadSuccessState.emit(false)
                    }

                }

            }
        }
    }


    companion object
}
