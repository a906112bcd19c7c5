package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 用户权益数据
 */
data class UserBenefitResponse(
    @SerializedName("video_times") val videoTimes: Long = 0,
    @SerializedName("image_times") val imageTimes: Long = 0,
)
