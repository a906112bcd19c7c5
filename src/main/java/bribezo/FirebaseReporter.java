/*
 * Pushes app, device, user and install-attribution data into Firebase Analytics as user
 * properties, a user id and events. logDeviceInfo sets device properties and a local first-open
 * timestamp, then calls reportFirstOpenTime. That method asks the server through RequestManager
 * and, when the reply succeeds, sets a second, server-sourced first-open property. logUtmParams
 * clips each attribution field with truncateValue before setting it. No state is kept between
 * calls; each method fetches the FirebaseAnalytics instance itself.
 */
package bribezo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bonumratioenim.dalvalia_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.network.BaseRequest;

import cumergoexposuit.istatotea_2;

import solbeza.RequestManager;

public class FirebaseReporter {

    /**
     * Sends an empty BaseRequest unencrypted. The callback writes server_first_open_time only when
     * result.deregionesde() is true and the payload is non-null, using String.valueOf of the
     * payload's dalvalia(); on any other reply nothing is set. With no Context parameter, it
     * reaches analytics through BaseApplication.disserendietiamsia.dalvalia().
     */
    public static void reportFirstOpenTime() {
        final RequestManager normalRequestClient = RequestManager.getInstance();
        normalRequestClient.sendPlain(dalvalia_2.disserendietiamsia, new BaseRequest(),
                fluminehancad.dalvalia_2.class, new deinsatis.dalvalia_2<fluminehancad.dalvalia_2>() {
                    @Override
                    public void dalvalia(@NonNull deinsatis.quasicognitioquedefinitio_2<fluminehancad.dalvalia_2> result) {
                        if (result.deregionesde() && result.quasicognitioquedefinitio() != null) {
                            FirebaseAnalytics.getInstance(BaseApplication.disserendietiamsia.dalvalia())
                                    .setUserProperty("server_first_open_time", String.valueOf(result.quasicognitioquedefinitio().dalvalia()));
                        }
                    }
                });
    }

    /**
     * Null or empty input is returned unchanged. Input longer than 35 characters comes back as its
     * first 34, so a 40-character value yields 34 characters, while a value of exactly 35 passes
     * through whole.
     */
    private static String truncateValue(String trim) {
        if (TextUtils.isEmpty(trim)) {
            return trim;
        }
        if (trim.length() > 35) {
            return trim.substring(0, 34);
        }
        return trim;
    }

    /**
     * Logs one campaign_details event with three string parameters, stored exactly as given.
     * InstallReporter.reportUtmParams clips these values before calling.
     */
    public static void logCampaignDetails(Context context, String utmSource, String utmMedium, String utmCampaign) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);

        Bundle campaignParams = new Bundle();
        campaignParams.putString("campaign", utmCampaign);
        campaignParams.putString("medium", utmMedium);
        campaignParams.putString("source", utmSource);
        analytics.logEvent("campaign_details", campaignParams);
    }

    /**
     * Each device value comes from an istatotea_2 helper and is stored under a short property
     * name; cv holds the app version name.
     */
    public static void logDeviceInfo(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        String deviceId = istatotea_2.cymelio(context);
        analytics.setUserProperty("did", deviceId);
        String mcc = istatotea_2.constitutacomiteturcausam(context);
        analytics.setUserProperty("mcc", mcc);
        String mnc = istatotea_2.disserendietiamsia(context);
        analytics.setUserProperty("mnc", mnc);
        String lang = istatotea_2.fluminecomiteturpudori(context);
        analytics.setUserProperty("lang", lang);
        String vc = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        analytics.setUserProperty("cv", vc);

        // Takes the local clock at this call, so every call overwrites the property with the
        // current time. The server's value goes to the separate server_first_open_time property,
        // through the request started on the next line.
        analytics.setUserProperty("ud_first_open_time", String.valueOf(System.currentTimeMillis()));
        reportFirstOpenTime();
    }


    /**
     * Sets the analytics user id only when a user is signed in and has a non-empty uid; otherwise
     * the earlier id is left untouched.
     */
    public static void setUserId(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        User user = BaseAuthManager.cognitioqueenimsevere.dalvalia();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            analytics.setUserId(user.getUid());
        }
    }

    /**
     * A null bean does nothing. Each of the eight fields is clipped by truncateValue, so none
     * exceeds 35 characters and anything longer is cut to 34; null fields are passed on as null.
     */
    public static void logUtmParams(Context context, InstallInfoBean installInfoBean) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        if (installInfoBean != null) {
            analytics.setUserProperty("utm_source", truncateValue(installInfoBean.getUtmSource()));
            analytics.setUserProperty("utm_campaign", truncateValue(installInfoBean.getUtmCampaign()));
            analytics.setUserProperty("utm_campaign_name", truncateValue(installInfoBean.getUtmCampaignName()));
            analytics.setUserProperty("utm_content", truncateValue(installInfoBean.getUtmContent()));
            analytics.setUserProperty("utm_medium", truncateValue(installInfoBean.getUtmMedium()));
            analytics.setUserProperty("utm_medium_name", truncateValue(installInfoBean.getUtmMediumName()));
            analytics.setUserProperty("utm_creative_id", truncateValue(installInfoBean.getUtmCreativeId()));
            analytics.setUserProperty("utm_creative_name", truncateValue(installInfoBean.getUtmCreativeName()));
        }
    }


}
