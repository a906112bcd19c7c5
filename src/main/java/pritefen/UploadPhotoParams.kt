package pritefen

import com.google.gson.annotations.SerializedName

/**
 * Both fields are mutable, so callers may fill them in after construction.
 */
data class UploadPhotoParams(
    /**
     * 上传文件用途
     */
    @SerializedName("business_type")
    var businessType: String? = null,
    /**
     * 文件拓展名
     */
    @SerializedName("suffix_name")
    var suffixName: String? = null
) {
    /** The name SDTaskViewModel sets businessType by: the upload's folder. */
    var folder: String?
        get() = businessType
        set(value) {
            businessType = value
        }

    /** The name SDTaskViewModel sets suffixName by. */
    var suffix: String?
        get() = suffixName
        set(value) {
            suffixName = value
        }
}
