/*
 * Both objects only forward to istatotea_2.
 */
package cumergoexposuit

import android.content.Context

object DeviceUtil {
    /** The SIM's mobile country code, empty without one. */
    fun getMcc(context: Context): String = istatotea_2.constitutacomiteturcausam(context)
}

/** The feedback chat's conversation id: one per device. */
object ConversationIdGenerator {
    /**
     * ANDROID_ID, or a random id stored on first use when that is empty, so the value stays the
     * same across calls.
     */
    fun cymelio(context: Context): String = istatotea_2.cymelio(context)
}
