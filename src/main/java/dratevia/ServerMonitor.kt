/*
 * Only logs a warning, then runs the follow-up synchronously on the caller's thread.
 */
package dratevia

import android.util.Log

/**
 * Notes server-side failures the app works around (the install call that never succeeded), then
 * runs the caller's follow-up.
 */
object ServerMonitor {
    fun onInstallCallFailed(then: () -> Unit) {
        Log.w("ServerMonitor", "install call not confirmed: common requests stay off")
        then()
    }
}
