/*
 * Holds a message and an is_nsfw integer, both named for Gson.
 */
package mineto

import com.google.gson.annotations.SerializedName

data class SensitiveCheckParams(
    @SerializedName("message") private var message: String? = null,
    @SerializedName("is_nsfw") private var isNsfw: Int = 0
)
