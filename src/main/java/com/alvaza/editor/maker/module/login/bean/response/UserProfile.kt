package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 用户配置文件
 */
data class UserProfile(
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("plat") var plat: String = "",
    @SerializedName("mail") var mail: String = "",
    @SerializedName("is_visitor") var isVisitor: String = "",

    @SerializedName("cnl") var cnl: String = "",
    @SerializedName("ct") var ct: String = "",
    @SerializedName("cat_name") var catName: String = "",
)
