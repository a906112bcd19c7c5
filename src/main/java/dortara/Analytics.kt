/*
 * Every method ends in EventLogger; the category and id variants wrap their strings in a Bundle
 * under the keys "category" and "id".
 */
package dortara

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The names the screens use for EventLogger: an event with optional parameters.
 */
object Analytics {
    /**
     * instance and getInstance both return this object, for callers written against a singleton
     * accessor.
     */
    val instance: Analytics get() = this

    fun getInstance(context: Context): Analytics = this

    fun logEvent(eventId: String, params: Bundle? = null) = EventLogger.logEvent(eventId, params)

    /**
     * Only this overload, the one taking a context, goes to logFirebase; the others use
     * EventLogger.logEvent.
     */
    fun logEvent(context: Context, eventId: String, params: Bundle? = null) =
        EventLogger.logFirebase(context, eventId, params)

    /** An event whose one parameter is the page or category it concerns. */
    fun track(eventId: String, category: String) = logEvent(eventId, bundleOf("category" to category))

    fun logEvent(eventId: String, category: String) = track(eventId, category)

    /**
     * A null id is sent as an empty string, because the id parameter of track is non-null.
     */
    fun report(eventId: String, category: String, id: String?) = track(eventId, category, id.orEmpty())

    /** The same, with the id of the item concerned. */
    fun track(eventId: String, category: String, id: String) =
        logEvent(eventId, bundleOf("category" to category, "id" to id))
}

/**
 * Guide funnel: step 1 shown, 2 skipped, 3 target clicked; the second number names the guide.
 */
class GuideTracker private constructor() {
    /**
     * Sends both numbers as Int parameters of a single "guide_step" event.
     */
    fun track(step: Int, guide: Int) =
        EventLogger.logEvent("guide_step", bundleOf("step" to step, "guide" to guide))

    companion object {
        // Created once with the companion; it is the only instance, since the constructor is
        // private.
        val instance = GuideTracker()
    }
}
