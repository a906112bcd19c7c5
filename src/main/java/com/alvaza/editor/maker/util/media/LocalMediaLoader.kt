/*
 * Reads image and video rows from the MediaStore files table through ContentResolver queries and
 * turns each cursor row into a LocalMedia. loadMediaAlbum groups the rows into MediaFolder entries
 * headed by a "Recent" folder, loadAlbumTargetMedias fetches JPEG and PNG rows by id, and
 * loadAlbumMedias fetches rows whose _id is above a given value. Each loader is a cold Flow: the
 * query runs when the flow is collected, the cursor is closed in a finally block, and one list is
 * emitted after it. The WHERE clause comes from buildSelection, which joins the size, duration and
 * mime-type fragments made by the private helpers, with query arguments from mediaTypeValues.
 */
package com.alvaza.editor.maker.util.media

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.bean.MediaFolder
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no fields, so calls share no state and may run in any order.
 */
object LocalMediaLoader {
    /**
     * Emits one list. If the query returns a null cursor, the list is empty and has no "Recent"
     * folder; an empty cursor yields only "Recent" with no images.
     */
    fun loadMediaAlbum(context: Context, config: AlbumConfig): Flow<List<MediaFolder>> = flow {
        val folders = mutableListOf<MediaFolder>()
        val mediaTypes = config.mediaTypes.toTypedArray()
        val ascending = config.ase
        val enableGif = config.gif
        val selection = buildSelection(mediaTypes, config.queryOnlyList, enableGif)
        // An empty argument array becomes null, and an empty selection string becomes null in the
        // query, so the resolver applies no filter.
        val selectionArgs = mediaTypeValues(mediaTypes).takeIf { it.isNotEmpty() }
        val resolver = context.contentResolver
        val cursor = resolver.query(
            MediaQuery.filesUri, MediaQuery.projection,
            selection.takeIf { it.isNotEmpty() },
            selectionArgs,
            MediaQuery.dateSortOrder(!ascending)
        )
        try {
            cursor?.let {
                val folder = MediaFolder()
                val medias = mutableListOf<LocalMedia>()
                // The do/while reads the current row before calling moveToNext, so it must only
                // start on a cursor that has a row; moveToFirst below puts it there.
                if (cursor.count > 0) {
                    val proj = MediaQuery.projection
                    // Indexes are resolved once, by position in MediaQuery.projection, so the loop
                    // relies on that order (0 id through 11 orientation); getColumnIndexOrThrow
                    // throws IllegalArgumentException if a name is absent.
                    val idColumn = cursor.getColumnIndexOrThrow(proj[0])
                    val pathColumn = cursor.getColumnIndexOrThrow(proj[1])
                    val mimeTypeColumn = cursor.getColumnIndexOrThrow(proj[2])
                    val widthColumn = cursor.getColumnIndexOrThrow(proj[3])
                    val heightColumn = cursor.getColumnIndexOrThrow(proj[4])
                    val sizeColumn = cursor.getColumnIndexOrThrow(proj[5])
                    val durationColumn = cursor.getColumnIndexOrThrow(proj[6])
                    val bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(proj[7])
                    val displayNameColumn = cursor.getColumnIndexOrThrow(proj[8])
                    val dateColumn = cursor.getColumnIndexOrThrow(proj[9])
                    val bucketIdColumn = cursor.getColumnIndexOrThrow(proj[10])
                    val orientationColumn = cursor.getColumnIndexOrThrow(proj[11])

                    cursor.moveToFirst()
                    do {
                        val id = cursor.getLong(idColumn)
                        var mimeType = cursor.getString(mimeTypeColumn)
                        // A null or empty mime type is replaced by MediaMimeTypes.jpegMimeType(),
                        // and that value is also passed to uriForId below.
                        if (TextUtils.isEmpty(mimeType)) mimeType = MediaMimeTypes.jpegMimeType()
                        val realPath = cursor.getString(pathColumn)
                        // realPath keeps the path column unchanged; path holds the uriForId result
                        // whenever MediaQuery.isAndroidQOrLater() is true.
                        val path = if (MediaQuery.isAndroidQOrLater()) MediaQuery.uriForId(id, mimeType) else realPath

                        var width = cursor.getInt(widthColumn)
                        var height = cursor.getInt(heightColumn)
                        val orientation = cursor.getInt(orientationColumn)
                        // Rotated rows report swapped dimensions, so width and height are read
                        // crosswise: a 4000x3000 row with orientation 90 is stored as width 3000,
                        // height 4000.
                        if (orientation == 90 || orientation == 270) {
                            width = cursor.getInt(heightColumn)
                            height = cursor.getInt(widthColumn)
                        }

                        val size = cursor.getLong(sizeColumn)
                        val duration = cursor.getLong(durationColumn)
                        var folderName = cursor.getString(bucketDisplayNameColumn)
                        // Rows with no bucket name all fall into one folder named "Unknown".
                        if (folderName == null) folderName = "Unknown"
                        val fileName = cursor.getString(displayNameColumn)
                        val dateAdd = cursor.getLong(dateColumn)
                        val bucketId = cursor.getLong(bucketIdColumn)

                        val media = LocalMedia(
                            id, path, realPath, fileName, folderName, size, width, height, mimeType,
                            duration, dateAdd, bucketId
                        )
                        // Folders are matched by display name, not bucket id, so two buckets
                        // sharing a name merge, and folderId ends up as the bucketId of the last
                        // row seen for that name.
                        val mediaFolder = findOrCreateFolder(folderName, folders)
                        mediaFolder.folderId = media.bucketId
                        mediaFolder.images.add(media)
                        medias.add(media)
                    } while (cursor.moveToNext())
                }

                // The "Recent" folder holds every loaded media and is added even when nothing was found
                folders.add(0, folder)
                folder.name = "Recent"
                folder.folderId = -1
                folder.images = medias

                // With no media, the empty "Recent" folder is left as the only entry and nothing
                // is sorted.
                if (medias.size > 0) {
                    folders.forEach {
                        it.imageNum = it.images.size
                        // imageNum is taken before sorting; images are ordered by dateAddedTime,
                        // newest first, and sortedWith is stable, so ties keep the cursor order.
                        it.images = it.images.sortedWith { o1: LocalMedia, o2: LocalMedia ->
                            (o2.dateAddedTime - o1.dateAddedTime).toInt()
                        }.toMutableList()
                    }
                    // Folders are ordered by image count, largest first. "Recent" holds every row,
                    // so no folder outnumbers it, and the stable sort keeps it at index 0 on a tie
                    // (Recent 10, Camera 7, Download 3).
                    folders.sortWith { o1: MediaFolder, o2: MediaFolder -> o2.imageNum - o1.imageNum }
                }
            }
        } finally {
            if (cursor?.isClosed == false) cursor.close()
            // Emitting in finally means the list is sent after the cursor closes, and also when
            // the loop throws, before that exception propagates.
            emit(folders)
        }
    }

