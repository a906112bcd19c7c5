/*
 * Forwards the position and source unchanged to DebugFeedbackLogger.log.
 */
package dortara

/** Reports the feedback screen's opening (position -1) and its topic taps, with where it was opened from (the feedback logger). */
object StatisticsReporter {
    fun report(position: Int, source: String) = DebugFeedbackLogger.log(position, source)
}
