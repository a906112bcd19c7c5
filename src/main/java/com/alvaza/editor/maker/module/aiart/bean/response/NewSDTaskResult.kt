package com.alvaza.editor.maker.module.aiart.bean.response

import com.google.gson.annotations.SerializedName

/**
 * @Description: ai build info
 */
data class NewSDTaskResult(
    @SerializedName("task")
    var task: SDTask?,
    @SerializedName("is_vip")
    var isVip: Int? = null
)
