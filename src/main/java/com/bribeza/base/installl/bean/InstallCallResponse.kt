package com.bribeza.base.installl.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the install call: the channel the server assigned to the install.
 */
class InstallCallResponse {
    @SerializedName("cnl")
    var cnl: String? = null
}
