/*
 * Groups inspiration templates under one tag, parsed by Gson and written to a Parcel through
 * @Parcelize.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * If the inspirations key is absent, the list stays empty.
 */
@Parcelize
data class AiArtInspirationSummary(
    @SerializedName("tag_id")
    var tagId: String = "",
    @SerializedName("tag_name")
    var tagName: String = "",
    @SerializedName("inspirations")
    var inspirations: List<AiArtInspiration> = listOf()
) : Parcelable
