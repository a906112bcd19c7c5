/*
 * Stateless forwarders to the dortara loggers. Each call names dortara.EventLogger in full because
 * the local EventLogger object has the same simple name. Both logEvent forms send a source key,
 * and ResultTracker passes its count as imgCnt.
 */
package com.alvaza.editor.maker.analytics

import androidx.core.os.bundleOf

/** The AI Art dialogs' events, sent through dortara.EventLogger with their values as parameters. */
object EventLogger {
    fun logEvent(name: String, source: String, styleId: String) =
        dortara.EventLogger.logEvent(name, bundleOf("source" to source, "style_id" to styleId))
}

/** The result screen's events. */
object AnalyticsHelper {
    fun logEvent(name: String, source: String) = dortara.EventLogger.logEvent(name, bundleOf("source" to source))

    /** The same event as a conversion step. */
    fun report(name: String, source: String) = dortara.EventLogger.logEvent("conversion_$name", bundleOf("source" to source))
}

/** How many pictures the result screen held when it showed or was left (the result page's logger). */
object ResultTracker {
    fun track(action: String, count: Int) = dortara.ResultPageLogger.log(action, imgCnt = count)
}
