/*
 * Wraps the isFastClick view extension so callers can ask, in one call, whether a tap should be
 * ignored as a repeat.
 */
package com.alvaza.editor.maker.util

import android.view.View
import melravik.isFastClick

/** Whether a click on the view follows the last accepted one too closely. */
object ClickUtils {
    fun isFastDoubleClick(view: View): Boolean = view.isFastClick()
}
