/*
 * The object form of the throttle check, for callers that use FastClickUtils.isFastClick; it calls
 * isThrottled.
 */
package melravik

import android.view.View

/** Whether a click on the view follows the last accepted one too closely (the lists' name). */
object FastClickUtils {
    fun isFastClick(view: View): Boolean = view.isThrottled()
}
