/*
 * Counts started activities: the step from 0 to 1 is the front and the step from 1 to 0 is the
 * back, except around a configuration change. init replaces any earlier callbacks and resets the
 * count, so calling it again doesn't double-count.
 */
package quasietiamsisi

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app comes to the front (its first activity starts) and goes to the back (its last
 * started activity stops).
 */
object FrontBackHelper {

    interface Listener {
        fun onFront(activity: Activity)

        fun onBack()
    }

    /**
     * The number of activities started and not yet stopped.
     */
    private var started = 0

    /**
     * True between the last stop of a configuration change and the restart that follows it.
     */
    private var changing = false

    private var callbacks: Application.ActivityLifecycleCallbacks? = null

    fun init(application: Application, listener: Listener) {
        // Without unregistering, the earlier tracker would keep counting and calling its own
        // listener.
        callbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        started = 0
        changing = false
        val tracker = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Rotation example: the stop takes started to 0 with changing true, so onBack is
                // skipped. The new start takes it back to 1, but changing suppresses onFront, and
                // then the flag is cleared.
                started++
                if (started == 1 && !changing) {
                    listener.onFront(activity)
                }
                changing = false
            }

            override fun onActivityStopped(activity: Activity) {
                // A stop during a configuration change is followed by a new start at once.
                if (started > 0 && --started == 0) {
                    changing = activity.isChangingConfigurations
                    if (!changing) listener.onBack()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }
        callbacks = tracker
        application.registerActivityLifecycleCallbacks(tracker)
    }
}
