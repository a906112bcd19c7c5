package pritefen

import com.google.gson.annotations.SerializedName

/**
 * The body of /client_api/sd_task/new as SDTaskViewModel builds it: the template or style id, the
 * prompts, the task kind, the size "W*H", the uploaded source picture and the control settings.
 */
data class SdTaskRequest(
    @SerializedName("tpl_id") val id: String? = null,
    @SerializedName("prompt") val prompt: String? = null,
    @SerializedName("negative_prompt") val negativePrompt: String? = null,
    @SerializedName("kind") val sdType: String? = null,
    @SerializedName("image_scale") val size: String? = null,
    @SerializedName("convert_image_url") val sourceImg: String? = null,
    @SerializedName("denoise") val denoise: Int? = null,
    @SerializedName("canny_thr_1") val canny_thr_1: Double? = null,
    @SerializedName("canny_thr_2") val canny_thr_2: Double? = null,
    @SerializedName("canny_type") val canny_type: Int? = null,
    @SerializedName("skeleton_img") val skeletonImg: String? = null,
    @SerializedName("depth_img") val depthImg: String? = null,
)
