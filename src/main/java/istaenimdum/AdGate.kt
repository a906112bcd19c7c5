/*
 * Load results come back through loadListener, which clears the loading flag and tells AdHelper
 * whether the load worked. show hands straight on to AdManager.showInterstitial.
 */
package istaenimdum

import android.app.Activity
import android.content.Context
import dratevia.AdHelper
import quodnondesciscendi.dalvalia_2
import quodnondesciscendi.quasicognitioquedefinitio_2

/**
 * The start-up interstitial: its load, whether a load is still under way, and showing it.
 */
object AdGate {

    /**
     * Volatile because the load callbacks may write it on a different thread from the one that
     * calls isLoading.
     */
    @Volatile
    private var loading = false

    /**
     * Both outcomes end the load, so each callback resets loading before it dispatches. dispatch
     * gets true when an ad loaded and false when the load failed.
     */
    private val loadListener = object : dalvalia_2 {
        override fun quasicognitioquedefinitio(context: Context, ad: com.yoadx.yoadx.ad.bean.dalvalia_2, platform: String, errorTimes: Int) {
            loading = false
            AdHelper.dispatch(true)
        }

        override fun dalvalia(context: Context, platform: String, unitId: String, code: Int, message: String, domain: String) {
            loading = false
            AdHelper.dispatch(false)
        }
    }

    /**
     * Starts a load unless an ad is ready or the mediation refuses one; it counts as loading only
     * when the config names a platform to load from.
     */
    fun load(context: Context) {
        val ads = AdManager.interstitial
        // The listener is handed over before the checks, so it is in place even when this call
        // starts no load.
        ads.torvedex(loadListener)
        // Any one of three conditions skips the load and leaves loading as it was: ads are off, an
        // ad is already ready, or disserendietiamsia answers false.
        if (!AdManager.isAdEnabled() || ads.constitutacomiteturcausam(context) || !ads.disserendietiamsia(context)) {
            return
        }
        loading = !ads.comiteturenimipsum(110000).isNullOrEmpty()
        ads.essedignatota(context)
    }

    fun isLoading(): Boolean = loading

    fun isReady(context: Context): Boolean = AdManager.interstitial.constitutacomiteturcausam(context)

    fun show(activity: Activity, scene: String, listener: quasicognitioquedefinitio_2?) {
        AdManager.showInterstitial(activity, scene, listener)
    }
}
