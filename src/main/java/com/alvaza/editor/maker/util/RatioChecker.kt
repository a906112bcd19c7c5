/*
 * True when height/width is at most 1.2, so a 1080x1920 portrait screen gives false.
 */
package com.alvaza.editor.maker.util

import com.blankj.utilcode.util.ScreenUtils

object RatioChecker {
    fun isWithinRatio(): Boolean {
        val ra = ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth()

        return ra <= 1.2f
    }
}
