/*
 * Holds an integer flag Gson serializes as return_inspiration_images, default zero.
 */
package mineto

import com.google.gson.annotations.SerializedName

data class RecommendInspirationsParams(
    @SerializedName("return_inspiration_images")
    private var returnInspirationImages: Int = 0,
)
