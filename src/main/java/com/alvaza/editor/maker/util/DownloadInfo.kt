/*
 * Holds one download's URL, target path, start time, progress, size and failure, and can be passed
 * through a Parcel. Two instances are equal when their save paths match, whatever their URL or
 * progress, so hash-based collections treat them as the same download.
 */
package com.alvaza.editor.maker.util

import android.os.Parcel
import android.os.Parcelable

class DownloadInfo(
    private val downloadUrl: String,
    var savePath: String = "",
    var startTime: Long = 0,
    var percent: Int = -1,
    var size: Long = 0,
    var exception: Throwable? = null,
) : Parcelable {
    // The names DownloadFileManager and the download collectors use for the fields above.
    var localPath: String by this::savePath
    var progress: Int by this::percent
    var totalSize: Long by this::size
    var error: Throwable? by this::exception

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DownloadInfo> = DownloadInfoCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != DownloadInfo::class.java) {
            return false
        }

        val that = other as DownloadInfo
        return if (savePath != that.savePath) false else true
    }

    override fun hashCode(): Int = savePath.hashCode()

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "DownloadInfo(downloadUrl=$downloadUrl, savePath=$savePath, startTime=$startTime, percent=$percent, size=$size, exception=$exception)"

    /**
     * The write order here must match the read order in createFromParcel; the exception travels as
     * a Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.downloadUrl)
        out.writeString(this.savePath)
        out.writeLong(this.startTime)
        out.writeInt(this.percent)
        out.writeLong(this.size)
        out.writeSerializable(this.exception)
    }

    class DownloadInfoCreator : Parcelable.Creator<DownloadInfo> {
        /**
         * The non-null reads on the two strings throw if either one was written as null.
         */
        override fun createFromParcel(parcel: Parcel): DownloadInfo =
            DownloadInfo(
                downloadUrl = parcel.readString()!!,
                savePath = parcel.readString()!!,
                startTime = parcel.readLong(),
                percent = parcel.readInt(),
                size = parcel.readLong(),
                exception = parcel.readSerializable() as Throwable?,
            )

        override fun newArray(size: Int): Array<DownloadInfo?> = arrayOfNulls(size)
    }
}
