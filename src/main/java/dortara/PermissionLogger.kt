/*
 * Sends the permission action code as "ud_permission_info" to Firebase and AppsFlyer through
 * EventLogger.logEvent.
 */
package dortara

import android.os.Bundle

object PermissionLogger {
    fun log(permissionAction: Int) {
        val bundle = Bundle().apply {
            putInt("permission_action", permissionAction)
        }
        EventLogger.logEvent("ud_permission_info", bundle)
    }
}
