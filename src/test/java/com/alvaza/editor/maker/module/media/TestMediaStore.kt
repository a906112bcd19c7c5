/*
 * Serves as the media content provider under the media authority. install registers it through
 * Robolectric, which also runs onCreate. Tests then add rows with addImage before the screen
 * queries. Every query reads the one files table whatever its uri, so the caller's selection and
 * sort order alone decide what it sees.
 */
package com.alvaza.editor.maker.module.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import org.robolectric.Robolectric

/**
 * The device's media store for tests: a "media" provider over an in-memory SQLite table of files,
 * which runs each query's own projection, selection and order.
 */
class TestMediaStore : ContentProvider() {
    /**
     * Set only in onCreate, so addImage needs install to have run first.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path opens a database held in memory; its rows last only as long as the provider
        // does.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER, " +
                "height INTEGER, duration INTEGER, _size INTEGER, bucket_display_name TEXT, " +
                "_display_name TEXT, bucket_id INTEGER, date_added INTEGER, date_modified INTEGER, " +
                "orientation INTEGER, media_type INTEGER)"
        )
        return true
    }

    /**
     * The default _data is the DCIM path built from folder and name, and the default mime type is
     * JPEG; width 640, height 480 and duration 0 are the same for every row.
     */
    fun addImage(id: Long, folder: String, name: String, dateAdded: Long, mime: String = "image/jpeg", data: String = "/sdcard/DCIM/$folder/$name") {
        db.insert("files", null, ContentValues().apply {
            // _id is the primary key, so adding the same id twice makes insert return -1 and keep
            // the first row.
            put(FileColumns._ID, id)
            put(FileColumns.DATA, data)
            put(FileColumns.MIME_TYPE, mime)
            put(FileColumns.WIDTH, 640)
            put(FileColumns.HEIGHT, 480)
            put(FileColumns.DURATION, 0)
            // The size is 1024 plus the id, for example 1026 for id 2, so sizes differ between
            // rows.
            put(FileColumns.SIZE, 1024 + id)
            put(FileColumns.BUCKET_DISPLAY_NAME, folder)
            put(FileColumns.DISPLAY_NAME, name)
            // Images in the same folder get the same bucket id, taken from the folder name's hash.
            put(FileColumns.BUCKET_ID, folder.hashCode())
            put(FileColumns.DATE_ADDED, dateAdded)
            put(FileColumns.DATE_MODIFIED, dateAdded)
            put(FileColumns.ORIENTATION, 0)
            put(FileColumns.MEDIA_TYPE, FileColumns.MEDIA_TYPE_IMAGE)
        })
    }

    /**
     * The uri is ignored; projection, selection, arguments and order come from the caller, with no
     * grouping.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Writes are not supported: insert returns null, and delete and update change nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
    }
}
