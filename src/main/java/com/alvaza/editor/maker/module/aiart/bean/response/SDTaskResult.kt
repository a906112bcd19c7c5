package com.alvaza.editor.maker.module.aiart.bean.response

import com.google.gson.annotations.SerializedName

/**
 * @Description: ai build result bean info
 */
data class SDTaskResult(@SerializedName("task_id")
                        var taskId: String?,
                        @SerializedName("url")
                        var url: String?,
                        @SerializedName("urls")
                        var urls: List<String>?,
                        @SerializedName("prompt")
                        var prompt: String?,
                        @SerializedName("status")
                        var status: Int?,
                        @SerializedName("pos")
                        var pos: Int?,
                        @SerializedName("video_times")
                        var videoTimes: Int?,
                        @SerializedName("image_times")
                        var imageTimes: Int?)
