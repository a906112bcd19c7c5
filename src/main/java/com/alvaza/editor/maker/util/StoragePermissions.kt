/*
 * Picks the read permission for photos by the running API level: READ_MEDIA_IMAGES on API 33
 * (TIRAMISU) and above, READ_EXTERNAL_STORAGE below it.
 */
package com.alvaza.editor.maker.util

import android.Manifest
import android.os.Build

/**
 * The permissions that give access to the user's photos: photo access from Android 13 on, storage
 * read access before it (the same split as the face scan's check).
 */
object StoragePermissions {

    fun permissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A new array is built on each call, so callers may change it without affecting
            // others.
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Returns the same as permissions().
     */
    fun get(): Array<String> = permissions()
}
