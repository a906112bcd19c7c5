/*
 * Holds the extra fields of an action, with JSON keys mapped by Gson's SerializedName, and copies
 * them to and from an Android Parcel. writeToParcel writes all twelve fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order into the constructor, so the two
 * sequences must change together. Nullable Booleans and the nullable Int are written as a presence
 * flag followed by the value, so null survives the round trip, while plain Booleans become 1 or 0.
 */
package com.alvaza.editor.maker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionExtraInfo (
    @SerializedName("template_type")
    var template_type: String? = null,
    @SerializedName("tag_id")
    var tag_id: String? = null,
    @SerializedName("definition")
    var definition: String? = null,
    @SerializedName("has_watermark")
    var has_watermark: Boolean? = null,
    @SerializedName("show_from")
    var show_from: String? = null,
    @SerializedName("is_daily_first")
    var is_daily_first: Boolean? = null,
    @SerializedName("is_fcm")
    var is_fcm: Boolean = false,
    @SerializedName("test_group")
    var testGroup: String? = "",
    @SerializedName("alg_ver")
    var algVer: String = "",
    @SerializedName("module")
    var module: String = "",
    @SerializedName("is_nsfw")
    var isNsfw: Int? = null,
    @SerializedName("is_vip")
    var isVip: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(template_type)
        dest.writeString(tag_id)
        dest.writeString(definition)
        // has_watermark = false writes 1 then 0, and null writes only 0, so the reader consumes
        // one Int for null and two Ints otherwise.
        if (has_watermark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (has_watermark == true) 1 else 0)
        }
        dest.writeString(show_from)
        if (is_daily_first == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (is_daily_first == true) 1 else 0)
        }
        dest.writeInt(if (is_fcm) 1 else 0)
        dest.writeString(testGroup)
        // algVer and module are non-null Strings, so a real string is always written here; the
        // reader relies on that when it applies !! to them.
        dest.writeString(algVer)
        dest.writeString(module)
        if (isNsfw == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isNsfw ?: 0)
        }
        dest.writeInt(if (isVip) 1 else 0)
    }


    class Creator : Parcelable.Creator<ActionExtraInfo> {
        /**
         * Each argument reads the next value in the exact order writeToParcel wrote it, so reading
         * one field out of place shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel) = ActionExtraInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionExtraInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionExtraInfo> = Creator()
    }
}
