package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 登录状态响应数据
 */
data class SignInStatusResponse(
    @SerializedName("is_login") var isLogin: Int = 0,
    ) : Serializable
