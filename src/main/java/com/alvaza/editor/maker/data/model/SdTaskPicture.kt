/*
 * Holds a task picture record that Gson fills from JSON keys, for example origin_url into hdUrl,
 * and Android passes between components as a Parcelable. writeToParcel writes five values in
 * constructor order and Creator reads them back in that same order, so adding or reordering a
 * field means changing both together.
 */
package com.alvaza.editor.maker.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SdTaskPicture(
    @SerializedName("task_id") var taskId: String,
    @SerializedName("hd_task_id") var hdTaskId: String? = null,
    @SerializedName("url") var url: String,
    @SerializedName("origin_url") var hdUrl: String? = null,
    @SerializedName("watermark_enable") var watermarkEnable: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.taskId)
        dest.writeString(this.hdTaskId)
        dest.writeString(this.url)
        dest.writeString(this.hdUrl)
        // The boolean goes out as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt((if (this.watermarkEnable) 1 else 0))
    }

    class Creator : Parcelable.Creator<SdTaskPicture> {
        override fun createFromParcel(source: Parcel): SdTaskPicture {
            return SdTaskPicture(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SdTaskPicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SdTaskPicture> = Creator()
    }
}
