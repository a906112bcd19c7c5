/*
 * Logging an event shows the interstitial for that scene through AdManager. That call does nothing
 * while ads are off, and starts a load when no ad is ready.
 */
package istaenimdum

import android.app.Activity
import quodnondesciscendi.quasicognitioquedefinitio_2

/**
 * Ad scenes: a moment of the app (leaving the paywall, say) at which an interstitial is shown to
 * users who get ads.
 */
object AdEventTracker {

    fun logEvent(activity: Activity, scene: String, listener: quasicognitioquedefinitio_2?) {
        AdManager.showInterstitial(activity, scene, listener)
    }
}
