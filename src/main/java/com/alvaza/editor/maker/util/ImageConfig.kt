/*
 * Holds one process-wide, mutable setting for how pictures fill their cells. getInstance always
 * returns the same object, so a change to fitCenter is seen by every reader.
 */
package com.alvaza.editor.maker.util

/**
 * How the inspiration pictures sit in their cells: scaled to fit inside (fit center) or cropped to
 * fill, which is the default.
 */
class ImageConfig private constructor() {
    var fitCenter: Boolean = false

    fun isFitCenter(): Boolean = fitCenter

    companion object {
        private val instance = ImageConfig()

        fun getInstance(): ImageConfig = instance
    }
}
