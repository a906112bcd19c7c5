/*
 * Gson request body with an image_url and an hd_multiple that defaults to 2.
 */
package pritefen

import com.google.gson.annotations.SerializedName

data class HDPictureParams (
    @SerializedName("image_url")
    private val imageUrl: String? = null,

    @SerializedName("hd_multiple")
    private val hdMultiple:Int=2
)
