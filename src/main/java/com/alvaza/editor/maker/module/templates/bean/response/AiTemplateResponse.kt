/*
 * Carries one AI template's data, filled by Gson through the SerializedName keys and made
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * The nested diff image is written inline as its three strings rather than as its own parcelable
 * entry.
 */
package com.alvaza.editor.maker.module.templates.bean.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AiTemplateResponse constructor(
  @SerializedName("id")
  var id: String = "", @SerializedName("name") var name: String = "", @SerializedName(
    "is_nsfw"
  ) var isNsfw: Int = 0, @SerializedName("cover_webp")
  var coverWebp: String = "",@SerializedName("cover_preview")
  var coverPreview: String = "", @SerializedName("tag_id") var tagId: String = "",
  @SerializedName("tpl_type") var tplType: String? = "", @SerializedName("diff_img")
  var diffImg: AiTemplateDiffImage = AiTemplateDiffImage(), @SerializedName("content_tag_id")
  var contentTagId: String = "", @SerializedName("is_vip_tpl") var isVipTpl: Int = 0,
  @SerializedName("is_cache") var isCache: Boolean = false,
) : Parcelable {
  /**
   * tplType is the only string read without !!, because it is nullable. The diff image's three
   * strings are consumed here, in the middle of the sequence.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    AiTemplateDiffImage(parcel),
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt() != 0
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeInt(isNsfw)
    parcel.writeString(coverWebp)
    parcel.writeString(coverPreview)
    parcel.writeString(tagId)
    parcel.writeString(tplType)
    // No class marker is written, so the constructor must read these strings back with
    // AiTemplateDiffImage(parcel), not readParcelable.
    diffImg.writeToParcel(parcel, flags)
    parcel.writeString(contentTagId)
    parcel.writeInt(isVipTpl)
    // The Boolean is stored as 1 or 0 and read back as != 0.
    parcel.writeInt(if (isCache) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AiTemplateResponse> {
    override fun createFromParcel(parcel: Parcel): AiTemplateResponse {
      return AiTemplateResponse(parcel)
    }

    override fun newArray(size: Int): Array<AiTemplateResponse?> {
      return arrayOfNulls(size)
    }
  }
}
