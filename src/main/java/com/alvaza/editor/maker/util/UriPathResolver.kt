/*
 * Converts a Uri into a local file path where one can be found. getPath sorts by scheme: file URIs
 * return their path directly, and content URIs go to getPathKitKat on API 19 and above or straight
 * to a _data column query below it. getPathKitKat further splits document URIs by provider
 * authority: external storage ids are rebuilt into a path, while downloads and media ids are
 * turned into a content URI that queryDataColumn then queries. Every branch that cannot produce a
 * path leaves the result null.
 */
package com.alvaza.editor.maker.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 把 Uri 转本地文件路径：先走 ContentResolver 的 _data 列；API19+ 补 SAF/Document 分支。
 */
object UriPathResolver {

    /** 解析 [uri] 对应的本地绝对路径，失败返回 null。 */
    fun getPath(context: Context, uri: Uri): String? {
        // The scheme is compared without regard to case, so "CONTENT" and "content" both count.
        // Any scheme that is neither content nor file returns null.
        return if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getPathKitKat(context, uri)
            } else {
                getDataColumnForContent(context, uri)
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            uri.path
        } else null
    }

    /**
     * The annotation silences the API-level lint check on the DocumentsContract calls below, since
     * getPath reaches this function only on KITKAT or higher.
     */
    @SuppressLint("NewApi")
    private fun getPathKitKat(context: Context, uri: Uri): String? {
        var result: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when {
                isExternalStorageDocument(uri) -> {
                    // For example, the id "primary:DCIM/a.jpg" splits into "primary" and
                    // "DCIM/a.jpg" and gives the external storage directory plus "/DCIM/a.jpg".
                    // Any volume other than primary leaves the result null.
                    val split = docId.split(":").toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        result = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> {
                    // Here the document id must be numeric; any other id leaves result null.
                    val id = docId.toLongOrNull()
                    if (id != null) {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id
                        )
                        result = queryDataColumn(context, contentUri, null, null)
                    }
                }
                isMediaDocument(uri) -> {
                    // For example, the id "image:42" gives the type "image" and the argument "42",
                    // and the Images table is then queried with _id=42. Any type other than image,
                    // video or audio yields no path.
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    val selectionArgs = arrayOf(split[1])
                    val media = when {
                        "image" == type -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" == type -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" == type -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (media != null) {
                        result = queryDataColumn(context, media, "_id=?", selectionArgs)
                    }
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            // A content URI that is not a document is queried directly for its _data column.
            result = getDataColumnForContent(context, uri)
        } else if (ContentResolver.SCHEME_FILE == uri.scheme) {
            result = uri.path
        }
        return result
    }

    /**
     * Asks only for the _data column and reads it from the first row. A null cursor, an empty
     * result or any exception (including a missing column) gives null, and the finally block
     * closes the cursor on every path.
     */
    private fun queryDataColumn(
        context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(column))
            } else null
        } catch (e: Exception) {
            null
        } finally {
            cursor?.close()
        }
    }

    private fun getDataColumnForContent(context: Context, uri: Uri): String? =
        queryDataColumn(context, uri, null, null)

    private fun isExternalStorageDocument(uri: Uri) =
        "com.android.externalstorage.documents" == uri.authority

    private fun isDownloadsDocument(uri: Uri) =
        "com.android.providers.downloads.documents" == uri.authority

    private fun isMediaDocument(uri: Uri) =
        "com.android.providers.media.documents" == uri.authority
}
