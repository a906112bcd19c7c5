/*
 * A thin face over AdManager.interstitial. The ready check reads that cache directly, while
 * requests and shows go through the ad switch first.
 */
package istaenimdum

import android.app.Activity
import android.content.Context
import quodnondesciscendi.quasicognitioquedefinitio_2

/**
 * Interstitials by scene: whether one is ready, a load request for a scene, and showing one.
 */
object InterstitialAdManager {

    fun isLoaded(context: Context): Boolean = AdManager.interstitial.constitutacomiteturcausam(context)

    /**
     * Asks for a load only while ads are on; with ads off the request is dropped without notice.
     */
    fun logRequest(context: Context, scene: String) {
        if (AdManager.isAdEnabled()) {
            AdManager.interstitial.concurrentanteinquit(context, scene)
        }
    }

    fun show(activity: Activity, scene: String, listener: quasicognitioquedefinitio_2?) {
        AdManager.showInterstitial(activity, scene, listener)
    }
}