    /**
     * The ids are joined into the SQL text rather than passed as arguments: ["12", "7"] gives "_id
     * in (12,7)". Only rows that exist and have one of the three image mime types are returned,
     * ordered by _id descending rather than in the order of ids.
     */
    fun loadAlbumTargetMedias(context: Context, ids: List<String>): Flow<List<LocalMedia>> = flow {
        val medias = mutableListOf<LocalMedia>()
        val condition = "_id in (${TextUtils.join(",", ids)})"
        val selection = "$condition AND (mime_type='image/jpeg' OR mime_type='image/png' OR mime_type='image/jpg')"
        val resolver = context.contentResolver
        val cursor = resolver.query(
            MediaQuery.filesUri, MediaQuery.projection,
            selection, null,
            "_id desc"
        )
        try {
            cursor?.let {
                if (it.count > 0) {
                    val proj = MediaQuery.projection
                    val idColumn = it.getColumnIndexOrThrow(proj[0])
                    val pathColumn = it.getColumnIndexOrThrow(proj[1])
                    val mimeTypeColumn = it.getColumnIndexOrThrow(proj[2])
                    val widthColumn = it.getColumnIndexOrThrow(proj[3])
                    val heightColumn = it.getColumnIndexOrThrow(proj[4])
                    val sizeColumn = it.getColumnIndexOrThrow(proj[5])
                    val durationColumn = it.getColumnIndexOrThrow(proj[6])
                    val bucketDisplayNameColumn = it.getColumnIndexOrThrow(proj[7])
                    val displayNameColumn = it.getColumnIndexOrThrow(proj[8])
                    val dateColumn = it.getColumnIndexOrThrow(proj[9])
                    val bucketIdColumn = it.getColumnIndexOrThrow(proj[10])
                    val orientationColumn = it.getColumnIndexOrThrow(proj[11])
                    it.moveToFirst()
                    do {
                        val id = it.getLong(idColumn)
                        var mimeType = it.getString(mimeTypeColumn)
                        if (TextUtils.isEmpty(mimeType)) mimeType = MediaMimeTypes.jpegMimeType()
                        val realPath = it.getString(pathColumn)
                        val path = if (MediaQuery.isAndroidQOrLater()) MediaQuery.uriForId(id, mimeType) else realPath
                        var width = it.getInt(widthColumn)
                        var height = it.getInt(heightColumn)
                        val orientation = it.getInt(orientationColumn)
                        if (orientation == 90 || orientation == 270) {
                            width = it.getInt(heightColumn)
                            height = it.getInt(widthColumn)
                        }
                        val size = it.getLong(sizeColumn)
                        val duration = it.getLong(durationColumn)
                        var folderName = it.getString(bucketDisplayNameColumn)
                        if (folderName == null) folderName = "Unknown"
                        val fileName = it.getString(displayNameColumn)
                        val dateAdd = it.getLong(dateColumn)
                        val bucketId = it.getLong(bucketIdColumn)
                        val media = LocalMedia(
                            id, path, realPath, fileName, folderName, size, width, height, mimeType,
                            duration, dateAdd, bucketId
                        )
                        medias.add(media)
                    } while (it.moveToNext())
                }
            }
        } catch (e: Throwable) {
            // The error is logged and rethrown; the finally block still closes the cursor and
            // emits the rows read so far before the exception continues.
            e.printStackTrace()
            throw e
        } finally {
            if (cursor?.isClosed == false) cursor.close()
            emit(medias)
        }
    }

