/*
 * Forwards to the connection check in comiteturenimipsum_2.
 */
package cumergoexposuit

import android.content.Context

object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean = comiteturenimipsum_2.cognitioqueenimsevere(context)
}
