/*
 * Negates the result of cumergoexposuit.comiteturenimipsum_2.cognitioqueenimsevere, called with
 * the application context.
 */
package com.alvaza.editor.maker.util

import com.bribeza.base.app.BaseApplication

/** Whether the app is without a connected network right now. */
object NetworkUtil {
    fun isOffline(): Boolean = !cumergoexposuit.comiteturenimipsum_2.cognitioqueenimsevere(BaseApplication.getAppContext())
}
