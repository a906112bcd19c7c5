package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 登录响应数据
 */
data class SignInResponse(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("plat_bind_status") val platBindStatus: Int = 0,
    @SerializedName("is_vip") val isVip: Int? = null,
    @SerializedName("google") val google: UserProfile? = null,
    @SerializedName("facebook") val facebook: UserProfile? = null
)
