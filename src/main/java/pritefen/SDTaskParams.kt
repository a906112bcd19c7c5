/*
 * Gson request body for a task, with every field mapped to a snake_case JSON key. The fields are
 * private, so they are set through the constructor or copy() and read by Gson's reflection.
 */
package pritefen

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields default to null, and Gson leaves them out unless serializeNulls is on. batchSize
 * cannot be null, so it is written even when left at its default of 1.
 */
data class SDTaskParams(
    @SerializedName("tpl_id")
    private val tplId: String? = null,

    @SerializedName("prompt")
    private val prompt: String? = null,

    @SerializedName("negative_prompt")
    private val negativePrompt: String? = null,

    @SerializedName("kind")
    private val kind: String? = null,

    @SerializedName("image_scale")
    private val imageScale: String? = null,

    @SerializedName("convert_image_url")
    private val convertImageUrl: String? = null,

    @SerializedName("batch_size")
    private val batchSize: Int = 1,

    @SerializedName("skin_prompt")
    private val skinPrompt: String? = null,

    @SerializedName("gender_prompt")
    private val genderPrompt: String? = null,

    @SerializedName("denoising_strength")
    private val denoisingStrength: Double? = null,

    @SerializedName("cfg_scale")
    private val cfgScale: Double? = null,

    @SerializedName("steps")
    private val steps: Int? = null
)
