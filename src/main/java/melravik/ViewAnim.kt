/*
 * Aliases only. Each fade-in calls the fadeIn imported as showFading, and each fast-click check
 * calls isThrottled, so every name shares the same check.
 */
package melravik

import android.view.View
import cumergoexposuit.fadeIn as showFading

/*
 * The names the dialogs use for a fade-in and for the click throttle (a click within 500 ms of the
 * last accepted one is "fast" and ignored; see throttle).
 */

fun View.alphaAnimator() = showFading()

fun View.isFastDoubleClick(): Boolean = isThrottled()

/**
 * Changes only clickability; focusability and the enabled state stay as they were.
 */
fun View.setClickEnabled(enabled: Boolean) {
    isClickable = enabled
}

/** Lets the view take touches (true) or pass them through (false). */
fun View.setTouchable(touchable: Boolean) {
    isClickable = touchable
    isFocusable = touchable
}

/**
 * Java callers see this function as isFastClickOf.
 */
@JvmName("isFastClickOf")
fun isFastClick(view: View): Boolean = view.isThrottled()

/**
 * Without this JVM name, this function and the extension isFastDoubleClick above would both
 * compile to a static isFastDoubleClick(View) in this file, and the two would clash.
 */
@JvmName("isFastDoubleClickOf")
fun isFastDoubleClick(view: View): Boolean = view.isThrottled()

object ViewClickUtil {
    fun animateAlpha(view: View) = view.showFading()

    fun setEnabled(view: View, enabled: Boolean) {
        // Unlike setClickEnabled, this sets the enabled state, and a disabled view takes no clicks
        // whatever its clickable flag.
        view.isEnabled = enabled
    }

    fun setVisible(view: View, visible: Boolean) = ViewUtils.setVisible(view, visible)

    fun isFastClick(view: View): Boolean = view.isThrottled()
}

object ViewAnimUtil {
    fun fadeIn(view: View) = view.showFading()

    fun isFastClick(view: View): Boolean = view.isThrottled()
}
