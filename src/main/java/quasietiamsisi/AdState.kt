/*
 * Volatile, so a change made from an ad callback is seen on every thread; clear resets it.
 */
package quasietiamsisi

/**
 * Whether a full-screen ad is on display.
 */
object AdState {

    @Volatile
    @JvmStatic
    var isShowing = false

    fun clear() {
        isShowing = false
    }
}
