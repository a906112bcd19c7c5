/*
 * Works out where an app install came from by combining the Google Play install referrer with
 * AppsFlyer conversion data, then stores, reports and broadcasts the chosen result.
 * initAttribution starts both asynchronous sources. Each callback records in referrerState or
 * afCallbackState that it has finished, and calls applyInstallInfo once its own rules say enough
 * is known. applyInstallInfo picks one InstallInfoBean: a yoadx Play referrer first, then
 * AppsFlyer non-organic data, then the Play referrer. It persists that bean if nothing is stored
 * yet and passes it to the reporters and registered listeners. All state is static and shared by
 * both callbacks and the later getters.
 */
package dratevia;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.installl.bean.ForYoadxInstallInfoBean;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.installl.bean.InstallParamsRequest;

import ipsumenimquod.dalvalia_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallAttribution {

    /**
     * Debug overrides. When useOverrideReferrer is true, overrideReferrer replaces the Play
     * referrer string and overrideAfParams replaces the AppsFlyer map. overrideAfParams must have
     * the form "key=value, key=value", and every entry needs an "=" because the part after it is
     * read directly.
     */
    public static String overrideReferrer = "";
    public static String overrideAfParams = "";
    public static boolean useOverrideReferrer = false;
    /**
     * Progress of each source: 0 before its callback, 2 once it has finished, and 1 when that
     * source's own callback triggered applyInstallInfo. Each callback checks the other's value to
     * decide whether to apply now.
     */
    private static int referrerState = 0;
    private static int afCallbackState = 0;
    private static boolean started = false;
    /**
     * Latest result from each source. afInfo stays null for organic or missing AppsFlyer data,
     * which makes applyInstallInfo fall back to referrerInfo.
     */
    private static InstallInfoBean referrerInfo;
    private static InstallInfoBean afInfo;
    private static List<comiteturenimipsum_2> listeners;
    /**
     * Labels that deriveUtmSource returns when a referrer carries no utm_source or pid.
     */
    private static String googleAdsSource = "Google Ads ACI";
    private static String tikTokSource = "TikTok";
    private static String afValueNullSource = "Af value null";
    private static String facebookSource = "Facebook";
    /**
     * In-memory copy of the Play utm_source. setGpUtmSource persists it and loadGpUtmSource
     * reloads it lazily.
     */
    private static String gpUtmSource;
    /**
     * Memory mirror of the stored install bean, refreshed by storeInstallInfo and
     * getCachedInstallInfo.
     */
    private static InstallInfoBean cachedInstallInfo;
    /**
     * Raw Play referrer with "&info_source=gp" appended, copied onto each bean so the outgoing
     * request carries it. It stays "" unless the Play response was OK and readable.
     */
    private static String gpReferrerUrl = "";
    /**
     * Pairs from every parsed referrer. parseReferrer adds to this map without clearing it, so
     * keys from an earlier parse stay visible to getReferrerParam and deriveUtmSource.
     */
    private static final Map<String, String> referrerParams = new HashMap<>();
    /**
     * Returns at once if started is set. Otherwise it connects to the Play referrer service and
     * initialises AppsFlyer, which both answer later on their own callbacks, and then
     * synchronously replays any stored install info.
     */
    public static void initAttribution(final Application application,Boolean isGp) {
        if (started) {
            return;
        }
        started = false;
        try {
            //谷歌渠道判断
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int i) {
                    // Only OK yields a referrer. FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE
                    // just mark the Play side finished so AppsFlyer can apply without it; any
                    // other code changes no state.
                    switch (i) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            ReferrerDetails response = null;
                            try {
                                response =  referrerClient.getInstallReferrer();
                            } catch (Throwable e) {
                                // A failed read leaves response null, so parsing runs on "" and
                                // yields an empty bean.
                                referrerState = 2;
                                e.printStackTrace();
                            }

                            String referrerUrl = "";
                            if (response != null) {
                                // For example, "utm_source=google-play&utm_medium=organic" gains
                                // "&info_source=gp", so parseReferrer later sets infoSource to
                                // "gp".
                                referrerUrl = response.getInstallReferrer() + "&info_source=gp";
                                if (useOverrideReferrer) {
                                    referrerUrl = overrideReferrer;
                                }
                                gpReferrerUrl = referrerUrl + "&info_source=gp";
                            }
                            referrerInfo = parseReferrer(referrerUrl);
                            referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                            referrerInfo.setInfoSource("gp");

                            // A non-empty utm_source is persisted at once, and listeners get their
                            // quasicognitioquedefinitio call before attribution is decided.
                            if (!TextUtils.isEmpty(referrerInfo.getUtmSource())) {
                                setGpUtmSource(referrerInfo.getUtmSource());
                                dispatchListenersQuasi();
                            }

                            referrerState = 2;
                            // Applies now if the referrer names yoadx, since that wins regardless
                            // of AppsFlyer, or if AppsFlyer has already finished. Otherwise the
                            // AppsFlyer callback applies once it sees referrerState equal to 2.
                            if (isYoadxReferrer(referrerUrl) || afCallbackState == 2) {
                                referrerState = 1;
                                applyInstallInfo(application);
                            } else {
                                referrerState = 2;
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            referrerState = 2;
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            referrerState = 2;
                            break;
                    }
                    // The connection is closed after every response code so the service binding is
                    // released.
                    try {
                        referrerClient.endConnection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // A dropped connection counts as finished so the AppsFlyer callbacks do not
                    // wait on it.
                    referrerState = 2;
                }
            });
            //AF渠道判断
            AppsFlyerLib instance = AppsFlyerLib.getInstance();
            instance.setDebugLog(true);
            // The listener below either fills afInfo or extends referrerInfo, and all of its
            // callbacks set afCallbackState to 2.
            instance.init(BaseConfig.dalvalia.quasicognitioquedefinitio(), new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                    afCallbackState = 2;
                    // With a null map, whatever the Play side has produced is applied.
                    if (map == null) {
                        //完全获取不到信息无法分配 忽略这种异常的情况
                        applyInstallInfo(application);
                        return;
                    }

                    // The override replaces all real conversion data. For example,
                    // "af_status=Organic, media_source=x" leaves exactly those two entries.
                    if (useOverrideReferrer) {
                        map.clear();
                        String[] split = overrideAfParams.split(", ");
                        for (String s : split) {
                            String[] split1 = s.split("=");
                            map.put(split1[0], split1[1]);
                        }
                    }

                    // A missing af_status becomes "", which takes the organic branch below.
                    String afStatus = map.get("af_status") == null ? "" : (String) map.get("af_status");
                    if (afStatus.equals("Non-organic")) {
                        // Non-organic data goes to the first of three converters whose
                        // cognitioqueenimsevere check accepts the map, with
                        // quasicognitioquedefinitio_2 used when none does.
                        if (ipsumenimquod.deregionesde_2.cognitioqueenimsevere(map)) {
                            afInfo = ipsumenimquod.deregionesde_2.dalvalia(map);
                        } else if (dalvalia_2.cognitioqueenimsevere(map)) {
                            afInfo = dalvalia_2.dalvalia(map);
                        } else if (ipsumenimquod.cognitioqueenimsevere_2.cognitioqueenimsevere(map)) {
                            afInfo = ipsumenimquod.cognitioqueenimsevere_2.dalvalia(map);
                        } else {
                            afInfo = ipsumenimquod.quasicognitioquedefinitio_2.dalvalia(map);
                        }
                        afInfo.setGpReferrerUrl(gpReferrerUrl);
                        // With referrerState 1 the Play side has already applied, so nothing is
                        // applied again. With 0, the Play callback applies later because
                        // afCallbackState is now 2.
                        if (referrerState == 2) {
                            afCallbackState = 1;
                            applyInstallInfo(application);
                        }
                    } else { //自然流量
                        // Organic or unknown status discards AppsFlyer attribution and folds the
                        // raw map into the Play bean. For example, {af_status=Organic} gives
                        // afReferrer "af_status=Organic&".
                        afInfo = null;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            stringBuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
                        }
                        String af = stringBuilder.toString();
                        // An empty bean stands in when the Play referrer callback has not set it.
                        ensureReferrerInfo();
                        // Without a Play utm_source, the af_status value, such as "Organic",
                        // becomes the source.
                        if (TextUtils.isEmpty(referrerInfo.getUtmSource())) {
                            String utmSource = (String) map.get("af_status");
                            referrerInfo.setUtmSource(utmSource);
                        }
                        // infoSource "gp" becomes "gp_af". A bean created by ensureReferrerInfo
                        // gives "_af".
                        String infoSource = referrerInfo.getInfoSource() + "_af";
                        referrerInfo.setInfoSource(infoSource);
                        referrerInfo.setAfReferrer(af);
                        referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                        // Organic data applies immediately, without checking referrerState.
                        applyInstallInfo(application);
                    }
                }

                @Override
                public void onConversionDataFail(String s) {
                    afCallbackState = 2;
                    new StringBuilder().append("error getting conversion data: ").append(s);
                    // A conversion failure applies only if the Play side has already finished.
                    // Otherwise the Play callback applies because afCallbackState is 2.
                    if (referrerState == 2) {
                        applyInstallInfo(application);
                    }
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    // Only marks AppsFlyer finished. Nothing is applied here, so the Play callback
                    // may apply later.
                    afCallbackState = 2;
                }

                @Override
                public void onAttributionFailure(String s) {
                    // An attribution failure applies immediately and records the message in
                    // afReferrer as "onAttributionFailure=<message>".
                    afCallbackState = 2;
                    new StringBuilder().append("error onAttributionFailure : ").append(s);
                    // Like the organic branch, an empty bean stands in when referrerInfo is unset.
                    ensureReferrerInfo();
                    String infoSource = referrerInfo.getInfoSource() + "_af";
                    referrerInfo.setInfoSource(infoSource);
                    referrerInfo.setAfReferrer("onAttributionFailure=" + s);
                    referrerInfo.setGpReferrerUrl(gpReferrerUrl);
                    applyInstallInfo(application);
                }
            }, application);
            AppsFlyerLib.getInstance().start(application);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // While the homeReportInstallCallSuccessful flag is unset, a bean stored by an earlier run
        // is reported and broadcast again on each call. Once the flag is set, only the yoadx
        // snapshot is rewritten.
        if (!milaro.comiteturenimipsum_2.quasicognitioquedefinitio(milaro.CacheKeys.homeReportInstallCallSuccessful, false)) {
            InstallInfoBean installInfoBean = readStoredInstallInfo();
            if (installInfoBean != null) {
                started = false;
                saveForYoadx(readStoredInstallInfo());
                applyAndSend(application, installInfoBean);
                notifyListeners(checkSourceAllowed(), installInfoBean);
            }
        } else {
            started = false;
            saveForYoadx(readStoredInstallInfo());
        }
    }

    /**
     * Makes the final choice between the two sources. It does nothing once the
     * homeReportInstallCallSuccessful flag is set.
     */
    private static void applyInstallInfo(Context context) {
        started = false;
        boolean appSuspended = milaro.comiteturenimipsum_2.quasicognitioquedefinitio(milaro.CacheKeys.homeReportInstallCallSuccessful, false);
        if (appSuspended) {
            return;
        }

        //1. gp 获取到的 referrer 来自 yoadx 时以 gp 为准
        //2. 否则以 AF 获取到的归因信息为准
        //3. AF 未回调或回调失败时以 GP 获取到的为准
        InstallInfoBean utmResult = null;
        if (referrerInfo != null && isYoadxReferrer(referrerInfo.getReferrerUrl())) {
            utmResult = referrerInfo;
        } else if (afInfo != null) {
            utmResult = afInfo;
        } else {
            utmResult = referrerInfo;
        }

        // Both sources are null when AppsFlyer sent a null map and the Play side produced no bean.
        // In that case nothing is stored or reported.
        if (utmResult == null) {
            return;
        }

        // The first stored bean with a non-empty infoSource is not overwritten here, but the new
        // result is still reported and broadcast.
        if (readStoredInstallInfo() == null || TextUtils.isEmpty(readStoredInstallInfo().getInfoSource())) {
            storeInstallInfo(utmResult);
        }
        saveForYoadx(utmResult);
        applyAndSend(context, utmResult);
        notifyListeners(checkSourceAllowed(), utmResult);
    }

    /**
     * Gives the AppsFlyer callbacks a bean to extend when the Play callback has not run. Its empty
     * infoSource later becomes "_af".
     */
    private static void ensureReferrerInfo() {
        if (referrerInfo == null) {
            referrerInfo = new InstallInfoBean();
            referrerInfo.setInfoSource("");
        }
    }

    /**
     * Reads the bean stored under "file_key_install_info", and returns null when nothing is
     * stored.
     */
    public static InstallInfoBean readStoredInstallInfo() {
        return milaro.comiteturenimipsum_2.deregionesde("file_key_install_info", null, InstallInfoBean.class);
    }

    /**
     * Runs only after utm_source and pid are both missing. Parameter keys are checked before
     * substrings of the raw referrer. "gclid=abc" gives "Google Ads ACI", "x=facebook_ads" gives
     * "Facebook", and "m=google-play" gives "". Any other non-empty map gives "Af value null", and
     * an empty map gives "".
     */
    private static String deriveUtmSource(String referrer) {
        if (referrerParams.isEmpty()) { return ""; }
        if (referrerParams.containsKey("gclid")) {
            return googleAdsSource;
        } else if (referrerParams.containsKey("af_tranid") || referrerParams.containsKey("not%20set")) {
            return afValueNullSource;
        } else if (referrer.contains("facebook")) {
            return facebookSource;
        } else if (referrer.contains("bytedance")) {
            return tikTokSource;
        } else if (referrer.contains("google-play")) {
            return "";
        } else {
            return afValueNullSource;
        }
    }

    /**
     * Calls each listener's dalvalia in registration order with the source check result and the
     * chosen bean.
     */
    public static void notifyListeners(boolean checkSourceAllowed, InstallInfoBean installInfoBean) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (comiteturenimipsum_2 listener : listeners) {
            listener.dalvalia(checkSourceAllowed, installInfoBean);
        }
    }

    public static void dispatchListenersQuasi() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (comiteturenimipsum_2 listener : listeners) {
            listener.quasicognitioquedefinitio();
        }
    }

    public static void dispatchListenersCognition() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (comiteturenimipsum_2 listener : listeners) {
            listener.cognitioqueenimsevere();
        }
    }

    /**
     * Creates the list lazily. Duplicates are kept, so a listener registered twice is called
     * twice.
     */
    public static void addListener(comiteturenimipsum_2 listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @NonNull
    private static String getReferrerParam(String param) {
        if (referrerParams == null) {
            return "";
        }

        if (TextUtils.isEmpty(param)) {
            return "";
        }

        String value = "";

        if (referrerParams.containsKey(param)) {
            value = referrerParams.get(param);
        }

        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        return "";
    }

    /**
     * Splits on "&" and then on "=". A pair is kept only when it has exactly one "=" and both
     * sides are non-empty, so "a=b=c", "flag" and "k=" are skipped. utm_source falls back to pid
     * and then to deriveUtmSource, so "pid=fb&c=1" gives utmSource "fb".
     */
    private static InstallInfoBean parseReferrer(String referrer) {
        InstallInfoBean referrerInfo = new InstallInfoBean();
        // An empty referrer returns a bean with no fields set and leaves referrerParams untouched.
        if (TextUtils.isEmpty(referrer)) {
            return referrerInfo;
        }
        new StringBuilder().append("install referrer").append(referrer);

        if (TextUtils.isEmpty(referrer)) {
            return referrerInfo;
        }

        final String[] params = referrer.split("&");
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            final String[] keyValue = param.split("=");
            if (keyValue.length != 2) {
                continue;
            }
            String key = keyValue[0];
            String value = keyValue[1];
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            referrerParams.put(key, value);
        }

        referrerInfo.setCnl(getReferrerParam("cnl"));

        String utmSource = getReferrerParam("utm_source");
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = getReferrerParam("pid");
        }
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = deriveUtmSource(referrer);
        }
        referrerInfo.setUtmSource(utmSource);

        referrerInfo.setUtmCampaign(getReferrerParam("utm_campaign"));
        referrerInfo.setUtmMedium(getReferrerParam("utm_medium"));
        referrerInfo.setUtmContent(getReferrerParam("utm_content"));
        referrerInfo.setInfoSource(getReferrerParam("info_source"));
        referrerInfo.setCpiCost(getReferrerParam("cpi_cost"));
        referrerInfo.setReferrerUrl(referrer);
        return referrerInfo;
    }

    /**
     * Copies a subset of the campaign fields into a ForYoadxInstallInfoBean and stores it as JSON,
     * replacing the previous copy on every call. A null bean is ignored.
     */
    public static void saveForYoadx(InstallInfoBean referrerInfo) {
        if (referrerInfo == null) {
            return;
        }
        ForYoadxInstallInfoBean forYoadxLocalStoreInfo = new ForYoadxInstallInfoBean();
        forYoadxLocalStoreInfo.setUtmSource(referrerInfo.getUtmSource());
        forYoadxLocalStoreInfo.setUtmCampaign(referrerInfo.getUtmCampaign());
        forYoadxLocalStoreInfo.setmUtmCampaignNamem(referrerInfo.getUtmCampaignName());
        forYoadxLocalStoreInfo.setUtmContent(referrerInfo.getUtmContent());
        forYoadxLocalStoreInfo.setUtmMedium(referrerInfo.getUtmMedium());
        forYoadxLocalStoreInfo.setmUtmMediumName(referrerInfo.getUtmMediumName());
        forYoadxLocalStoreInfo.setUtmCountry(referrerInfo.getUtmCountry());
        forYoadxLocalStoreInfo.setUtmCreativeId(referrerInfo.getUtmCreativeId());
        forYoadxLocalStoreInfo.setmUtmCreativeName(referrerInfo.getUtmCreativeName());
        forYoadxLocalStoreInfo.setmUtmMediumSource(referrerInfo.getUtmMediaSource());
        milaro.comiteturenimipsum_2.fluminecomiteturpudori("file_key_install_info_for_yoadx", new Gson().toJson(forYoadxLocalStoreInfo), true);
    }

    /**
     * Plain substring match on "yoadx", and false for a null or empty referrer.
     */
    private static boolean isYoadxReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return false;
        }

        return referrer.contains("yoadx");

    }

    /**
     * Updates the memory mirror and the stored copy together, so getCachedInstallInfo sees the new
     * bean at once.
     */
    public static void storeInstallInfo(InstallInfoBean installInfo) {
        cachedInstallInfo = installInfo;
        milaro.comiteturenimipsum_2.fluminecomiteturpudori("file_key_install_info", installInfo, true);
    }

    /**
     * Uses the memory copy only when its utmSource is non-empty. Otherwise each call re-reads
     * storage.
     */
    public static InstallInfoBean getCachedInstallInfo() {
        if (cachedInstallInfo != null && !TextUtils.isEmpty(cachedInstallInfo.getUtmSource())) {
            return cachedInstallInfo;
        }
        cachedInstallInfo =  readStoredInstallInfo();
        return cachedInstallInfo;
    }

    /**
     * Passes the stored install's utm_source to cognitioqueenimsevere_2.dalvalia.dalvalia. When
     * none is stored, it passes the Play utm_source from memory or storage instead.
     */
    public static boolean checkSourceAllowed() {
        if (getCachedInstallInfo() == null || TextUtils.isEmpty(getCachedInstallInfo().getUtmSource())) {
            if (TextUtils.isEmpty(gpUtmSource)) {
                gpUtmSource = loadGpUtmSource();
            }
            return com.bribeza.base.auth.cognitioqueenimsevere_2.dalvalia.dalvalia(gpUtmSource);
        }
        return com.bribeza.base.auth.cognitioqueenimsevere_2.dalvalia.dalvalia(getCachedInstallInfo().getUtmSource());
    }

    public static void dispatchInstallInfo(@NonNull Context context, @NonNull InstallInfoBean referrerInfo) {

        // When the homeHasReportInstallInfo flag is set, both reporters are skipped.
        if (!milaro.comiteturenimipsum_2.quasicognitioquedefinitio(milaro.CacheKeys.homeHasReportInstallInfo, false)) {
            bribezo.FirebaseReporter.logUtmParams(context, referrerInfo);
            bribezo.InstallReporter.reportUtmParams(context, referrerInfo);
        }

    }

    private static void sendInstallParams(InstallInfoBean referrerInfo) {
        if (referrerInfo == null) {
            return;
        }

        // Skipped once the homeReportInstallCallSuccessful flag is set, which is the same flag
        // that applyInstallInfo checks.
        boolean appSuspended = milaro.comiteturenimipsum_2.quasicognitioquedefinitio(milaro.CacheKeys.homeReportInstallCallSuccessful, false);
        if (!appSuspended) {
            InstallParamsRequest request = new InstallParamsRequest();
            request.mGpReferrer = referrerInfo.getGpReferrerUrl();
            request.mInfoSource = referrerInfo.getInfoSource();
            request.mCpiCost = referrerInfo.getCpiCost();
            request.mAdjustReferrer = referrerInfo.getAdjustReferrer();
            request.mAfReferrer = referrerInfo.getAfReferrer();
            request.setCnl(referrerInfo.getCnl());
            request.setPCnl(referrerInfo.getPCnl());
            request.setUtmSource(referrerInfo.getUtmSource());
            request.setUtmCampaign(referrerInfo.getUtmCampaign());
            request.setUtmCampaignName(referrerInfo.getUtmCampaignName());
            request.setUtmMedium(referrerInfo.getUtmMedium());
            request.setUtmMediumName(referrerInfo.getUtmMediumName());
            request.setUtmContent(referrerInfo.getUtmContent());
            request.setUtmCountry(referrerInfo.getUtmCountry());
            request.setUtmCreativeId(referrerInfo.getUtmCreativeId());
            request.setUtmCreativeName(referrerInfo.getUtmCreativeName());
            // The request's Facebook referrer comes from the bean's adjustFbReferrer field.
            request.setFbInstallReferrer(referrerInfo.getAdjustFbReferrer());
            bribezo.InstallReporter.reportInstall(request);
        }
    }

    /**
     * Uses the memory value if it is non-empty, and otherwise loads the stored value, which
     * defaults to "".
     */
    public static String loadGpUtmSource() {
        if (!TextUtils.isEmpty(gpUtmSource)) {
            return gpUtmSource;
        }
        gpUtmSource = milaro.comiteturenimipsum_2.enimiustuset("file_key_install_gp_referrer_utm_source", "");
        return gpUtmSource;
    }

    public static void setGpUtmSource(String gpUtmSource) {
        InstallAttribution.gpUtmSource = gpUtmSource;
        milaro.comiteturenimipsum_2.disserendietiamsia("file_key_install_gp_referrer_utm_source", gpUtmSource);
    }

    /**
     * A null bean is ignored. After that, dispatchInstallInfo and sendInstallParams each apply
     * their own stored-flag check.
     */
    private static void applyAndSend(@NonNull Context context, InstallInfoBean installInfoBean) {
        if (installInfoBean == null) {
            return;
        }
        dispatchInstallInfo(context, installInfoBean);
        sendInstallParams(installInfoBean);
    }

}
