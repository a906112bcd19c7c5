/*
 * Holds a category's tag id and tag name, filled from JSON by Gson and passed between Android
 * components through a Parcel.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InspirationsCategory(@SerializedName("tag_id")
                                var tagId: String? = null,
                                @SerializedName("tag_name")
                                var tagName: String? = null) :
    Parcelable {
  override fun describeContents(): Int = 0
  /**
   * Writes tagId, then tagName; createFromParcel reads them back in the same order, so both must
   * change together.
   */
  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(tagId)
    out.writeString(tagName)
  }

  class Creator : Parcelable.Creator<InspirationsCategory> {
    override fun createFromParcel(parcel: Parcel): InspirationsCategory =
      InspirationsCategory(parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<InspirationsCategory?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InspirationsCategory> = Creator()
  }
}
