/*
 * Pagination metadata that Gson maps from snake_case keys; every field defaults to zero or false
 * when a key is absent.
 */
package com.alvaza.editor.maker.data.model

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("current_page")
    var currentPage: Int = 0,
    @SerializedName("has_next")
    var hasNext: Boolean = false,
    @SerializedName("has_prev")
    var hasPrev: Boolean = false,
    @SerializedName("item_count")
    var itemCount: Int = 0,
    @SerializedName("page_size")
    var pageSize: Int = 0,
    @SerializedName("total_page")
    var totalPage: Int = 0
)
