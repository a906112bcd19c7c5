/*
 * Extension functions that give views their press, click and fade effects. Most hand on to package
 * helpers (addScaleClick, isThrottled, isTouchInsideView) or to the imported fadeIn, so the same
 * behaviour can be reached under several names.
 */
package melravik

import android.view.MotionEvent
import android.view.View
import com.alvaza.editor.maker.base.widget.rippleDrawable
import cumergoexposuit.fadeIn as fadeInView

/** Whether the touch falls inside the visible view. */
fun MotionEvent?.isTouchInside(view: View?): Boolean = isTouchInsideView(this, view)

/** The view shrinks a little while pressed. */
fun View.applyPressEffect() = addScaleClick()

/**
 * Turning it off clears the whole touch listener, which also removes a listener set by
 * setPressAlpha.
 */
fun View.setPressScale(enabled: Boolean) {
    if (enabled) addScaleClick() else setOnTouchListener(null)
}

/** The theme's ripple shows over the view when pressed. */
fun View.setClickFeedback(enabled: Boolean) {
    // Null removes the foreground, and any ripple with it.
    foreground = if (enabled) rippleDrawable(context) else null
}

/** The press effect the lists put on their items. */
object ViewEffects {
    fun applyEffect(view: View) = view.applyPressEffect()
}

fun View.setVisible(visible: Boolean) {
    // A hidden view takes no space in the layout, because GONE is used rather than INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The view turns a little transparent while pressed. */
fun View.setPressAlpha() {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        // Returning false leaves the touch unconsumed, so the view's click still fires after the
        // alpha change.
        false
    }
}

/** Back to fully opaque. */
fun View.resetAlpha() {
    alpha = 1f
}

fun View.setPressEffect(enabled: Boolean) = setPressScale(enabled)

/** Pages fade as they are swiped away. */
fun androidx.viewpager2.widget.ViewPager2.setSwipeEffect(enabled: Boolean) {
    // Alpha falls with distance from the centre and stops at half. Position 0 gives 1, 0.5 gives
    // 0.75, and ±1 or beyond gives 0.5. Passing null clears the transformer.
    setPageTransformer(if (enabled) androidx.viewpager2.widget.ViewPager2.PageTransformer { page, position ->
        page.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f) * 0.5f
    } else null)
}

/** Whether the user can swipe between the pages. */
fun androidx.viewpager2.widget.ViewPager2.setInteractive(enabled: Boolean) {
    isUserInputEnabled = enabled
}

/** True for a click that follows the last accepted one within 500 ms. */
fun View.isFastClick(): Boolean = isThrottled()

/** Shows the view, fading it in. */
fun View.fadeIn() = fadeInView()
