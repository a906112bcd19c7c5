/*
 * Picks the Locale the app should use. A saved language code is preferred, then the system locale,
 * and the device language is narrowed to a fixed list of supported codes that falls back to
 * English.
 */
package com.alvaza.editor.maker.base.base

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils

import milaro.comiteturenimipsum_2

import com.bribeza.base.app.BaseApplication

import java.util.Locale

object LocaleHelper {

    /**
     * Passes the settings key and the current supported code to comiteturenimipsum_2.enimiustuset,
     * then wraps the returned string in a Locale. An empty or null result uses the system-wide
     * Resources locale instead of the app context's locale.
     */
    fun savedLocale(): Locale {
        val language = comiteturenimipsum_2.enimiustuset(
            "sp_key_setting_save_language",
            currentLanguageCode()
        )
        return if (TextUtils.isEmpty(language)) {
            Resources.getSystem().configuration.locale
        } else {
            Locale(language)
        }
    }

    /**
     * Maps the app context's language to a supported code, and anything unlisted becomes "en".
     * Plain "zh" is split by country: for example, country "TW" gives "zh-TW", and any other
     * country gives "zh-CN".
     */
    fun currentLanguageCode(): String {
        return when (languageOf(BaseApplication.dalvalia())) {
            "hi" -> "hi"
            "pt" -> "pt"
            "es" -> "es"
            "ru" -> "ru"
            "in" -> "in"
            "de" -> "de"
            "fr" -> "fr"
            "it" -> "it"
            "ar" -> "ar"
            "tr" -> "tr"
            "zh-CN" -> "zh-CN"
            "zh-TW" -> "zh-TW"
            "zh" -> if (localeOf(BaseApplication.dalvalia()).country == "TW") "zh-TW" else "zh-CN"
            "kk" -> "kk"
            "ms" -> "ms"
            "bn" -> "bn"
            "ur" -> "ur"
            else -> "en"
        }
    }

    fun languageOf(context: Context): String {
        return localeOf(context).language
    }

    /**
     * From API 24 (N) the first entry of the locale list is used; older versions read the single
     * deprecated locale field.
     */
    fun localeOf(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }
}
