/*
 * The ad's life runs through three calls. renteza stores the native ad and stamps its load time,
 * cymelio checks both, and essedignatota destroys the ad. The setters for key, type, name and kind
 * only store values, and kind is read back through causamnuncquis.
 */
package meldelin;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded AdMob native ad as the mediation caches it. A native ad is drawn by the app's own views;
 * it stays usable for an hour.
 */
public class cognitioqueenimsevere_2 extends com.yoadx.yoadx.ad.bean.dalvalia_2 {
    public static final String adphysicismaria = "admob";
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long VALID_MS = 60 * 60 * 1000;

    private NativeAd nativeAd;
    private String unitId;
    private String platform;
    private int errorTimes;
    private String key;
    private String type;
    private String name;
    private int kind;
    private long loadTime;

    public void renteza(NativeAd nativeAd, String unitId, String platform, int errorTimes) {
        this.nativeAd = nativeAd;
        this.unitId = unitId;
        this.platform = platform;
        this.errorTimes = errorTimes;
        // Each renteza restarts the hour, so a reload renews the ad's validity.
        this.loadTime = System.currentTimeMillis();
    }

    public void cumaliaante(String key) {
        this.key = key;
    }

    public void concurrentanteinquit(String type) {
        this.type = type;
    }

    public void eodemresetiamsi(String name) {
        this.name = name;
    }

    public void testevacuitatemratio(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean cymelio(Context context) {
        // Example: 59 minutes after renteza this is true; at 60 minutes, or at any time after
        // essedignatota has dropped the ad, it is false.
        return nativeAd != null && System.currentTimeMillis() - loadTime < VALID_MS;
    }

    @Override
    public void essedignatota(Context context, boolean available) {
        if (nativeAd != null) {
            // destroy releases the ad. Nulling it afterwards keeps a second call from destroying
            // it twice and makes cymelio false at once.
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public int causamnuncquis() {
        // Zero until testevacuitatemratio sets it.
        return kind;
    }

    @Override
    public void metuereregemgraviter(Context context, String scene, quodnondesciscendi.quasicognitioquedefinitio_2 listener) {
        // A null listener is skipped; otherwise it is told the platform name, the scene and the
        // unit id.
        if (listener != null) {
            listener.dalvalia(adphysicismaria, scene, unitId);
        }
    }
}
