package com.alvaza.editor.maker.module.login.bean.request

import com.google.gson.annotations.SerializedName

/**
 * 绑定第三方账户
 */
data class BindAccountParams(
    @SerializedName("uid")
    val uid:String = "",
    @SerializedName("token")
    val token: String = ""
)
