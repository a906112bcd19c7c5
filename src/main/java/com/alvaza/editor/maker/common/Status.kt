/*
 * Gives three states for an operation: loading, success and error.
 */
package com.alvaza.editor.maker.common

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
