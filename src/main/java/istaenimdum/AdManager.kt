/*
 * Every ad path runs through here. isAdEnabled needs both AdsManager and the mediation switch to
 * be on. showInterstitial either shows the cached ad or asks for a load. tracking wraps the
 * caller's listener so that AdState.isShowing is cleared when the ad ends, and RewardAdManager
 * reuses it for its rewarded ads.
 */
package istaenimdum

import android.content.Context
import landetor.AdsManager
import landetor.constitutacomiteturcausam_2
import mimenex.causamnuncquis_2
import quasietiamsisi.AdState
import quodnondesciscendi.quasicognitioquedefinitio_2

/**
 * The interstitial ads of the mediation, shown only while ads are on (never for VIP users).
 */
object AdManager {

    /**
     * Created on first use and shared by AdGate, InterstitialAdManager and the show path, so they
     * all work on one cache.
     */
    val interstitial: causamnuncquis_2 by lazy { causamnuncquis_2() }

    /**
     * Both must hold: with AdsManager on but midevia false, as for a VIP user, this is false.
     */
    fun isAdEnabled(): Boolean = AdsManager.isAdsEnabled() && constitutacomiteturcausam_2.midevia()

    fun isAdReady(): Boolean = interstitial.constitutacomiteturcausam(com.blankj.utilcode.util.Utils.getApp())

    /**
     * Shows a cached interstitial for the scene; with none cached, a load starts for next time.
     */
    fun showInterstitial(context: Context, scene: String, listener: quasicognitioquedefinitio_2? = null) {
        if (!isAdEnabled()) {
            return
        }
        // With nothing ready, a load for this scene is started and this call shows nothing.
        if (!interstitial.constitutacomiteturcausam(context)) {
            interstitial.concurrentanteinquit(context, scene)
            return
        }
        // Set before the show call so the flag is already true when the ad covers the screen; the
        // tracking listener clears it again.
        AdState.isShowing = true
        interstitial.primaseista(context, scene, tracking(listener))
    }

    /** Hands the show events on and keeps AdState.isShowing while the ad is on screen. */
    internal fun tracking(listener: quasicognitioquedefinitio_2?) = object : quasicognitioquedefinitio_2 {
        // Passed through without touching AdState, so the flag stays set across this event.
        override fun dalvalia(platform: String, status: String, unitId: String) {
            listener?.dalvalia(platform, status, unitId)
        }

        override fun quasicognitioquedefinitio(platform: String, status: String, unitId: String) {
            AdState.isShowing = false
            listener?.quasicognitioquedefinitio(platform, status, unitId)
        }

        override fun deregionesde(platform: String, status: String, unitId: String) {
            AdState.isShowing = false
            listener?.deregionesde(platform, status, unitId)
        }
    }
}
