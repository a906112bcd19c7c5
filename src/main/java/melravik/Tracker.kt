/*
 * RateRecorder marks the rating done first, then the click_rate event is logged with an empty
 * Bundle.
 */
package melravik

import android.os.Bundle
import dortara.EventLogger

/** Records that the user rated the app (from the rating popup), so Settings won't ask again. */
object Tracker {
    fun trackRating() {
        RateRecorder.markRateFinished()
        EventLogger.logEvent("click_rate", Bundle())
    }
}
