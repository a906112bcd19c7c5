/*
 * Loads AdMob native ads for one ad slot and turns a delivered NativeAd into a model that it hands
 * to a listener. dalvalia passes the context and listener to this object's NativeAdLoader. The
 * loader builds an AdLoader with video and AdChoices options and starts it through a model object
 * fetched from deregionesde_2. SDK lifecycle events go to a callback object from deregionesde_2
 * and to every AdListener registered there under deregionesde(). Load errors also go to the
 * listener passed in.
 */
package meldelin;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.UUID;

import landetor.constitutacomiteturcausam_2;

/**
 * Base for AdMob native ads
 */
public abstract class AdmobNativeAdBase extends sensumcomiteturesse.dalvalia_2 {

    /**
     * There is one loader per ad object, so each later loadAd call replaces its stored context,
     * tag and listener.
     */
    protected NativeAdLoader loader = new NativeAdLoader();

    @Override
    public void dalvalia(@NonNull Context ctx, quodnondesciscendi.dalvalia_2 l, String adUnitId) {
        // deregionesde() fills loadAd's unitId parameter, which is the id AdLoader.Builder
        // receives, while adUnitId fills the id parameter. The AdChoices placement is fixed to
        // constitutacomiteturcausam_2.istatotea.
        loader.loadAd(ctx, deregionesde(), adUnitId, l, constitutacomiteturcausam_2.istatotea);
    }

    /**
     * Returns at once for a null ad. Otherwise it fills a new model from the ad and from this
     * object's getters, and passes the model to l when l is not null.
     */
    protected void reportNativeAd(@NonNull Context ctx, String id, NativeAd nativeAd, String type, quodnondesciscendi.dalvalia_2 l) {
        if(nativeAd == null){
            return;
        }
        meldelin.cognitioqueenimsevere_2 adAppModel = new meldelin.cognitioqueenimsevere_2();
        adAppModel.renteza(nativeAd, deregionesde(), this.constitutacomiteturcausam(), quasicognitioquedefinitio());
        adAppModel.cumaliaante(comiteturenimipsum());
        adAppModel.concurrentanteinquit(type);
        adAppModel.eodemresetiamsi(enimiustuset());
        adAppModel.testevacuitatemratio(cognitioqueenimsevere());
        if (l != null){
            l.quasicognitioquedefinitio(ctx, adAppModel, this.constitutacomiteturcausam(), quasicognitioquedefinitio());
        }
    }

    /**
     * Keeps the state of the most recent request. The anonymous callbacks read the final unitId,
     * id and l captured from their own call, not these fields.
     */
    protected class NativeAdLoader {
        private Context context;
        private String tag;
        private quodnondesciscendi.dalvalia_2 listener;

