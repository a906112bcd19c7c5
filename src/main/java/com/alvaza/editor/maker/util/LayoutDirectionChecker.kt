/*
 * Reports whether the app's saved locale lays text out right to left. Any failure while checking
 * is sent to Crashlytics and answered as left to right.
 */
package com.alvaza.editor.maker.util

import android.view.View
import androidx.core.text.TextUtilsCompat
import com.alvaza.editor.maker.base.base.LocaleHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

object LayoutDirectionChecker {
    fun isRtlLocale(): Boolean {
        return try {
            TextUtilsCompat.getLayoutDirectionFromLocale(LocaleHelper.savedLocale()) == View.LAYOUT_DIRECTION_RTL
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            false
        }
    }
}
