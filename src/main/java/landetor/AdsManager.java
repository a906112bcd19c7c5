/*
 * Configures and starts ad SDKs, holding global state in static fields. configure copies ids into
 * static fields of libidiniquaeconstituto classes, then initializes ads when adsEnabled is true.
 * requestConsent runs a consent update and initializes ads when the consent object allows it. Both
 * paths reach initSdks, whose volatile initialized flag lets its SDK setup and AppsFlyer
 * ad-revenue setup run once per process. Call setAdsEnabled before configure for it to take
 * effect.
 */
package landetor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import quisinmetuere.midevia_2;

public class AdsManager {
    /**
     * Admob account id
     */
    public static String publisherId = "";

    /**
     * ad logo
     */
    public static int adLogo;

    /**
     * Defaults to true. initIfEnabled and configure read it, so disabling ads must happen before
     * configure runs.
     */
    private static boolean adsEnabled = true;

    static {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    }

    public static void setTestMode(boolean mode) {
        AdsManager.testMode = mode;
    }

    public static void setAdLogo(int logo, ImageView.ScaleType scaleType) {
        AdsManager.adLogo = logo;
    }

    /**
     * Set by initSdks and never cleared, which makes the SDK setup one-shot for the process.
     */
    private static volatile boolean initialized = false;

    public static void setAdsEnabled(boolean enabled) {
        AdsManager.adsEnabled = enabled;
    }

    /**
     * Writes a static flag that belongs to dignatotacum.constitutacomiteturcausam_2.
     */
    public static void setDebugEnabled(boolean logEnabled) {
        dignatotacum.constitutacomiteturcausam_2.dalvalia = logEnabled;
    }

    public static boolean testMode;

    /**
     * listener may be null. When present, it receives the callback's error, which can be null,
     * after the init and menu steps have run.
     */
    public static void requestConsent(Activity activity, String adId, final mimenex.comiteturenimipsum_2.cognitioqueenimsevere_2 listener) {
        mimenex.comiteturenimipsum_2 consentInformation = mimenex.comiteturenimipsum_2.cognitioqueenimsevere.dalvalia(activity);
        consentInformation.comiteturenimipsum(activity,
                new mimenex.comiteturenimipsum_2.cognitioqueenimsevere_2() {
                    @Override
                    public void dalvalia(com.google.android.ump.FormError error) {
                        if (error != null) {
                            new StringBuilder()
                                    .append("ump errorCode = ").append(error.getErrorCode())
                                    .append("msg = ").append(error.getMessage());
                        }

                        // Initialization uses the application context rather than the Activity.
                        if (consentInformation.fluminecomiteturpudori()) {
                            initializeAds(activity.getApplicationContext());
                        }
                        // When causamnuncquis() is true, invalidateOptionsMenu makes the activity
                        // rebuild its options menu.
                        if (consentInformation.causamnuncquis()) {
                            activity.invalidateOptionsMenu();
                        }

                        if (listener != null) {
                            listener.dalvalia(error);
                        }
                    }
                }, adId);

        // The same check runs as soon as the request call returns, so if it is already true, ads
        // start without waiting for the callback; the initialized flag stops initSdks from
        // repeating its setup.
        if (consentInformation.fluminecomiteturpudori()) {
            initializeAds(activity.getApplicationContext());
        }
    }

    /**
     * Starts MobileAds with a completion listener that does nothing, then runs the one-time setup
     * in initSdks.
     */
    private static void initializeAds(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        initSdks(context);
    }

    public static String getPublisherId() {
        return publisherId;
    }

    public static void setDebugFlag(boolean debugFlag) {
        dignatotacum.comiteturenimipsum_2.dalvalia = debugFlag;
    }

    private static void initIfEnabled(@NonNull Context context) {
        if (!isAdsEnabled()) {
            return;
        }
        MobileAds.initialize(context);
        initSdks(context);

    }

    /**
     * context.getApplicationContext() must be an Application instance, or the cast below throws
     * ClassCastException.
     */
    private static void initSdks(@NonNull Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        quisinmetuere.constitutacomiteturcausam_2.fluminecomiteturpudori(context, null);
        midevia_2.cognitioqueenimsevere(context);
        ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().essedignatota(context);

        // The Application is taken from the context passed in.
        AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder((Application) context.getApplicationContext()).build());
    }

    /**
     * A null listener selects the MobileAds.initialize overload that takes no listener.
     */
    public static void initMobileAds(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            MobileAds.initialize(context);
        } else {
            MobileAds.initialize(context, listener);
        }
    }

    /**
     * Forwards to configure with notifyApp set to true; cfa, cfpd and app arrive there as fcm,
     * deviceId and country.
     */
    public static void configureDefaults(@NonNull Context context, String aid, String did, int phuid, boolean enableReport, String cfa, String cfpd, int app) {
        configure(context, aid, did, phuid, enableReport, cfa, cfpd, app, true);
    }

    public static void configure(@NonNull Context context,
                                 String aid,
                                 String did,
                                 int phuId,
                                 boolean enableReport,
                                 String fcm,
                                 String deviceId,
                                 int country,
                                 boolean notifyApp) {
        milaro.CacheUtils.init(context);

        libidiniquaeconstituto.quasicognitioquedefinitio_2.dalvalia = aid;
        libidiniquaeconstituto.quasicognitioquedefinitio_2.cognitioqueenimsevere = did;
        libidiniquaeconstituto.quasicognitioquedefinitio_2.quasicognitioquedefinitio = phuId;
        libidiniquaeconstituto.quasicognitioquedefinitio_2.deregionesde = enableReport;

        // fcm, deviceId and country overwrite the stored values only when they are non-empty or
        // non-zero, so passing null, "" or 0 keeps the earlier values.
        if (!TextUtils.isEmpty(fcm)) {
            libidiniquaeconstituto.dalvalia_2.deregionesde = fcm;
        }

        if (!TextUtils.isEmpty(deviceId)) {
            libidiniquaeconstituto.dalvalia_2.quasicognitioquedefinitio = deviceId;
        }

        if (country != 0) {
            libidiniquaeconstituto.dalvalia_2.istatotea = country;
        }

        initIfEnabled(context);

        if (isAdsEnabled() && notifyApp) {
            initMobileAds(context, null);
        }
    }

    /**
     * Throws IllegalStateException for a null or empty id. Otherwise it stores the result of
     * quisinmetuere.cognitioqueenimsevere_2.dalvalia(id), which getPublisherId returns.
     */
    public static void setPublisherId(String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalStateException("Warn!!!! Illegal admob pub id, can't empty!!!!!");
        }
        publisherId = quisinmetuere.cognitioqueenimsevere_2.dalvalia(id);
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

}
