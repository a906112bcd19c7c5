package com.alvaza.editor.maker.module.aiart.bean.response

import com.google.gson.annotations.SerializedName

/**
 * ai art build style info
 */
data class AiArtStyle(
    @SerializedName("convert_image")
    var convertImage: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("style_id")
    var styleId: String = "",
    @SerializedName("prompt")
    var prompt: String = "",
    @SerializedName("is_nsfw")
    var isNsfw: Int = 0
)
