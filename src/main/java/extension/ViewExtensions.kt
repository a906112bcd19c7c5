package extension

import android.view.MotionEvent
import android.view.View
import melravik.applyTopInset
import melravik.isThrottled
import melravik.isTouchInsideView

/** True for a click that follows the view's last accepted click within 500 ms (to be ignored). */
fun isFastClick(view: View): Boolean = view.isThrottled()

/** True when the touch lies inside the visible view. */
fun isTouchInView(event: MotionEvent?, view: View?): Boolean = isTouchInsideView(event, view)

/** Moves the view down by the status bar's height (enable), or leaves it where it is. */
fun setStatusBarMargin(view: View, enable: Boolean) = view.applyTopInset(enable)
