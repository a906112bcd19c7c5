/*
 * Sends BaseRequest objects to a URL over one shared HTTP client, each call queued on a background
 * executor so the blocking execute runs off the caller's thread. postEncrypted and
 * postEncryptedAlt fill the request with device, install-attribution and user fields, encrypt its
 * JSON under a fresh random key and send key, signature and a config value as headers; postPlain
 * sends the bare JSON. Replies go to ResponseHelper for decoding. Local failures become an
 * ApiResult with a negative code that travels the same listener path as server replies.
 */
package solbeza;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import bonumratioenim.cognitioqueenimsevere_2;

import com.google.gson.GsonBuilder;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.app.BaseConfig;
import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.base.network.BaseRequest;

import cumergoexposuit.constitutacomiteturcausam_2;
import cumergoexposuit.disserendietiamsia_2;

import curconsecteturcum.dalvalia_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class RequestManager {
    /**
     * Built once by initClient from the constructor and shared by all three post methods, so every
     * request goes through the same client settings.
     */
    private dalvalia_2 client;
    private Context context = null;
    private static RequestManager instance = null;

    private RequestManager(@NonNull Context context) {
        this.client = null;
        // Only the application context is kept, so the long-lived singleton does not hold on to
        // whichever context it was given.
        this.context = context.getApplicationContext();
        this.initClient();
    }

    /**
     * Wraps a local failure code in an otherwise empty ApiResult (data and msg null) and reports
     * it through ResponseHelper, so listeners handle local and server failures the same way.
     */
    private <TResult> void notifyError(String url, @NonNull deinsatis.dalvalia_2<TResult> callback, int code) {
        ApiResult apiResult = new ApiResult<>();
        apiResult.setError(code);
        ResponseHelper.notifyResult(this.context, url, apiResult, callback);
    }

    @NonNull
    public static synchronized RequestManager getInstance() {
        if(instance == null) {
            instance = new RequestManager(BaseApplication.disserendietiamsia.dalvalia());
        }
        return instance;
    }

    private void postEncrypted(String url, deinsatis.dalvalia_2 callback, BaseRequest request, Class clazz) {
        // When this check fails the call is reported with -17 and nothing is sent.
        if(!cumergoexposuit.comiteturenimipsum_2.cognitioqueenimsevere(this.context)) {
            this.notifyError(url, callback, -17);
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparseable URL returns here without calling the callback at all.
        if(httpUrl == null)
            return;
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        Map<String, String> map = new HashMap<String, String>();
        // Attach device, install attribution and user info to the request
        request.setDid(cumergoexposuit.istatotea_2.cymelio(this.context));
        InstallInfoBean installInfoBean = this.getInstallInfo();
        // Full attribution is copied only when a UTM source is cached; otherwise only the source
        // from loadGpUtmSource is set. These setters write into the caller's request object, so
        // afterwards it carries all these device fields too.
        if (!TextUtils.isEmpty(installInfoBean.getUtmSource())){
            request.setCnl(installInfoBean.getCnl());
            request.setPCnl(installInfoBean.getPCnl());
            request.setUtmSource(installInfoBean.getUtmSource());
            request.setUtmCampaign(installInfoBean.getUtmCampaign());
            request.setUtmMedium(installInfoBean.getUtmMedium());
            request.setUtmContent(installInfoBean.getUtmContent());
            request.setUtmCountry(installInfoBean.getUtmCountry());
            request.setUtmCreativeId(installInfoBean.getUtmCreativeId());
        }else {
            request.setUtmSource(dratevia.InstallAttribution.loadGpUtmSource());
        }
        request.setGaid(cumergoexposuit.istatotea_2.deregionesde(this.context));
        request.setMcc(cumergoexposuit.istatotea_2.constitutacomiteturcausam(this.context));
        request.setMnc(cumergoexposuit.istatotea_2.disserendietiamsia(this.context));
        request.setLang(cumergoexposuit.istatotea_2.fluminecomiteturpudori(this.context));
        request.setCv(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        request.setTs(cumergoexposuit.istatotea_2.esttesteregiones());
        request.setPkg(com.blankj.utilcode.util.AppUtils.getAppPackageName());
        request.setIsRooted(cumergoexposuit.istatotea_2.concurrentanteinquit(this.context));
        request.setIsVPNUsed(cumergoexposuit.comiteturenimipsum_2.quasicognitioquedefinitio());
        request.setPhoneBrand(constitutacomiteturcausam_2.dalvalia());
        request.setPhoneModel(constitutacomiteturcausam_2.cognitioqueenimsevere());
        request.setOsVer(constitutacomiteturcausam_2.quasicognitioquedefinitio());
        User user = BaseAuthManager.cognitioqueenimsevere.dalvalia();
        // uid and token are set only when the auth manager returns a user; otherwise they keep
        // whatever the caller put on the request.
        if (user != null){
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }
        // Serialized only after every field is set, so all values above end up inside the
        // encrypted body.
        String json = (new GsonBuilder()).create().toJson(request);
        // A new 16-character key per call, sent as a header; ResponseHelper reads the same header
        // name on the reply to decide whether the body is encrypted.
        String key = cumergoexposuit.CryptoUtils.randomIv(16);
        map.put(bonumratioenim.dalvalia_2.cognitioqueenimsevere, key);
        // Base64.DEFAULT inserts line breaks, and the signature below is computed over this exact
        // encoded text, so the receiving side must check it against the same string.
        String enc = Base64.encodeToString(constitutovellesecrevit.Crypto.encrypt(BaseApplication.disserendietiamsia.dalvalia(), key, json), Base64.DEFAULT);
        String sign = cumistiquis.dalvalia_2.dalvalia(enc, cognitioqueenimsevere_2.dalvalia);
        map.put(bonumratioenim.dalvalia_2.dalvalia, sign);
        // This third header value is what distinguishes this path from postEncryptedAlt, which
        // sends BaseConfig.dalvalia.constitutacomiteturcausam() instead.
        map.put(bonumratioenim.dalvalia_2.quasicognitioquedefinitio, BaseConfig.dalvalia.fluminecomiteturpudori());
        okhttp3.Call call = this.client.dalvalia(urlBuilder.build().toString(), map, enc);
        try {
            // execute blocks until the reply arrives, which is why this method is reached only
            // through the executor in sendEncrypted.
            Response response = call.execute();
            ResponseHelper.parseResultB(this.context, url, response, clazz, callback);
        } catch(IOException ioexception) {
            ioexception.printStackTrace();
            // The class is compared exactly, so only a SocketTimeoutException itself gives -18;
            // any other IOException, a subclass of it included, gives -11.
            if(ioexception.getClass().equals(SocketTimeoutException.class))
                notifyError(url, callback, -18);
            else
                notifyError(url, callback, -11);
        }
    }

    /**
     * Same steps as postEncrypted with three differences: encryptAlt for the body,
     * BaseConfig.dalvalia.constitutacomiteturcausam() for the third header, and parseResultA for
     * the reply, whose decryptAlt pairs with encryptAlt.
     */
    private void postEncryptedAlt(String url, deinsatis.dalvalia_2 callback, BaseRequest request, Class clazz) {
        if(!cumergoexposuit.comiteturenimipsum_2.cognitioqueenimsevere(this.context)) {
            this.notifyError(url, callback, -17);
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null)
            return;
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        Map<String, String> map = new HashMap();
        // Attach device, install attribution and user info to the request
        request.setDid(cumergoexposuit.istatotea_2.cymelio(this.context));
        InstallInfoBean installInfoBean = this.getInstallInfo();
        if (!TextUtils.isEmpty(installInfoBean.getUtmSource())){
            request.setCnl(installInfoBean.getCnl());
            request.setPCnl(installInfoBean.getPCnl());
            request.setUtmSource(installInfoBean.getUtmSource());
            request.setUtmCampaign(installInfoBean.getUtmCampaign());
            request.setUtmMedium(installInfoBean.getUtmMedium());
            request.setUtmContent(installInfoBean.getUtmContent());
            request.setUtmCountry(installInfoBean.getUtmCountry());
            request.setUtmCreativeId(installInfoBean.getUtmCreativeId());
        }else {
            request.setUtmSource(dratevia.InstallAttribution.loadGpUtmSource());
        }
        request.setGaid(cumergoexposuit.istatotea_2.deregionesde(this.context));
        request.setMcc(cumergoexposuit.istatotea_2.constitutacomiteturcausam(this.context));
        request.setMnc(cumergoexposuit.istatotea_2.disserendietiamsia(this.context));
        request.setLang(cumergoexposuit.istatotea_2.fluminecomiteturpudori(this.context));
        request.setCv(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        request.setTs(cumergoexposuit.istatotea_2.esttesteregiones());
        request.setPkg(com.blankj.utilcode.util.AppUtils.getAppPackageName());
        request.setIsRooted(cumergoexposuit.istatotea_2.concurrentanteinquit(this.context));
        request.setIsVPNUsed(cumergoexposuit.comiteturenimipsum_2.quasicognitioquedefinitio());
        request.setPhoneBrand(constitutacomiteturcausam_2.dalvalia());
        request.setPhoneModel(constitutacomiteturcausam_2.cognitioqueenimsevere());
        request.setOsVer(constitutacomiteturcausam_2.quasicognitioquedefinitio());
        User user = BaseAuthManager.cognitioqueenimsevere.dalvalia();
        if (user != null){
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }
        String json = (new GsonBuilder()).create().toJson(request);
        String key = cumergoexposuit.CryptoUtils.randomIv(16);
        map.put(bonumratioenim.dalvalia_2.cognitioqueenimsevere, key);
        String enc = Base64.encodeToString(constitutovellesecrevit.Crypto.encryptAlt(BaseApplication.disserendietiamsia.dalvalia(),  key, json), Base64.DEFAULT);
        String sign = cumistiquis.dalvalia_2.dalvalia(enc, cognitioqueenimsevere_2.dalvalia);
        map.put(bonumratioenim.dalvalia_2.dalvalia, sign);
        map.put(bonumratioenim.dalvalia_2.quasicognitioquedefinitio, BaseConfig.dalvalia.constitutacomiteturcausam());
        okhttp3.Call call = this.client.dalvalia(urlBuilder.build().toString(), map, enc);

        try {
            Response response = call.execute();
            ResponseHelper.parseResultA(this.context, url, response, clazz, callback);
        } catch(IOException ioexception) {
            ioexception.printStackTrace();
            if(ioexception.getClass().equals(SocketTimeoutException.class))
                notifyError(url, callback, -18);
            else
                notifyError(url, callback, -11);
        }
    }

    /**
     * Called only from the constructor, so these settings apply to every request the singleton
     * sends; changing a value here changes all three post paths at once.
     */
    private void initClient() {
        curconsecteturcum.cognitioqueenimsevere_2 okHttpConfig = new curconsecteturcum.cognitioqueenimsevere_2();
        okHttpConfig.dalvalia = 8000L;
        okHttpConfig.cognitioqueenimsevere = 30000L;
        okHttpConfig.quasicognitioquedefinitio = 30000L;
        okHttpConfig.deregionesde = null;
        client = new dalvalia_2(okHttpConfig);
    }

    /**
     * Sends the caller's request JSON unchanged: no device or user fields, a null header map and
     * no encryption. The reply still goes through parseResultB, which decrypts only if the server
     * returns the key header.
     */
    private void postPlain(String url, deinsatis.dalvalia_2 callback, BaseRequest request, Class clazz) {
        if (!cumergoexposuit.comiteturenimipsum_2.cognitioqueenimsevere(this.context)){
            notifyError(url, callback, -17);
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null){
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        GsonBuilder gsonBuilder = new GsonBuilder();
        String json = gsonBuilder.create().toJson(request);
        // Gson serializes only what the caller set, since none of the setters used by the
        // encrypted paths run here.
        okhttp3.Call call = this.client.dalvalia(urlBuilder.build().toString(), null, json);

        try {
            Response response = call.execute();
            ResponseHelper.parseResultB(this.context, url, response, clazz, callback);
        } catch(IOException ioexception) {
            ioexception.printStackTrace();
            if(ioexception.getClass().equals(SocketTimeoutException.class))
                notifyError(url, callback, -18);
            else
                notifyError(url, callback, -11);
        }

    }

    public <TResult> void sendEncrypted(@NonNull String url, @NonNull BaseRequest request, Class clazz, @NonNull deinsatis.dalvalia_2<TResult> listener) {
        // Returns at once; the listener is called later through dispatchResult once the background
        // post finishes.
        disserendietiamsia_2.cognitioqueenimsevere().execute(() -> postEncrypted(url, listener, request, clazz));
    }

    @NonNull
    public InstallInfoBean getInstallInfo() {
        InstallInfoBean installInfoBean = dratevia.InstallAttribution.getCachedInstallInfo();
        if (installInfoBean == null) {
            installInfoBean = new InstallInfoBean();
        }
        return installInfoBean;
    }

    public <TResult> void sendPlain(@NonNull String url, @NonNull BaseRequest request, Class clazz, @NonNull deinsatis.dalvalia_2<TResult> listener) {
        // Same queuing as sendEncrypted, but the task runs postPlain.
        disserendietiamsia_2.cognitioqueenimsevere().execute(() -> postPlain(url, listener, request, clazz));
    }

    public <TResult> void sendEncryptedAlt(@NonNull String url, @NonNull BaseRequest request, Class clazz, @NonNull deinsatis.dalvalia_2<TResult> listener) {
        // Same queuing as sendEncrypted, but the task runs postEncryptedAlt.
        disserendietiamsia_2.cognitioqueenimsevere().execute(() -> postEncryptedAlt(url, listener, request, clazz));
    }
}
