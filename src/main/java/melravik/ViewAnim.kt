package melravik

import android.view.View
import cumergoexposuit.fadeIn as showFading

/*
 * The names the dialogs use for a fade-in and for the click throttle (a click within 500 ms of the
 * last accepted one is "fast" and ignored; see throttle).
 */

fun View.fadeIn() = showFading()

fun View.alphaAnimator() = showFading()

fun View.isFastClick(): Boolean = isThrottled()

fun View.isFastDoubleClick(): Boolean = isThrottled()

@JvmName("isFastClickOf")
fun isFastClick(view: View): Boolean = view.isThrottled()

@JvmName("isFastDoubleClickOf")
fun isFastDoubleClick(view: View): Boolean = view.isThrottled()

object ViewAnimUtil {
    fun fadeIn(view: View) = view.showFading()

    fun isFastClick(view: View): Boolean = view.isThrottled()
}
