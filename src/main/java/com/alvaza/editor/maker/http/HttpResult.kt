/*
 * Generic response holder: optional payload, message and integer error code.
 */
package com.alvaza.editor.maker.http

data class HttpResult<T>(
    var data: T? = null,
    var msg: String = "",
    var error: Int = 0
)
