/*
 * Holds a template's diff type and two image strings, which are parcelled as three strings in a
 * fixed order that the Parcel constructor reads back.
 */
package com.alvaza.editor.maker.module.templates.bean.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiTemplateDiffImage constructor(
  @SerializedName("diff_type")
  var diffType: String = "1", @SerializedName("diff_img_l")
  var diffImgL: String = "", @SerializedName("diff_img_r")
  var diffImgR: String = ""
) : Parcelable {
  /**
   * Reads the strings in the same order that writeToParcel writes them, and each !! throws if a
   * null string is read.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(diffType)
    parcel.writeString(diffImgL)
    parcel.writeString(diffImgR)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AiTemplateDiffImage> {
    override fun createFromParcel(parcel: Parcel): AiTemplateDiffImage {
      return AiTemplateDiffImage(parcel)
    }

    override fun newArray(size: Int): Array<AiTemplateDiffImage?> {
      return arrayOfNulls(size)
    }
  }
}
