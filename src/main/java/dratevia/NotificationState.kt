/*
 * Reads the app-level notification switch through the application context on every call, so it
 * reflects changes the user makes in settings.
 */
package dratevia

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils

/**
 * Whether the user lets the app post notifications.
 */
object NotificationState {

    fun isEnabled(): Boolean = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
}
