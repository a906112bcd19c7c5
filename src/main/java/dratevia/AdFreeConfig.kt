/*
 * Asks AdManager on every call; nothing is cached.
 */
package dratevia

import istaenimdum.AdManager

/**
 * Whether the user gets no ads (ads off, as for VIP users).
 */
object AdFreeConfig {

    fun isAdFree(): Boolean = !AdManager.isAdEnabled()
}
