/*
 * Static forms of the view helpers; fadeIn runs its own alpha animation rather than calling the
 * package's fadeIn.
 */
package melravik

import android.view.View

/**
 * View helpers the screens call by name.
 */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setClickable(view: View, clickable: Boolean) {
        view.isClickable = clickable
    }

    /** Shows the view by raising its alpha from 0 over [duration] ms. */
    fun fadeIn(view: View, duration: Long = 300) {
        // Alpha goes to zero before the view becomes visible, so it never shows at full opacity
        // first; the fade lasts 300 ms by default.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }
}
