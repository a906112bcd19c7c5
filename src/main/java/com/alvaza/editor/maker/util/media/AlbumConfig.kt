/*
 * Passes album query options between components by writing them into a Parcel and rebuilding them
 * in the same field order: the media type count and ids, the gif and ase flags, then the
 * query-only string list. The write and read sequences must stay in step, because a Parcel holds
 * values by position and has no field names.
 */
package com.alvaza.editor.maker.util.media

import android.os.Parcel
import android.os.Parcelable

data class AlbumConfig(
    val mediaTypes: List<Int> = MediaTypeIds.ids().toList(),
    val gif: Boolean = false,
    val ase: Boolean = false,
    val queryOnlyList: List<String> = ArrayList()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaTypes.size)
        for (id in mediaTypes) {
            dest.writeInt(id)
        }
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (gif) 1 else 0)
        dest.writeInt(if (ase) 1 else 0)
        dest.writeStringList(queryOnlyList)
    }

    companion object CREATOR : Parcelable.Creator<AlbumConfig> {
        override fun createFromParcel(parcel: Parcel): AlbumConfig {
            // 读取媒体类型数量
            val mediaTypesSize = parcel.readInt()
            // 创建对应大小的列表
            val mediaTypes = ArrayList<Int>(mediaTypesSize)
            // 读取每个媒体类型
            for (i in 0 until mediaTypesSize) {
                mediaTypes.add(parcel.readInt())
            }
            val gif = parcel.readInt() != 0
            val ase = parcel.readInt() != 0
            
            // A null string list from the parcel becomes an empty list, so the rebuilt config
            // never holds null here.
            val queryOnlyList = parcel.createStringArrayList() ?: ArrayList()
            
            return AlbumConfig(mediaTypes, gif, ase, queryOnlyList)
        }

        override fun newArray(size: Int): Array<AlbumConfig?> {
            return arrayOfNulls(size)
        }
    }

}
