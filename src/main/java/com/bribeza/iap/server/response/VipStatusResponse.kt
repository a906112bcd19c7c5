package com.bribeza.iap.server.response

import com.google.gson.annotations.SerializedName

/**
 * VIP state as the server reports it (/vip/status, /pay/gp); expireTime is in seconds.
 */
class VipStatusResponse(
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("vip_level") val vipLevel: Int = 0,
    @SerializedName("expire_time") val expireTime: Long = -1L,
)
