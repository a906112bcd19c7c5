/*
 * Models a moderation result parsed by Gson: an overall flagged value, per-category booleans and a
 * list of nsfw words, all Serializable so the whole result can be stored or passed as one object.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * flagged and categories are nullable with no defaults, so callers must handle null before reading
 * them.
 */
data class SensitiveCheckResult(
    @SerializedName("flagged")
    var flagged: Boolean?,
    @SerializedName("categories")
    var categories: CategoriesResult?,

    @SerializedName("nsfw_words")
    var nsfwWords: List<String> = emptyList()
) : Serializable {
    /**
     * Each field maps one JSON key, some slash-separated such as "sexual/minors", to a non-null
     * Boolean; this nested type is Serializable too, so the outer result serializes with it.
     */
    data class CategoriesResult(
        @SerializedName("sexual")
        var sexual: Boolean,
        @SerializedName("sexual/minors")
        var sexualMinors: Boolean,
        @SerializedName("self-harm/intent")
        var selfHarmIntent: Boolean,
        @SerializedName("self-harm/instructions")
        var selfHarmInstructions: Boolean,
        @SerializedName("self-harm")
        var selfHarm: Boolean,
        @SerializedName("hate")
        var hate: Boolean,
        @SerializedName("harassment")
        var harassment: Boolean,
        @SerializedName("hate/threatening")
        var hateThreatening: Boolean,
        @SerializedName("violence/graphic")
        var violenceGraphic: Boolean,
        @SerializedName("harassment/threatening")
        var harassmentThreatening: Boolean,
        @SerializedName("violence")
        var violence: Boolean
    ) : Serializable
}
