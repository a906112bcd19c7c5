/*
 * Saved images land in the album under a millisecond-timestamp name, and the fragment's media view
 * model hears of each after scanning.
 */
package com.alvaza.editor.maker.module.templates

import android.content.Context
import android.media.MediaScannerConnection
import album.AlbumFileUtil
import com.blankj.utilcode.util.FileUtils
import com.bribeza.base.app.BaseApplication

// Moves the image into the album folder and lets the media scanner index it.
internal fun saveImgToSystemAlbum(context: Context, path: String, fragment: MediaSelectorFragment) {
    try {
        val pathSaveImg = AlbumFileUtil.getAlbumPath(context)
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val newPath = pathSaveImg + fileName
        AlbumFileUtil.copyFile(path, newPath)
        // The source is deleted only if the copy did not throw; any exception skips deleting and
        // scanning and is only printed.
        FileUtils.delete(path)
        // The callback's path shadows the parameter, so the scanned copy's path is reported.
        MediaScannerConnection.scanFile(
            BaseApplication.getInstance(),
            arrayOf(newPath),
            null
        ) { path, uri ->
            fragment.mediaViewModel.notifyImageSaved(path)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
