/*
 * Holds the logout reply's is_vip value, which stays null when absent.
 */
package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("is_vip")
    val isVip: Int? = null
)