    /**
     * Returns rows with _id above minId, in ascending _id order; passing the id of the last
     * returned item as minId yields only rows after it.
     */
    fun loadAlbumMedias(context: Context, config: AlbumConfig, minId: String): Flow<List<LocalMedia>> = flow {
        val medias = mutableListOf<LocalMedia>()
        val mediaTypes = config.mediaTypes.toTypedArray()
        val ascending = config.ase
        val enableGif = config.gif
        var selection = buildSelection(mediaTypes, config.queryOnlyList, enableGif)
        val selectionArgsOfTypes = mediaTypeValues(mediaTypes)
        // "_id > ?" is appended last, so minId must be the last argument; with images and videos
        // requested and minId "250", the arguments become ["1", "3", "250"].
        selection =
            if (selection.isNotEmpty()) "$selection AND _id > ?" else "_id > ?"
        val selectionArgs = selectionArgsOfTypes.toMutableList().apply {
            add(minId)
        }.toTypedArray()
        val resolver = context.contentResolver
        // Ordered by _id ascending regardless of config.ase, so ids increase along the list.
        val cursor = resolver.query(
            MediaQuery.filesUri, MediaQuery.projection,
            selection, selectionArgs,
            "_id asc"
        )
        try {
            cursor?.let {
                if (it.count > 0) {
                    val proj = MediaQuery.projection
                    val idColumn = it.getColumnIndexOrThrow(proj[0])
                    val pathColumn = it.getColumnIndexOrThrow(proj[1])
                    val mimeTypeColumn = it.getColumnIndexOrThrow(proj[2])
                    val widthColumn = it.getColumnIndexOrThrow(proj[3])
                    val heightColumn = it.getColumnIndexOrThrow(proj[4])
                    val sizeColumn = it.getColumnIndexOrThrow(proj[5])
                    val durationColumn = it.getColumnIndexOrThrow(proj[6])
                    val bucketDisplayNameColumn = it.getColumnIndexOrThrow(proj[7])
                    val displayNameColumn = it.getColumnIndexOrThrow(proj[8])
                    val dateColumn = it.getColumnIndexOrThrow(proj[9])
                    val bucketIdColumn = it.getColumnIndexOrThrow(proj[10])
                    val orientationColumn = it.getColumnIndexOrThrow(proj[11])
                    it.moveToFirst()
                    // Each row is mapped the same way as in loadMediaAlbum, but it is not grouped
                    // into folders.
                    do {
                        val id = it.getLong(idColumn)
                        var mimeType = it.getString(mimeTypeColumn)
                        if (TextUtils.isEmpty(mimeType)) mimeType = MediaMimeTypes.jpegMimeType()
                        val realPath = it.getString(pathColumn)
                        val path = if (MediaQuery.isAndroidQOrLater()) MediaQuery.uriForId(id, mimeType) else realPath
                        var width = it.getInt(widthColumn)
                        var height = it.getInt(heightColumn)
                        val orientation = it.getInt(orientationColumn)
                        if (orientation == 90 || orientation == 270) {
                            width = it.getInt(heightColumn)
                            height = it.getInt(widthColumn)
                        }
                        val size = it.getLong(sizeColumn)
                        val duration = it.getLong(durationColumn)
                        var folderName = it.getString(bucketDisplayNameColumn)
                        if (folderName == null) folderName = "Unknown"
                        val fileName = it.getString(displayNameColumn)
                        val dateAdd = it.getLong(dateColumn)
                        val bucketId = it.getLong(bucketIdColumn)
                        val media = LocalMedia(
                            id, path, realPath, fileName, folderName, size, width, height, mimeType,
                            duration, dateAdd, bucketId
                        )
                        medias.add(media)
                    } while (it.moveToNext())
                }
            }
        } finally {
            if (cursor?.isClosed == false) cursor.close()
            emit(medias)
        }
    }

