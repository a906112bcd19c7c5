/*
 * Describes one media item with path, naming, size, dimension, duration and time values. Every
 * property defaults to zero or an empty string, so the item can be built with no arguments. Gson
 * maps it by keys named after the fields. The Parcelable code writes all thirteen fields as longs,
 * strings and ints in constructor order, and Creator reads them back in that same sequence.
 */
package com.alvaza.editor.maker.data.model.media

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocalMedia(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("path") var path: String = "",
    @SerializedName("originPath") var originPath: String = "",
    @SerializedName("fileName") var fileName: String = "",
    @SerializedName("folderName") var folderName: String = "",
    @SerializedName("duration") var duration: Long = 0L,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
    @SerializedName("mineType") var mineType: String = "",
    @SerializedName("size") var size: Long = 0L,
    @SerializedName("bucketId") var bucketId: Long = 0L,
    @SerializedName("dateAddedTime") var dateAddedTime: Long = 0L,
    @SerializedName("mirrorPath") var mirrorPath: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Types and order here must mirror createFromParcel exactly, because reading a different
        // type or in a different order misaligns every later field.
        dest.writeLong(this.id)
        dest.writeString(this.path)
        dest.writeString(this.originPath)
        dest.writeString(this.fileName)
        dest.writeString(this.folderName)
        dest.writeLong(this.duration)
        dest.writeInt(this.width)
        dest.writeInt(this.height)
        dest.writeString(this.mineType)
        dest.writeLong(this.size)
        dest.writeLong(this.bucketId)
        dest.writeLong(this.dateAddedTime)
        dest.writeString(this.mirrorPath)
    }

    class Creator : Parcelable.Creator<LocalMedia> {
        /**
         * Every string is read with !!. writeToParcel never writes null here because the
         * properties are non-null, so only a parcel with a null in one of those slots would throw.
         */
        override fun createFromParcel(source: Parcel): LocalMedia = LocalMedia(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<LocalMedia?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMedia> = Creator()
    }
}
