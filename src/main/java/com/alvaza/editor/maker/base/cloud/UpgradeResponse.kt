/*
 * A Gson-mapped, Serializable upgrade prompt payload: whether the update is forced, the title,
 * message and button texts, the target link, a jump type and a version name. The defaults give an
 * English prompt, and the var fields can be overwritten after parsing.
 */
package com.alvaza.editor.maker.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpgradeResponse(
    @SerializedName("force_update") var mIsForceVersion: Boolean = false,
    @SerializedName("title") val mUpdateTitle: String = "Version upgrade",
    @SerializedName("msg") val mDesc: String = "You have a new version that can be upgraded.",
    @SerializedName("button_title") val mBtnTitle: String = "Upgrade Now",
    @SerializedName("jump_url") var mUpdateLinkUrl: String = "https://play.google.com/store/apps/details?id=com.candycut.video.editor",
    @SerializedName("type") var mJumpType: Int = 0,
    @SerializedName("version_name") var mVersionName: String = "1.1.00"
) : Serializable
