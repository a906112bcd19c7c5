package welvevan

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.base.app.BaseConfig

/**
 * > Event reporting utilities for analytics tracking
 * Supports Firebase and AppsFlyer analytics
 */
object EventReporter {

    /**
     * > Log event to Firebase Analytics
     * @param context Android context
     * @param eventName Event name
     * @param params Analytics parameters
     */
    @JvmStatic
    fun logToFirebase(context: Context, eventName: String, params: Bundle) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(eventName, params)
    }

    private fun reportToAppsFlyer(context: Context, eventName: String, params: Bundle) {
        // Any exception from building or sending the AppsFlyer event is caught here, so it never
        // reaches track's caller.
        try {

            // AppsFlyer
            val afParams = mutableMapOf<String, Any>()
            val keys = params.keySet()
            for (key in keys) {
                val value = params[key]
                // Null entries are dropped, since the AppsFlyer map holds only non-null values.
                if (value == null) {
                    continue
                }
                // Example: {value=4.99, currency=USD, sku_id=a} is sent as {af_revenue=4.99,
                // af_currency=USD, sku_id=a}.
                when (key) {
                    "value" -> {
                        afParams["af_revenue"] = value
                    }
                    "currency" -> {
                        afParams["af_currency"] = value
                    }
                    else -> {
                        afParams[key] = value
                    }
                }
            }
            AppsFlyerLib.getInstance().logEvent(context, eventName, afParams)
        } catch (e: Exception) {
            "reportToAppsFlyer == ${e.message}"
        }
    }

    /**
     * > Track event and report to analytics platforms
     * @param context Android context
     * @param eventName Event name
     * @param params Analytics parameters
     * @param adjustToken Optional Adjust token
     */
    fun track(context: Context, eventName: String, params: Bundle, adjustToken: String? = "") {
        if (BaseConfig.disserendietiamsia()) {
            "eventName:$eventName,adjustToken:$adjustToken,params:$params"
        }
        // Firebase is called first and outside any catch, so an exception here also skips the
        // AppsFlyer report.
        logToFirebase(context, eventName, params)

        reportToAppsFlyer(context, eventName, params)
    }
}
