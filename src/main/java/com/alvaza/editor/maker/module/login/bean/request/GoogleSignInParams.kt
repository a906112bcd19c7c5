/*
 * Holds the Google token and nickname, sent as gtoken and nickname.
 */
package com.alvaza.editor.maker.module.login.bean.request

import com.google.gson.annotations.SerializedName

data class GoogleSignInParams(
    @SerializedName("gtoken")
    val gtoken: String = "",
    @SerializedName("nickname")
    val nickname:String = ""
)
