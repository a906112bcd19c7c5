/*
 * Adds to BaseRequest the install source, install timestamp, VIP flag and review flag, which Gson
 * writes under the snake_case names given.
 */
package com.alvaza.editor.maker.http

import com.google.gson.annotations.SerializedName
import com.bribeza.base.network.BaseRequest

data class CommonRequest(
    @SerializedName("install_source")
    var installSource: String = "",
    @SerializedName("inst_ts")
    var instTs: Long = 0,
    @SerializedName("vip_status")
    var vipStatus: Boolean = false,
    @SerializedName("is_under_reviewed")
    var isUnderReviewed: Boolean = false,
) : BaseRequest()
