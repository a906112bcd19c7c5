/*
 * Converts dp to pixels through blankj's SizeUtils, passing any Number as a float. dp2px, the two
 * type aliases and Int.dp all end in that same call.
 */
package com.alvaza.editor.maker.util

/** Density-independent sizes in pixels, rounded as the platform rounds them. */
object SizeUtils {
    fun dp(value: Number): Int = com.blankj.utilcode.util.SizeUtils.dp2px(value.toFloat())

    fun dp2px(value: Number): Int = dp(value)
}

/** The other names the code uses for SizeUtils. */
typealias DensityUtil = SizeUtils

typealias DimenUtil = SizeUtils

/** The value in dp, as pixels. */
val Int.dp: Int get() = SizeUtils.dp(this)
