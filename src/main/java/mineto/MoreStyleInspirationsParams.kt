/*
 * Holds an optional style id that Gson serializes under style_id.
 */
package mineto

import com.google.gson.annotations.SerializedName

data class MoreStyleInspirationsParams(
    @SerializedName("style_id")
    private var styleId: String? = null,
)