    /**
     * Linear search per row; entries with an empty name never match. A new folder is appended at
     * the end, so folders keep the order of their first row until loadMediaAlbum sorts them.
     */
    private fun findOrCreateFolder(folderName: String, folders: MutableList<MediaFolder>): MediaFolder {
        for (i in folders) {
            val name = i.name
            if (TextUtils.isEmpty(name)) continue
            if (TextUtils.equals(name, folderName)) return i
        }
        val newFolder = MediaFolder(folderName = folderName)
        folders.add(newFolder)
        return newFolder
    }

    /**
     * Needs at least one media type, since a single-type request reads mediaTypes[0]. Several
     * types combine all three conditions; a lone 0 uses size and mime type; a lone 1 uses duration
     * and mime type; any other single value gives "", meaning no filter.
     */
    private fun buildSelection(mediaTypes: Array<Int>, queryOnlyList: List<String>, enableGif: Boolean): String {
        // Both ranges are called with (0, 0), which gives "0 < duration and duration <=
        // 9223372036854775807" and the same for _size, so only positive values pass.
        val durationCondition = durationRangeSelection(0, 0)
        val sizeCondition = sizeRangeSelection(0, 0)
        val mimeTypeCondition = buildMimeTypeSelection(mediaTypes, queryOnlyList, enableGif)
        return if (mediaTypes.size > 1) {
            MediaQuery.combinedSelection(durationCondition, sizeCondition, mimeTypeCondition)
        } else when (mediaTypes[0]) {
            0 -> MediaQuery.selection(sizeCondition, mimeTypeCondition)
            1 -> MediaQuery.selection(durationCondition, mimeTypeCondition)
            else -> ""
        }
    }

