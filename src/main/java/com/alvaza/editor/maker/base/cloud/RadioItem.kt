/*
 * A Gson-mapped, Serializable record of an aspect-ratio label, pixel width and height, and a
 * vipOnly flag. The companion functions return ready-made 1:1 presets at 512 or 600 pixels square.
 */
package com.alvaza.editor.maker.base.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioItem(
    @SerializedName("radio") val radio: String = "",
    @SerializedName("w") val w: Int = 0,
    @SerializedName("h") val h: Int = 0,
    @SerializedName("vip_only") val vipOnly: Int = 0,
) : Serializable {

    companion object {
        /**
         * Only the label and size are set here, so vipOnly keeps its default of 0.
         */
        fun quasicognitioquedefinitio(): RadioItem {
            return RadioItem(
                radio = "1:1",
                w = 512,
                h = 512
            )
        }
        /**
         * Same 1:1 preset at 600 by 600; its values match dalvalia.
         */
        fun cognitioqueenimsevere(): RadioItem {
            return RadioItem(
                radio = "1:1",
                w = 600,
                h = 600
            )
        }
        fun dalvalia(): RadioItem {
            return RadioItem(
                radio = "1:1",
                w = 600,
                h = 600
            )
        }
    }

}
