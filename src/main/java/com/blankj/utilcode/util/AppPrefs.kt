package com.blankj.utilcode.util

/**
 * The app's own settings file (utilcodex has no AppPrefs); put keeps the app's attribution key.
 */
class AppPrefs private constructor() {

    private val prefs = SPUtils.getInstance("app_prefs")

    fun put(key: String) {
        prefs.put("app_key", key)
    }

    companion object {
        private val prefs by lazy { AppPrefs() }

        @JvmStatic
        fun getInstance(): AppPrefs = prefs
    }
}
