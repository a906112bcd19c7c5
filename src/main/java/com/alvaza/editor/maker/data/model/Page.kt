/*
 * Paging request parameters that Gson sends as strings, both defaulting to "0".
 */
package com.alvaza.editor.maker.data.model

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("page")
    var page: String = "0",
    @SerializedName("size")
    var size: String = "0"
)
