/*
 * Starts are skipped for a finishing or destroyed activity. A RuntimeException from startActivity,
 * such as having no matching activity, is printed and swallowed.
 */
package quisinmetuere

import android.app.Activity
import android.content.Intent

/**
 * Starts a screen from another; a start that the system refuses is dropped, not thrown.
 */
object ActivityStarter {

    fun start(activity: Activity, intent: Intent) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        try {
            activity.startActivity(intent)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
