/*
 * Describes one third-party account row: its type, bound and logged-in flags, and email, mapped
 * from snake_case JSON keys.
 */
package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountLoginInfo(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("is_bind")
    var isBind: Boolean = false,
    @SerializedName("is_login")
    var isLogin: Boolean = false,
    @SerializedName("email")
    var email: String = ""
):Serializable
