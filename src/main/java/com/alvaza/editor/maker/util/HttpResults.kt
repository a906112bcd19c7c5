/*
 * Unwraps a response's data, throwing ResponseErrorException for any error code other than 0, 7 or
 * 8; null data also throws.
 */
package com.alvaza.editor.maker.util

import com.alvaza.editor.maker.http.HttpResult
import com.alvaza.editor.maker.http.exception.ResponseErrorException

fun <T> HttpResult<T>.requireData(): T {
    if (error != 0) {
        if (error != 7 && error != 8) {
            throw ResponseErrorException(error, msg)
        }
    }
    return data!!
}
