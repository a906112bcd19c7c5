/*
 * deregionesde makes sure the channel exists, fills the caller's intent, wraps it in a
 * PendingIntent and posts the notification. id serves both as the PendingIntent request code and
 * as the notification id.
 */
package pudoripermulcetper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.candycut.video.editor.R

/**
 * Posts a push message as a notification: a tap opens the given intent, which carries the
 * message's link (extra "link") when it has one.
 */
object dalvalia_2 {

    private const val CHANNEL_ID = "push_message"

    fun deregionesde(context: Context, intent: Intent, link: String?, id: Int, title: String, content: String) {
        val manager = NotificationManagerCompat.from(context)
        // Channels exist from Android O on. Creating a channel that already exists doesn't
        // duplicate it, so running this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The caller's own intent gets the extra and the flags; a null link adds no extra.
        if (link != null) intent.putExtra("link", link)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent that has the same
        // id. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.candy_startpage_logo_anim)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // When the user has turned notifications off, nothing is posted. A later message with the
        // same id replaces the earlier one.
        if (manager.areNotificationsEnabled()) manager.notify(id, notification)
    }
}