        /**
         * The early returns below give l no callback at all.
         */
        protected void loadAd(@NonNull final Context ctx, final String unitId, final String id,
                              @NonNull final quodnondesciscendi.dalvalia_2 l, int adChoicesPlacement) {
            try {
                this.context = ctx;
                this.tag = id;

                String s = UUID.randomUUID().toString();
                // An empty unitId stops here, before the listener field is replaced.
                if (TextUtils.isEmpty(unitId)) {
                    return;
                }
                // This is stored before the two state checks, so a call that they stop still
                // replaces the listener.
                this.listener = l;
                // If deregionesde_2 reports either state for this unit id, no AdLoader is built.
                if (deregionesde_2.enimiustuset(unitId)) {
                    new StringBuilder().append("admob is loading==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                    return;
                }
                if (deregionesde_2.comiteturenimipsum(unitId)) {
                    new StringBuilder().append("admob is loaded==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                    return;
                }
                AdLoader.Builder builder = new AdLoader.Builder(ctx, unitId);
                // For example, if cognitioqueenimsevere() returns 200011, mute becomes false and
                // setStartMuted(false) follows. Any other code starts the video muted.
                boolean mute = true;
                // 这几个类型的广告视频不静音
                if (cognitioqueenimsevere() == 100011 || cognitioqueenimsevere() == 200011 || cognitioqueenimsevere() == 700001){
                    mute = false;
                }
                VideoOptions videoOptions = new VideoOptions
                        .Builder()
                        .setStartMuted(mute)
                        .build();
                // setRequestMultipleImages(true) asks the SDK for all of an ad's images rather
                // than only the first. The placement comes from the caller.
                NativeAdOptions adOptions = new NativeAdOptions
                        .Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .setRequestMultipleImages(true)
                        .build();
                builder.withNativeAdOptions(adOptions);
                // This is the model object for this unit id. It receives the built loader and the
                // request only at the end, after both listeners are attached.
                final dalvalia_2 adModel = deregionesde_2.istatotea(unitId);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    }
                });
                // Each callback below fetches the listener map from deregionesde_2 again when the
                // event fires, so listeners registered after the load started still receive it.
                builder.withAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new StringBuilder().append("admob onAdClosed==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                        // qd may be null for this slot. In that case the close is only forwarded
                        // to the registered AdListeners.
                        quodnondesciscendi.quasicognitioquedefinitio_2 qd = deregionesde_2.deregionesde(deregionesde());
                        if (qd != null) {
                            qd.quasicognitioquedefinitio(meldelin.cognitioqueenimsevere_2.adphysicismaria, constitutacomiteturcausam(), deregionesde());
                        }
                        for (AdListener listener : deregionesde_2.quasicognitioquedefinitio(deregionesde()).values()) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        new StringBuilder().append("admob load error==").append(loadAdError.getMessage()).append(";;").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                        // This uses the l captured by this call, not the listener field, so a
                        // later loadAd does not redirect this error. Code, message and domain are
                        // passed on as the SDK gave them.
                        if (l != null) {
                            l.dalvalia(ctx, constitutacomiteturcausam(), deregionesde(), loadAdError.getCode(),
                                    loadAdError.getMessage(), loadAdError.getDomain());
                        }
                        if (loadAdError.getResponseInfo() != null) {
                            loadAdError.getResponseInfo().getResponseId();
                        }
                        for (AdListener listener : deregionesde_2.quasicognitioquedefinitio(deregionesde()).values()) {
                            listener.onAdFailedToLoad(loadAdError);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        new StringBuilder().append("admob onAdClicked==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                        boolean isFromClick = false;
                        if (!TextUtils.isEmpty(id)) {
                            isFromClick = true;
                        }
                        // The click report uses the same constant as the close report, plus 0 as
                        // its last argument.
                        quodnondesciscendi.quasicognitioquedefinitio_2 qd = deregionesde_2.deregionesde(deregionesde());
                        if (qd != null) {
                            qd.cognitioqueenimsevere(meldelin.cognitioqueenimsevere_2.adphysicismaria, constitutacomiteturcausam(), deregionesde(), 0);
                        }
                        for (AdListener listener : deregionesde_2.quasicognitioquedefinitio(deregionesde()).values()) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        new StringBuilder().append("admob onAdImpression==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                        boolean isFromClick = false;
                        if (!TextUtils.isEmpty(id)) {
                            isFromClick = true;
                        }
                        for (AdListener listener : deregionesde_2.quasicognitioquedefinitio(deregionesde()).values()) {
                            listener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        new StringBuilder().append("admob onAdOpened==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
                        for (AdListener listener : deregionesde_2.quasicognitioquedefinitio(deregionesde()).values()) {
                            listener.onAdOpened();
                        }
                    }
                });
                // The built loader is set on adModel first and a default AdRequest follows it. The
                // request is started through adModel, not by a loadAd call here.
                adModel.comiteturenimipsum(builder.build());
                adModel.deregionesde(new AdRequest.Builder().build());
                new StringBuilder().append("admob start load==").append(constitutacomiteturcausam()).append(" ;;").append(unitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * The constructor is private, but the enclosing class can still call it, as the field
         * initializer does.
         */
        private NativeAdLoader() {
        }
    }
}
