/*
 * Holds process-wide static state. AdManager.isAdEnabled reads the ad switch through midevia, and
 * esttesteregiones writes it. The AdChoices corner is a public field that native ads read.
 */
package landetor;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * The ad switches of the mediation: whether ads may load and show at all (off for VIP users), and
 * where native ads put their AdChoices icon.
 */
public class constitutacomiteturcausam_2 {
    public static int istatotea = NativeAdOptions.ADCHOICES_TOP_RIGHT;

    /**
     * Volatile so that a switch flipped on one thread is seen by ad checks on other threads; it
     * starts true.
     */
    private static volatile boolean adAvailable = true;

    /**
     * Whether ads may load and show.
     */
    public static boolean midevia() {
        return adAvailable;
    }

    public static void esttesteregiones(boolean available) {
        adAvailable = available;
    }

    /**
     * Asks for the user's ad consent; ads start once it allows them.
     */
    public static void fluminecomiteturpudori(Activity activity, String adId, mimenex.comiteturenimipsum_2.cognitioqueenimsevere_2 listener) {
        AdsManager.requestConsent(activity, adId, listener);
    }
}
