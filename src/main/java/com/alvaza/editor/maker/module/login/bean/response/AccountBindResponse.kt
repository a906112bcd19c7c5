package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 绑定第三方账户返回值
 */
data class AccountBindResponse(
    @SerializedName("bind_status")
    var bindStatus: Int = 0,
):Serializable
