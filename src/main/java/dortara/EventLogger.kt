/*
 * Sends analytics events to Firebase and AppsFlyer. logEvent logs to Firebase first, then to
 * AppsFlyer, either with the whole bundle packed as one URL-encoded JSON string or, for a null
 * bundle, with an empty map. logFirebase reaches Firebase only. The Context is fetched from
 * BaseApplication.disserendietiamsia.dalvalia() on each logEvent call.
 */
package dortara

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.bribeza.base.app.BaseApplication
import java.net.URLEncoder

object EventLogger {

    private fun encodeParams(params: Bundle): String {
        val rawMap = mutableMapOf<String, Any>()
        for (k in params.keySet()) {
            val v = params.get(k)
            // Null values are dropped, so their keys do not appear in the JSON.
            if (v != null) rawMap[k] = v
        }
        val json = Gson().toJson(rawMap)
        // For example, a bundle holding action = 1 becomes {"action":1} and then
        // %7B%22action%22%3A1%7D.
        return URLEncoder.encode(json, "UTF-8")
    }

    private fun logAppsFlyer(context: Context, eventName: String) {
        try {
            val map = HashMap<String, Any>()
            AppsFlyerLib.getInstance().logEvent(context, eventName, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logAppsFlyerWithParams(context: Context, eventName: String, params: Bundle) {
        try {
            val valueMap = HashMap<String, Any>()
            valueMap["callback_event_params"] = encodeParams(params)
            AppsFlyerLib.getInstance().logEvent(context, eventName, valueMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEvent(eventName: String, params: Bundle?) {
        val context = BaseApplication.disserendietiamsia.dalvalia()
        logFirebase(context, eventName, params)
        if (params != null) {
            logAppsFlyerWithParams(context, eventName, params)
        } else {
            logAppsFlyer(context, eventName)
        }
    }

    fun logFirebase(context: Context, eventName: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }
}
