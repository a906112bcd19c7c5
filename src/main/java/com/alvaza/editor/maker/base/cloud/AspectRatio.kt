/*
 * Lists the aspect-ratio choices for three generation modes, each a RadioItem with a ratio label
 * and two integers matching that ratio. Any list missing from the JSON keeps these defaults.
 */
package com.alvaza.editor.maker.base.cloud

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The sizes only approximate some labels: for example, 9:16 as 408 by 720 gives about 0.567
 * against 0.5625. The txt2img and tpl_img2img lists have seven entries each, while deforum2video
 * has six and no 16:9.
 */
data class AspectRatio(
    @SerializedName("txt2img") val txt2img: List<RadioItem> = listOf(
        RadioItem("1:1", 600, 600),
        RadioItem("9:16", 408, 720, 1),
        RadioItem("16:9", 720, 408, 1),
        RadioItem("2:3",400, 600),
        RadioItem("3:2",600, 400),
        RadioItem("3:4",450, 600),
        RadioItem("4:3",600, 450),

        ),
    @SerializedName("tpl_img2img") val tplImg2img: List<RadioItem> = listOf(
        RadioItem("1:1", 600, 600),
        RadioItem("4:5", 480, 600),
        RadioItem("5:4", 600, 480),
        RadioItem("3:4", 450, 600),
        RadioItem("4:3", 600, 450),
        RadioItem("9:16", 360, 640),
        RadioItem("16:9", 640, 360),
        ),
    @SerializedName("deforum2video") val deforum2video: List<RadioItem> = listOf(
        RadioItem("1:1", 512, 512),
        RadioItem("4:5", 512, 640),
        RadioItem("5:4", 640, 512),
        RadioItem("3:4", 480, 640),
        RadioItem("4:3", 640, 480),
        RadioItem("9:16", 360, 640),
    )
) : Serializable
