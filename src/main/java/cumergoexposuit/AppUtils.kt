/*
 * Both open methods go through ActivityUtils.start, so a link that no app can handle fails without
 * throwing; midevia_2 maps its own names onto these methods.
 */
package cumergoexposuit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens links outside the app, and shows or hides a view. */
object AppUtils {
    /**
     * Package name of the Play Store app.
     */
    private const val PLAY_STORE = "com.android.vending"

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    /** Opens the link in whatever app handles it. */
    fun openUrl(context: Context, url: String) {
        ActivityUtils.start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the link in the Play Store app, or anywhere that handles it when the store is absent. */
    fun openInPlayStore(context: Context, url: String) {
        // setPackage limits the intent to the store app, so resolveActivity below succeeds only
        // when that app is installed and handles the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(PLAY_STORE)
        if (intent.resolveActivity(context.packageManager) != null) {
            ActivityUtils.start(context, intent)
        } else {
            // Falls back to the unrestricted intent, for example a browser for a web link.
            openUrl(context, url)
        }
    }
}

object midevia_2 {
    @JvmStatic
    fun deregionesde(view: View) = AppUtils.show(view)

    @JvmStatic
    fun quasicognitioquedefinitio(view: View) = AppUtils.hide(view)

    @JvmStatic
    fun cognitioqueenimsevere(context: Context, url: String) = AppUtils.openInPlayStore(context, url)

    @JvmStatic
    fun dalvalia(context: Context, url: String) = AppUtils.openUrl(context, url)
}
