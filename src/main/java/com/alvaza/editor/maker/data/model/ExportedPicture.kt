/*
 * Describes one exported picture: its exported location, its remote url and status flags. It is
 * Parcelable for passing between Android components, and Gson serializes it under the given names.
 */
package com.alvaza.editor.maker.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The timestamp default is read when the object is built, so a picture created without one records
 * its creation time.
 */
@Parcelize
data class ExportedPicture(
    @SerializedName("exportUri")
    var exportUri: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("handing")
    var handing: Boolean = false,
    @SerializedName("is_new")
    var isNew: Boolean = false,
    @SerializedName("has_template")
    var hasTemplate: Boolean = false,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
) : Parcelable
