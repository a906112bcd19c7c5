/*
 * Takes the title, body and link of a received Firebase message and passes them, with an Intent
 * for HomeActivity, to pudoripermulcetper.dalvalia_2.deregionesde; any Throwable is recorded with
 * Crashlytics and printed rather than rethrown.
 */
package mirotia

import android.content.Context
import android.content.Intent
import com.alvaza.editor.maker.module.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage

/**
 * 对收到的远程消息，在通知栏展示消息
 */
object FcmMessageHandler {
    fun handleMessage(remoteMessage: RemoteMessage, context: Context) {
        val intent = Intent(context, HomeActivity::class.java)

        try {
            //标题
            val title = remoteMessage.notification?.title ?: ""
            //内容
            val content = remoteMessage.notification?.body ?: ""
            //消息跳转链接
            val link = remoteMessage.notification?.link?.normalizeScheme()?.toString()
            // A missing title or body becomes an empty string and a missing link stays null;
            // normalizeScheme lowercases the link's scheme.
            pudoripermulcetper.dalvalia_2.deregionesde(context, intent, link, 1, title, content)
        } catch (e : Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

}
