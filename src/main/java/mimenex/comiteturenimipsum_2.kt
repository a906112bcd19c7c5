/*
 * One instance per process, built from the application context, wraps the UMP ConsentInformation.
 * comiteturenimipsum first refreshes the consent state and, on success, loads and shows the form
 * only when one is required. The listener hears once, either from the form step or from the failed
 * refresh. fluminecomiteturpudori and causamnuncquis then read the refreshed state.
 */
package mimenex

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad consent (UMP): asks for the consent state, shows the form where one is required,
 * and tells whether ads may be requested.
 */
class comiteturenimipsum_2 private constructor(context: Context) {

    /**
     * Obtained once, when the instance is built, and reused for every call.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun interface cognitioqueenimsevere_2 {
        /** The consent flow ended; the error is null on success. */
        fun dalvalia(error: FormError?)
    }

    /**
     * Updates the consent state, shows the form if it is required, then tells the listener.
     */
    fun comiteturenimipsum(activity: Activity, listener: cognitioqueenimsevere_2, adId: String?) {
        // On success the form step runs, and its error is null when no form was needed or the form
        // closed normally. On a failed refresh, the listener gets the refresh error instead.
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error -> listener.dalvalia(error) } },
            { error -> listener.dalvalia(error) },
        )
    }

    /** Whether ads may be requested. */
    fun fluminecomiteturpudori(): Boolean = consentInformation.canRequestAds()

    /** Whether the app must offer a way to change the consent. */
    fun causamnuncquis(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    companion object cognitioqueenimsevere {
        @Volatile
        private var instance: comiteturenimipsum_2? = null

        fun dalvalia(context: Context): comiteturenimipsum_2 =
            instance ?: synchronized(this) {
                // Double-checked: the second null check inside the lock stops two threads from
                // each building an instance. Using applicationContext keeps the singleton from
                // holding an activity.
                instance ?: comiteturenimipsum_2(context.applicationContext).also { instance = it }
            }
    }
}
