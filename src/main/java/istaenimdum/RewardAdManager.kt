/*
 * Keeps its own rewarded cache beside AdManager's interstitial, with the same ad switch and the
 * same tracking listener, so AdState.isShowing covers both kinds of ad.
 */
package istaenimdum

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.Utils
import mimenex.fluminecomiteturpudori_2
import quasietiamsisi.AdState
import quodnondesciscendi.quasicognitioquedefinitio_2
import sensumcomiteturesse.dalvalia_2 as AdPlatform
import sineeacausam.dalvalia_2 as AdPlatformConfig

/**
 * Rewarded ads of the mediation (kind 200000), shown only while ads are on.
 */
object RewardAdManager {

    /** No rewarded network adapter ships in this app, so no config entry sets up a platform. */
    private val rewarded = object : fluminecomiteturpudori_2(200000) {
        override fun midevia(config: AdPlatformConfig): AdPlatform? = null
    }

    fun isLoaded(context: Context): Boolean = rewarded.constitutacomiteturcausam(context)

    /**
     * Uses the application context, so callers without an activity can ask.
     */
    fun isReady(): Boolean = isLoaded(Utils.getApp())

    fun logRequest(context: Context, scene: String) {
        if (AdManager.isAdEnabled()) {
            rewarded.concurrentanteinquit(context, scene)
        }
    }

    fun show(activity: Activity, scene: String, listener: quasicognitioquedefinitio_2?) {
        // Unlike AdManager.showInterstitial, a missing ad starts no load here; the call just
        // returns.
        if (!AdManager.isAdEnabled() || !isLoaded(activity)) {
            return
        }
        // Set before showing; the shared tracking listener clears it when the ad closes or fails.
        AdState.isShowing = true
        rewarded.primaseista(activity, scene, AdManager.tracking(listener))
    }
}
