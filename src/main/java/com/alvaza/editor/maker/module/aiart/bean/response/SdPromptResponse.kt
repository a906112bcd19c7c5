/*
 * Carries a tag name, its prompt strings and an inspiration flag, filled by Gson from the
 * serialized JSON keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the three fields in the same order, or values land in the
 * wrong fields.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SdPromptResponse(
    @SerializedName("tag_name")
    var tagName: String?=null,

    @SerializedName("prompts")
    var prompts: List<String> = emptyList(),

    @SerializedName("is_inspiration")
    var isInspiration: Boolean = false
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagName)
        out.writeStringList(prompts)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        out.writeInt(if (isInspiration) 1 else 0)
    }

    class Creator : Parcelable.Creator<SdPromptResponse> {
        override fun createFromParcel(parcel: Parcel): SdPromptResponse {
            var tagName = parcel.readString()
            // A null list read back becomes empty, keeping prompts non-null.
            var prompts: List<String> = parcel.createStringArrayList() ?: emptyList()
            var isInspiration = parcel.readInt() != 0
            return SdPromptResponse(tagName, prompts, isInspiration)
        }

        override fun newArray(size: Int): Array<SdPromptResponse?> {
            return arrayOfNulls(size)
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SdPromptResponse> = Creator()
    }
}
