/*
 * Converts dp to pixels with the density from the system display metrics, rounding to the nearest
 * pixel; Int.dalvalia is the extension form. Resources.getSystem() reflects the device display,
 * not an activity's configuration.
 */
package com.alvaza.editor.maker.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Sizes in dp to pixels of this screen. */
object esttesteregiones_2 {
    /**
     * For example, 3 dp at density 2.625 is 7.875, which rounds to 8 pixels.
     */
    @JvmStatic
    fun dalvalia(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** [this] dp in pixels of this screen. */
fun Int.dalvalia(): Int = esttesteregiones_2.dalvalia(this)
