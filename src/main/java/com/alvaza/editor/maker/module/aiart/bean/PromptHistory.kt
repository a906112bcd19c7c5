package com.alvaza.editor.maker.module.aiart.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *    @desc : 提示词历史记录
 */
@Parcelize
data class PromptHistory(
    @SerializedName("user_input") val userInput: String = "",
    @SerializedName("prompt") val prompt: String = ""
) : Parcelable
