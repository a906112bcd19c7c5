package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 解绑第三方账户返回值
 */
data class AccountUnbindResponse(
    @SerializedName("unbind_status")
    var unbindStatus: Int = 0,
):Serializable
