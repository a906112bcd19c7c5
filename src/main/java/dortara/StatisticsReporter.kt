package dortara

import android.os.Bundle

/** Reports the feedback screen's opening (position -1) and its topic taps, with where it was opened from. */
object StatisticsReporter {
    fun report(position: Int, source: String) {
        EventLogger.logEvent("feedback_topic", Bundle().apply {
            putInt("position", position)
            putString("source", source)
        })
    }
}
