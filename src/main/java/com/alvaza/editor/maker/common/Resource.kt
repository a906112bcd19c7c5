/*
 * Wraps a result as SUCCESS, ERROR or LOADING with optional data and message; the companion
 * factories build each state, and the Throwable overload of error copies the exception's message.
 */
package com.alvaza.editor.maker.common

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(message: String?, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> error(throwable: Throwable, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, throwable.message)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
