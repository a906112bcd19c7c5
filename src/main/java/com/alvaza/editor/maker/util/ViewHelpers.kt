/*
 * Small view and formatting helpers. They cover dp conversion through SizeUtils, a fragment colour
 * lookup, show and hide wrappers over the cumergoexposuit extensions, a ripple foreground switch,
 * a storage permission check and a duration formatter.
 */
package com.alvaza.editor.maker.util

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alvaza.editor.maker.base.widget.rippleDrawable
import cumergoexposuit.hide as hideView
import cumergoexposuit.show as showView

/** Density-independent sizes in pixels. */
object DimenUtils {
    fun dp(value: Number): Int = SizeUtils.dp(value)
}

/** A size in dp, in pixels. */
val Number.dp: Int get() = SizeUtils.dp(this)

/**
 * requireContext throws when the fragment is not attached, so call this only while it is.
 */
fun Fragment.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

fun show(view: View) = view.showView()

fun hide(view: View) = view.hideView()

/** Turns the theme's press ripple on the view on or off. */
fun setRippleEnabled(view: View, enabled: Boolean) {
    // The foreground is used, so the view's background stays. null removes any foreground, not
    // only a ripple.
    view.foreground = if (enabled) rippleDrawable(view.context) else null
}

/** Whether the storage permissions the app asks for are all granted. */
object StoragePermissionUtils {
    /**
     * The permission list depends on the API level, so on Android 13 and above only
     * READ_MEDIA_IMAGES is checked.
     */
    fun isGranted(): Boolean = com.blankj.utilcode.util.PermissionUtils.isGranted(*StoragePermissions.permissions())
}

/** Durations as the players show them. */
object TimeUtils {
    /** 65_000 ms -> "01:05"; an hour or more -> "1:01:05". */
    fun formatDuration(millis: Int): String {
        // Only whole seconds are kept and the leftover milliseconds are dropped, so 65_999 ms also
        // gives "01:05".
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // Locale.US keeps the digits ASCII whatever the device locale is. For example, 3_665_000
        // ms is 1 h, 1 min and 5 s, giving "1:01:05".
        return if (h > 0) String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(java.util.Locale.US, "%02d:%02d", m, s)
    }
}

/** A size in dp, in pixels. */
fun Number.dpToPx(): Int = SizeUtils.dp(this)
