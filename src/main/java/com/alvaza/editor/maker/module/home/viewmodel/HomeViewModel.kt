/*
 * Keeps a local cache of model pictures and a saved page key for the home screen. Construction
 * synchronously copies two bundled webp assets into the model picture directory and rewrites any
 * copy whose MD5 differs. fetchModelPicture stores a successful model list in NetworkCache, then
 * starts one background job per origin and thumbnail path. Each job keeps a file whose name prefix
 * equals its MD5 and downloads it otherwise.
 */
package com.alvaza.editor.maker.module.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.home.bean.ModelPictureResponse
import com.alvaza.editor.maker.module.home.repository.HomeLocalDataSource
import com.alvaza.editor.maker.module.home.repository.HomeRemoteDataSource
import com.alvaza.editor.maker.module.home.repository.HomeRepository
import com.alvaza.editor.maker.util.DownloadFileManager
import com.alvaza.editor.maker.util.FileNameGenerator
import com.bribeza.base.app.BaseApplication
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import melravik.StorageDirs

/**
 * Kotlin runs init blocks and property initializers in declaration order, so prepareModelFiles
 * runs before repository and pageKey are assigned and must not use them.
 */
class HomeViewModel(private val state: SavedStateHandle) : ViewModel() {

    init {
        prepareModelFiles()
    }

    /**
     * Copies the bundled demo model pictures into the cache directory
     * when they are missing or their MD5 differs from the asset.
     */
    private fun prepareModelFiles() {
        // The whole asset is read into memory and hashed, and the cached copy is kept only when
        // its hash matches.
        var bytes = BaseApplication.appContext.assets.open("neo_model_demo_small.webp").readBytes()
        val md5 = EncryptUtils.encryptMD5ToString(bytes)
        var file = File(StorageDirs.modelPictureDir(), "neo_model_demo_small.webp")
        if (!file.exists()) {
            file.createNewFile()
            file.writeBytes(bytes)
        } else {
            val fileMd5 = EncryptUtils.encryptMD5File2String(file)
            if (md5 != fileMd5) {
                FileUtils.delete(file)
                file.createNewFile()
                file.writeBytes(bytes)
            }
        }

        bytes = BaseApplication.appContext.assets.open("neo_model_demo.webp").readBytes()
        val originMd5 = EncryptUtils.encryptMD5ToString(bytes)
        file = File(StorageDirs.modelPictureDir(), "neo_model_demo.webp")
        if (!file.exists()) {
            file.createNewFile()
            file.writeBytes(bytes)
        } else {
            val fileMd5 = EncryptUtils.encryptMD5File2String(file)
            if (originMd5 != fileMd5) {
                FileUtils.delete(file)
                file.createNewFile()
                file.writeBytes(bytes)
            }
        }
    }

    private val repository = HomeRepository(HomeLocalDataSource(), HomeRemoteDataSource())

    val pageKey = state.getStateFlow("pageKey", 0)

    fun fetchModelPicture() {
        viewModelScope.launch {
            repository.fetchModelPicture().collect(object :
                FlowCollector<Resource<ModelPictureResponse?>> {
                override suspend fun emit(value: Resource<ModelPictureResponse?>) {
                    // Only SUCCESS with non-null data acts; every other status and a null payload
                    // are ignored.
                    when (value.status) {
                        Status.SUCCESS -> {
                            value.data?.let { response ->
                                // 保存结果到本地
                                NetworkCache.saveModelPicture(response.model)

                                // 开始尝试下载
                                for (model in response.model) {
                                    // Each call launches its own coroutine and returns at once, so
                                    // the loop never waits, and one failing path does not stop the
                                    // others.
                                    findOrDownLoadPicture(model.origin)
                                    findOrDownLoadPicture(model.thumbnail)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    private fun findOrDownLoadPicture(path: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val fileName = FileNameGenerator.getFileNameFromPath(path)
                val file = File(StorageDirs.modelPictureDir(), fileName)
                if (file.exists()) {
                    // The part of the file name before the first "." is the expected MD5
                    val oriMd5 = fileName.replace("/", "")
                        .split(".").getOrNull(0)?.uppercase(Locale.ROOT)
                    val md5 = EncryptUtils.encryptMD5File2String(file)

                    if (md5 == oriMd5) {
                        // A match ends only this coroutine and keeps the file; a mismatch deletes
                        // it so the download writes a fresh copy at the same path.
                        return@launch
                    } else {
                        FileUtils.delete(file)
                    }
                }
                // Reached when the file was absent or just deleted; any exception from this block
                // is caught and only printed.
                DownloadFileManager.downloadFile(path, file.absolutePath)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun updatePageKey(pageKey: Int) {
        // Writing through the SavedStateHandle makes pageKey emit the new value and keeps it
        // across process recreation; the flow starts at 0 when nothing was saved.
        state["pageKey"] = pageKey
    }

    companion object

}
