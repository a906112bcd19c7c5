/*
 * Describes a media folder (bucket id, name, path, item count and media list) that Gson can map by
 * the SerializedName keys and Android can pass in a Parcel. writeToParcel and createFromParcel
 * must keep the same field order.
 */
package com.alvaza.editor.maker.module.media.bean

import android.os.Parcel
import android.os.Parcelable
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.google.gson.annotations.SerializedName

data class MediaFolder(
    @SerializedName("bucketId")
    var bucketId:Long = -1,

    @SerializedName("folderName")
    var folderName:String = "",

    @SerializedName("path")
    private val path:String = "",

    @SerializedName("totalNum")
    var totalNum:Int = 0,

    @SerializedName("mediaList")
    var mediaList: MutableList<LocalMedia> = mutableListOf()

    ):Parcelable{

    // The loader and the screens read these under their own names.
    var name: String by this::folderName
    /**
     * Each alias reads and writes the constructor property it delegates to, so both names always
     * share one value.
     */
    var folderId: Long by this::bucketId
    var images: MutableList<LocalMedia> by this::mediaList
    var imageNum: Int by this::totalNum

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(bucketId)
            writeString(folderName)
            writeString(path)
            // totalNum is written on its own and is not checked against mediaList.size.
            writeInt(totalNum)

            // The count goes first so createFromParcel knows how many LocalMedia entries follow.
            writeInt(mediaList.size)
            for (media in mediaList){
                media.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {

            return MediaFolder(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                run {
                    val size = parcel.readInt()

                    // The list is sized up front; a count of 0 yields an empty list.
                    ArrayList<LocalMedia>(size).apply {
                        for (i in 0 until size){
                            add(LocalMedia.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }
}
