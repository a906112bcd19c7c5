/*
 * Holds one picture's three scaled URLs and a watermark flag, read from JSON and parcelable; the
 * methods choose a URL by falling back through the scales.
 */
package com.alvaza.editor.maker.module.aiart.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *    @desc : 对应接口文档 picture 字段
 */
@Parcelize
data class AiArtPicture(
    @SerializedName("picture1x") val picture1x: String = "",
    @SerializedName("picture2x") val picture2x: String = "",
    @SerializedName("picture3x") val picture3x: String = "",
    @SerializedName("watermark_enable") val watermarkEnable: Boolean = true
) : Parcelable {

    /** 优先获取最高倍率的 url，如果最高倍率不存在则使用较小的倍率 */
    fun preferredPicture(): String {
        var picture = picture3x
        if (picture.isBlank()) {
            picture = picture2x
            if (picture.isBlank()) {
                picture = picture1x
            }
        }
        return picture
    }

    /** 指定倍率存在时使用该倍率，否则使用 1x */
    fun pictureForLevel(scaleLevel: Int?): String = when {
        scaleLevel == null -> preferredPicture()
        // Levels above 3 also use 3x; if the requested scale is blank the result is 1x, not 2x, so
        // level 3 with a blank 3x returns picture1x.
        scaleLevel >= 3 && !picture3x.isBlank() -> picture3x
        scaleLevel == 2 && !picture2x.isBlank() -> picture2x
        else -> picture1x
    }

    /**
     * Compares by string value, so the first field equal to the preferred URL sets the level.
     */
    fun scaleLevel(): Int = when (preferredPicture()) {
        picture3x -> 3
        picture2x -> 2
        else -> 1
    }

}
