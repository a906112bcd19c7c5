/*
 * Only makes the cover visible and clickable; nothing here hides it again.
 */
package viewext

import android.view.View

/** A cover laid over a control that it takes the touches of. */
object CoverUtil {
    /** The cover shows and takes every touch, so the control under it gets none. */
    fun blockTouch(cover: View) {
        cover.visibility = View.VISIBLE
        // A clickable view consumes the touches that reach it, so they don't fall through to the
        // control beneath.
        cover.isClickable = true
    }
}
