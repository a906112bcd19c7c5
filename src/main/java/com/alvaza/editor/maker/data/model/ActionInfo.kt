/*
 * Holds one action record, with JSON keys mapped by Gson, and copies it to and from an Android
 * Parcel. writeToParcel writes action, id, ts and extra in that order, and
 * Creator.createFromParcel reads them back in the same order.
 */
package com.alvaza.editor.maker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionInfo (
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("ts")
    var ts: Long? = null,
    @SerializedName("extra")
    var extra: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(action)
        dest.writeString(id)
        // A null ts writes only the flag 0, while ts = 5000 writes 1 followed by the Long 5000;
        // the reader checks the flag first, so null is restored as null.
        if (ts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(ts ?: 0)
        }
        dest.writeString(extra)
    }


    class Creator : Parcelable.Creator<ActionInfo> {
        override fun createFromParcel(parcel: Parcel) = ActionInfo(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionInfo> = Creator()
    }
}
