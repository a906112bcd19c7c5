/*
 * The action string becomes the event name itself, and from and to travel as string parameters of
 * that event.
 */
package dortara

import android.os.Bundle

/** Reports a share: the action, the screen it came from and the target platform. */
object ShareLogger {
    fun log(action: String, from: String, to: String) {
        EventLogger.logEvent(action, Bundle().apply {
            putString("from", from)
            putString("to", to)
        })
    }
}
