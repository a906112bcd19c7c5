/*
 * Holds one tag's id, name and template list as parsed from JSON by Gson, and flattens them into a
 * Parcel. writeToParcel writes the two strings, then the list size, then each template in turn;
 * createFromParcel must read back in exactly that order, using the size to know how many templates
 * follow.
 */
package com.alvaza.editor.maker.module.templates.bean.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TemplateCategoryResponse(
    @SerializedName("tag_id") val tagId: String = "",
    @SerializedName("tag_name") val tagName: String = "",
    @SerializedName("templates") val templates: List<AiTemplateResponse> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagId)
        parcel.writeString(tagName)
        parcel.writeInt(templates.size)
        templates.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemplateCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): TemplateCategoryResponse {
            // The !! relies on writeToParcel having written non-null Kotlin strings here.
            val tagId = parcel.readString()!!
            val tagName = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<AiTemplateResponse>(size)
            for (i in 0 until size) {
                list.add(AiTemplateResponse.CREATOR.createFromParcel(parcel))
            }
            return TemplateCategoryResponse(tagId, tagName, list)
        }

        override fun newArray(size: Int): Array<TemplateCategoryResponse?> = arrayOfNulls(size)
    }
}
