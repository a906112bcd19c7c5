package com.alvaza.editor.maker.util

import android.text.format.DateFormat
import java.util.Date

object FileNameGenerator {

    fun getFileNameFromPath(filePath: String): String {
        return try {
            // Takes the last segment, from the last slash on, keeping the leading slash; with no
            // slash, lastIndexOf gives -1 and the catch supplies a name.
            filePath.substring(filePath.lastIndexOf("/"), filePath.length)
        } catch (e: Exception) {
            System.currentTimeMillis().toString() + ".jpg"
        }
    }

    fun createFileName(extra: String?, type: String?): String {
        // Example: extra "edit" and type "png" give "20240101_093005_CandyAI.png" at that moment;
        // kk is the 1–24 hour.
        return String.format("%s_%s_CandyAI.%s", DateFormat.format("yyyyMMdd_kkmmss", Date()), extra, type)
    }
}
