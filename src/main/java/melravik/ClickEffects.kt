package melravik

import android.view.MotionEvent
import android.view.View
import com.alvaza.editor.maker.base.widget.rippleDrawable
import cumergoexposuit.fadeIn as fadeInView

/** True for a click that follows the last accepted one within 500 ms. */
fun View.isFastClick(): Boolean = isThrottled()

/** Whether the touch falls inside the visible view. */
fun MotionEvent?.isTouchInside(view: View?): Boolean = isTouchInsideView(this, view)

/** The view shrinks a little while pressed. */
fun View.applyPressEffect() = addScaleClick()

fun View.setPressScale(enabled: Boolean) {
    if (enabled) addScaleClick() else setOnTouchListener(null)
}

/** The theme's ripple shows over the view when pressed. */
fun View.setClickFeedback(enabled: Boolean) {
    foreground = if (enabled) rippleDrawable(context) else null
}

/** Shows the view, fading it in. */
fun View.fadeIn() = fadeInView()

/** The press effect the lists put on their items. */
object ViewEffects {
    fun applyEffect(view: View) = view.applyPressEffect()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
