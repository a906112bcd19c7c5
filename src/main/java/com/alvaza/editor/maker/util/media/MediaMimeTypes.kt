/*
 * Sorts MIME strings into video, audio or image by their prefix and supplies the JPEG and GIF type
 * strings; a null MIME never counts as any of the three.
 */
package com.alvaza.editor.maker.util.media

object MediaMimeTypes {

    fun jpegMimeType(): String {
        return "image/jpeg"
    }

    fun gifMimeType(): String {
        return "image/gif"
    }

    fun isVideo(mime: String?): Boolean {
        return mime != null && mime.startsWith("video")
    }

    fun isAudio(mime: String?): Boolean {
        return mime != null && mime.startsWith("audio")
    }

    fun isImage(mime: String?): Boolean {
        return mime != null && mime.startsWith("image")
    }
}
