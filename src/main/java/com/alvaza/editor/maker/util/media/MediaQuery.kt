/*
 * Builds the parts of a MediaStore files query: the external files URI, the column projection,
 * selection strings with ? placeholders for media type, a date-modified sort order and content
 * URIs for single rows. Callers bind the media type arguments themselves, in the order the
 * placeholders appear.
 */
package com.alvaza.editor.maker.util.media

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

object MediaQuery {

    val filesUri: Uri

    val projection: Array<String>

    init {
        filesUri = MediaStore.Files.getContentUri("external")
        projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.ORIENTATION
        )
    }

    fun isAndroidQOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
    }

    /**
     * Picks the image, video or audio collection from the MIME prefix and falls back to the
     * generic external files collection, then appends the row id; for example, id 42 with
     * "video/mp4" gives the video collection URI ending in /42.
     */
    fun uriForId(id: Long, mime: String?): String {
        val uri: Uri
        if (MediaMimeTypes.isImage(mime)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if (MediaMimeTypes.isVideo(mime)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else if (MediaMimeTypes.isAudio(mime)) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            uri = MediaStore.Files.getContentUri("external")
        }
        return ContentUris.withAppendedId(uri,id).toString()
    }

    /**
     * Takes two selection arguments. AND binds tighter than OR, so the MIME condition applies only
     * to the first media type and the time condition only to the second. The size condition sits
     * outside the parentheses and applies to both. The MIME condition is spliced directly after
     * the placeholder, so it has to bring its own leading operator.
     */
    fun combinedSelection(timeCondition: String, sizeCondition: String, queryMimeCondition: String): String {
        return "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?$queryMimeCondition OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND $timeCondition)" +" AND $sizeCondition"
    }

    /**
     * Needs one selection argument, and the MIME condition again follows the placeholder directly.
     */
    fun selection(fileSizeCondition: String,queryMimeCondition: String): String {
        return "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?$queryMimeCondition AND $fileSizeCondition"
    }

    fun dateSortOrder(desc: Boolean): String {
        return if (desc) {
            return "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        } else {
            "${MediaStore.MediaColumns.DATE_MODIFIED} ASC"
        }
    }
}