    private fun sizeRangeSelection(minSize: Long, maxSize: Long): String {
        // A max of 0 means no upper bound and a strict lower bound; a positive max makes the lower
        // bound inclusive: (100, 5000) gives "100 <= _size and _size <= 5000". A negative min is
        // raised to 0.
        val squalSymbol: String = if (max(0L, maxSize) == 0L) "" else "="
        val maxReal = if (maxSize == 0L) Long.MAX_VALUE else maxSize
        // A fixed locale keeps the %d output independent of the device's default locale.
        return java.lang.String.format(Locale.CHINA, "%d <%s _size and _size <= %d", max(0L, minSize), squalSymbol, maxReal)
    }

    /**
     * Applies the same bound rules as sizeRangeSelection to the duration column.
     */
    private fun durationRangeSelection(minDuration: Long, maxDuration: Long): String {
        val equalSymbol: String = if (max(0L, maxDuration) == 0L) "" else "="
        val maxReal = if (maxDuration == 0L) Long.MAX_VALUE else maxDuration
        return java.lang.String.format(Locale.CHINA, "%d <%s duration and duration <= %d", max(0L, minDuration), equalSymbol, maxReal)
    }

    // Maps the loader's types (0 = image, 1 = video) to MediaStore media_type values
    private fun mediaTypeValues(targets: Array<Int>): Array<String> = targets.filter {
        // Values other than 0 and 1 are dropped here, so unknown types add no argument.
        when (it) {
            0 -> true
            1 -> true
            else -> false
        }
    }.map {
        // MediaStore defines MEDIA_TYPE_IMAGE as 1 and MEDIA_TYPE_VIDEO as 3; sorting fixes the
        // argument order, so [1, 0] gives ["1", "3"]. Duplicates are kept: [0, 0] gives ["1",
        // "1"].
        when (it) {
            0 -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            1 -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        }
    }.sorted().map { it.toString() }.toTypedArray()

    fun buildMimeTypeSelection(mediaTypes: Array<Int>, queryOnlyList: List<String>, enableGif: Boolean): String {
        val mimeTypeSelection = StringBuilder()
        var needJoin = -1
        // The HashSet drops duplicate entries, but its iteration order is unspecified, so clause
        // order can vary between calls.
        val onlyMimeTypeSet = HashSet(queryOnlyList)
        for (mimeType in onlyMimeTypeSet) {
            if (TextUtils.isEmpty(mimeType)) continue
            // Skip mime types that cannot belong to the single requested media type
            val equalsAll = mediaTypes.size == 1 && (if (mediaTypes.contains(1))
                mimeType.startsWith("image") || mimeType.startsWith("audio") else if (mediaTypes.contains(
                    0
                )
            ) mimeType.startsWith("audio") ||
                    mimeType.startsWith("video") else false)
            // For example, types [1] with ["image/png", "video/mp4"] keep only the video/mp4
            // clause. needJoin is the number of clauses added minus one, so -1 means none were
            // added.
            if (equalsAll) continue
            // The first clause is prefixed with " AND (" and later ones with " OR ", and the
            // group is closed after the loop. For example, ["image/png", "image/jpeg"] gives " AND
            // (mime_type='image/png' OR mime_type='image/jpeg')", in either order.
            mimeTypeSelection.append(if (++needJoin == 0) " AND (" else " OR ")
                .append("mime_type").append("='").append(mimeType).append("'")
        }
        // The parenthesis is closed only when at least one clause opened it.
        if (needJoin >= 0) mimeTypeSelection.append(")")
        if (mediaTypes.contains(0) && !enableGif && !onlyMimeTypeSet.contains(
                MediaMimeTypes.gifMimeType()
            )
        ) {
            mimeTypeSelection.append(" AND ")
                .append("(mime_type!='image/gif' AND mime_type!='image/*')")
        }
        return mimeTypeSelection.toString()
    }
}
