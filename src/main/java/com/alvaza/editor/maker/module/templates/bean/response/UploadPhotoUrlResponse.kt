/*
 * Holds two URL strings mapped from JSON by Gson, both defaulting to empty.
 */
package com.alvaza.editor.maker.module.templates.bean.response

import com.google.gson.annotations.SerializedName

data class UploadPhotoUrlResponse(
    @SerializedName("upload_url") val uploadUrl: String = "",
    @SerializedName("access_url") val accessUrl: String = ""
)
