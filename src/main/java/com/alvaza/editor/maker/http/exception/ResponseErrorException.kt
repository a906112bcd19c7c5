/*
 * Exception that holds a server `state` code and an error message, with Gson field names for
 * filling it from JSON.
 */
package com.alvaza.editor.maker.http.exception

import com.google.gson.annotations.SerializedName

class ResponseErrorException(
    @SerializedName("state")
    private val state: Int,
    @SerializedName("errorMessage")
    private val errorMessage: String
) : Exception() {
    fun error() = this@ResponseErrorException.errorMessage

    fun state() = this@ResponseErrorException.state
}
