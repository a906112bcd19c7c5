/*
 * Downloads a remote file into app-private storage while a loading indicator shows, collecting the
 * download's progress flow on the main thread. An error hides the loader, and emissions below 100
 * progress are ignored. At completion the file is saved through the fragment's model, and a
 * non-null saved path opens ImageDetails with that file's URI.
 */
package com.alvaza.editor.maker.module.mine

import android.content.Intent
import android.net.Uri
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.util.DownloadFileManager
import com.alvaza.editor.maker.util.DownloadSettings
import com.alvaza.editor.maker.util.FileNameGenerator
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MineArtImageFragment.downloadThenShow(url: String, itemValue: ExportedPicture) {
    val file = File(
        BaseApplication.getInstance().filesDir,
        FileNameGenerator.createFileName("VIDEO", "mp4")
    )
    DownloadFileManager.startDownload(url, file.path)
    (activity as? BaseActivity)?.showLoading(false)
    // This suspends for as long as the observed flow keeps emitting.
    DownloadFileManager.observe(url).collect {
        withContext(Dispatchers.Main) {
            if (it.error != null) {
                (activity as? BaseActivity)?.hideLoading()
                // Leaves only this emission; collection continues, so later emissions are still
                // handled.
                return@withContext
            }
            // Only continue once the download has completed
            if (it.progress < 100) {
                return@withContext
            }
            val needWaterMark = DownloadSettings.needsWatermark()
            val filePath = obtainModel().saveTemplate(needWaterMark, file)
            (activity as? BaseActivity)?.hideLoading()
            // A null path skips both the list removal and the ImageDetails screen, leaving the
            // entry in place.
            filePath?.let {
                ExportAiTemplateListLiveData.removeByUrl(url)
                withContext(Dispatchers.Main) {
                    startActivity(
                        Intent(activity, ImageDetails::class.java).putExtra(
                            "url", Uri.fromFile(File(filePath)).toString()
                        ).putExtra("type", itemValue.type)
                    )
                }
            }
        }
    }
}
