/*
 * All four objects end in ActivityUtils.start; the other three are alternate names for the same
 * call.
 */
package cumergoexposuit

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts an activity from any context: outside an activity the intent gets a new task. A failed
 * start (no such activity) is only printed.
 */
object ActivityUtils {
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so application and service contexts get the flag.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Catches ActivityNotFoundException and any other failure of the start, such as a
        // SecurityException.
        runCatching { context.startActivity(intent) }.onFailure { it.printStackTrace() }
    }
}

object ActivityLauncher {
    fun launch(context: Context, intent: Intent) = ActivityUtils.start(context, intent)
}

object Navigator {
    fun startActivity(context: Context, intent: Intent) = ActivityUtils.start(context, intent)
}

object dalvalia_2 {
    @JvmStatic
    fun dalvalia(context: Context, intent: Intent) = ActivityUtils.start(context, intent)
}
