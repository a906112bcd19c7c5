/*
 * Reports the install to the server until one report succeeds, and records attribution data.
 * reportInstall is gated by the in-memory requestInFlight flag and a stored success flag, then
 * sends an encrypted request. onInstallResponse stores success, refreshes the stored cnl, notifies
 * InstallAttribution listeners and clears the in-flight flag. reportUtmParams marks install info
 * as reported and forwards clipped UTM values to FirebaseReporter.
 */
package bribezo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bonumratioenim.dalvalia_2;

import milaro.comiteturenimipsum_2;
import milaro.CacheKeys;

import com.bribeza.base.installl.bean.InstallCallResponse;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.installl.bean.InstallParamsRequest;

import dratevia.InstallAttribution;

import solbeza.RequestManager;

public class InstallReporter {
    /**
     * Set just before sending and cleared by onInstallResponse whatever the response code; while
     * it is true, reportInstall returns at once.
     */
    public static boolean requestInFlight;

    public static void reportInstall(final InstallParamsRequest paramsRequest) {
        if (requestInFlight) {
            return;
        }
        // Read with a default of false; after onInstallResponse stores true, every later call
        // stops here.
        boolean reported = comiteturenimipsum_2.quasicognitioquedefinitio(CacheKeys.homeReportInstallCallSuccessful, false);
        if (reported) {
            return;
        }
        requestInFlight = true;

        if (paramsRequest == null) {
            return;
        }
        final RequestManager normalRequestClient = RequestManager.getInstance();
        normalRequestClient.sendEncrypted(dalvalia_2.comiteturenimipsum,
                paramsRequest, InstallCallResponse.class,
                InstallReporter::onInstallResponse);

    }

    /**
     * bean must be non-null, since its getters are called directly. The reported flag is stored
     * first. Only source, medium and campaign reach Firebase, each clipped by this class's
     * truncateValue to at most 100 characters.
     */
    public static void reportUtmParams(@NonNull Context context, InstallInfoBean bean) {
        comiteturenimipsum_2.disserendietiamsia(CacheKeys.homeHasReportInstallInfo, Boolean.TRUE);
        Bundle bundle = new Bundle();
        String utmSource = truncateValue(bean.getUtmSource());
        String utmMedium = truncateValue(bean.getUtmMedium());
        String utmCampaign = truncateValue(bean.getUtmCampaign());

        bundle.putString("ud_utm_source", utmSource);
        bundle.putString("ud_cnl", truncateValue(bean.getCnl()));
        bundle.putString("ud_utm_medium", utmMedium);
        bundle.putString("ud_utm_campaign", utmCampaign);
        bundle.putString("ud_utm_content", truncateValue(bean.getUtmContent()));
        bundle.putString("ud_utm_info_source", truncateValue(bean.getInfoSource()));
        bundle.putString("ud_utm_creative_id", truncateValue(bean.getUtmCreativeId()));
        bundle.putString("ud_utm_country", truncateValue(bean.getUtmCountry()));

        FirebaseReporter.logCampaignDetails(context, utmSource, utmMedium, utmCampaign);
    }

    /**
     * For any code other than the success codes, neither stored flag is set, so the next
     * reportInstall sends again once requestInFlight is cleared below.
     */
    private static void onInstallResponse(deinsatis.quasicognitioquedefinitio_2 response) {
        // only 0, 7 and 8 count as success
        if (response.dalvalia() == 0 || response.dalvalia() == 7 || response.dalvalia() == 8) {
            comiteturenimipsum_2.disserendietiamsia(CacheKeys.homeReportInstallCallSuccessful, Boolean.TRUE);
            // Opens the gate that templates, inspirations and the paywall video wait on.
            comiteturenimipsum_2.disserendietiamsia("sp_key_common_request_cv_counter", Boolean.TRUE);

            InstallInfoBean installInfo = InstallAttribution.readStoredInstallInfo();
            // Replaces the stored cnl with the server's cnl only when stored info exists and
            // already has a non-empty cnl. The payload cast matches InstallCallResponse.class, the
            // type passed in reportInstall.
            if (installInfo != null && !TextUtils.isEmpty(installInfo.getCnl())) {
                InstallCallResponse installResponse = (InstallCallResponse) response.quasicognitioquedefinitio();
                installInfo.setCnl(installResponse.getCnl());
                InstallAttribution.storeInstallInfo(installInfo);
            }

            // Listeners run after both flags and the stored info are written, so they see the
            // updated state.
            InstallAttribution.dispatchListenersCognition();
        }
        // reset flag
        requestInFlight = false;
    }

    /**
     * Null or empty input passes through. Input over 100 characters becomes its first 98, so 120
     * characters yield 98, while exactly 100 stays whole.
     */
    private static String truncateValue(String trim) {
        if (TextUtils.isEmpty(trim)) {
            return trim;
        }
        if (trim.length() > 100) {
            return trim.substring(0, 98);
        }
        return trim;
    }
}
