/*
 * Starts loads and serves cached ads for one ad type on top of the base class's platform list and
 * cache. concurrentanteinquit passes the base class's gate, stamps the start time, then starts
 * each platform at once or after its own delay, passing this manager as the load listener. Loaded
 * ads come back through quasicognitioquedefinitio, which adds them to the shared cache and
 * notifies registered listeners. primaseista takes the first available cached ad with cymelio and
 * shows it, and one of its callbacks triggers the next load.
 */
package mimenex;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.yoadx.yoadx.ad.list.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import quodnondesciscendi.quasicognitioquedefinitio_2;

import elmevio.SpKeys;

/**
 * T is the ad type handed out by cymelio, whose cast to T is not checked at run time.
 */
public abstract class cognitioqueenimsevere_2<T extends com.yoadx.yoadx.ad.bean.dalvalia_2> extends dalvalia_2<T> implements quodnondesciscendi.dalvalia_2 {
    /**
     * Handler that runs the delayed platform loads posted below.
     */
    Handler enimiustuset = quisinmetuere.comiteturenimipsum_2.dalvalia();
    /**
     * Given to each platform started without delay; platforms started after a delay are not given
     * it here.
     */
    public quodnondesciscendi.cognitioqueenimsevere_2 comiteturenimipsum;

    public cognitioqueenimsevere_2(int cognitioqueenimsevere) {
        super(cognitioqueenimsevere);
    }

    /**
     * Starts loading on every platform, delayed where the platform asks for it
     */
    public void concurrentanteinquit(final Context context, final String status) {
        if (!disserendietiamsia(context)) {
            return;
        }
        // Stamping the start time arms the 500 ms throttle in disserendietiamsia, so another call
        // within that window returns early.
        istatotea = System.currentTimeMillis();
        // Iterates a snapshot copy, so changes to deregionesde during the loop, such as a config
        // refresh, do not affect this pass.
        for (final sensumcomiteturesse.dalvalia_2 platform : new CopyOnWriteArrayList<>(deregionesde)) {
            // A delay of 0 starts at once; a positive delay in ms is posted to the handler, e.g.
            // 2000 loads two seconds later; a negative value starts nothing.
            if (platform.istatotea() == 0) {
                new StringBuilder().append("DiscourageManager start loadAd ")
                        .append(platform.constitutacomiteturcausam()).append(";;unitId==")
                        .append(platform.deregionesde());
                platform.esttesteregiones(comiteturenimipsum);
                // Passing this manager as listener routes results back to
                // quasicognitioquedefinitio and dalvalia below.
                platform.disserendietiamsia(context, cognitioqueenimsevere_2.this);
            } else if (platform.istatotea() > 0) {
                enimiustuset.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append("DiscourageManager start loadAd with delay")
                                .append(platform.istatotea()).append(";;")
                                .append(platform.constitutacomiteturcausam()).append(";;u")
                                .append(platform.deregionesde());
                        platform.disserendietiamsia(context, cognitioqueenimsevere_2.this);
                    }
                }, platform.istatotea());
            }
        }
    }


    /**
     * Load NewAd
     *
     * @param context
     */
    public void essedignatota(@NonNull Context context) {
        concurrentanteinquit(context, "");
    }

    /**
     * Copies the seven config values onto the given platform and returns it; returns null and
     * changes nothing when either argument is null.
     */
    public sensumcomiteturesse.dalvalia_2 dorvinia(sensumcomiteturesse.dalvalia_2 adPlatform, sineeacausam.dalvalia_2 config) {
        if (null == adPlatform || config == null) {
            return null;
        }
        adPlatform.midevia(config.comiteturenimipsum());
        adPlatform.fluminecomiteturpudori(config.cognitioqueenimsevere());
        adPlatform.causamnuncquis(config.enimiustuset());
        adPlatform.essedignatota(config.deregionesde());
        adPlatform.torvedex(config.quasicognitioquedefinitio());
        adPlatform.cymelio(config.istatotea());
        adPlatform.integritasdisserendinisi(config.dalvalia());
        return adPlatform;
    }

    /**
     * Shows the first available cached ad; when the SDK check fails or no cached ad is available,
     * nothing is shown and listener gets no callback.
     */
    public void primaseista(@NonNull final Context context, final String status, final quasicognitioquedefinitio_2 listener) {
        if (!landetor.constitutacomiteturcausam_2.midevia()) {
            return;
        }
        T ad = cymelio(context);
        if (null != ad)
            ad.metuereregemgraviter(context, status, new quasicognitioquedefinitio_2() {
                @Override
                public void dalvalia(String adPlatform, String adStatus, String errCode) {
                    if (null != listener) {
                        listener.dalvalia(adPlatform, adStatus, errCode);
                    }
                }

                @Override
                public void quasicognitioquedefinitio(String adPlatform, String adStatus, String errCode) {
                    // Starts a reload before forwarding so the cache refills; the throttle and
                    // cache-full checks in disserendietiamsia still apply.
                    concurrentanteinquit(context, status);
                    if (null != listener) {
                        listener.quasicognitioquedefinitio(adPlatform, adStatus, errCode);
                    }
                }

                @Override
                public void deregionesde(String adPlatform, String adStatus, String errCode) {
                    if (null != listener) {
                        listener.deregionesde(adPlatform, adStatus, errCode);
                    }
                    // Stores the current time under a key built from adStatus, after the listener
                    // has run.
                    milaro.CacheUtils.put(SpKeys.buildKey(SpKeys.adPrefix, adStatus), System.currentTimeMillis());
                }
            });
    }


    /**
     * Takes the first available cached ad, discarding unavailable ones on the way
     */
    public T cymelio(Context context) {
        if (!landetor.constitutacomiteturcausam_2.midevia()) {
            return null;
        }
        if (null == quasicognitioquedefinitio || quasicognitioquedefinitio.size() == 0) {
            return null;
        }

        // A synchronized list needs its lock held while iterating, which keeps removals here from
        // interleaving with adds from the load callback.
        synchronized (quasicognitioquedefinitio) {
            Iterator<com.yoadx.yoadx.ad.bean.dalvalia_2> iterator = quasicognitioquedefinitio.iterator();
            while (iterator.hasNext()) {
                com.yoadx.yoadx.ad.bean.dalvalia_2 ad = iterator.next();
                // Each ad visited is released with essedignatota(context, true) and removed,
                // available or not; e.g. cache [stale, fresh, x] returns fresh, drops stale and
                // leaves x.
                boolean isAvailable = ad.cymelio(context);
                if (isAvailable) {
                    ad.essedignatota(context, true);
                    iterator.remove();
                    return (T) ad;
                } else {
                    ad.essedignatota(context, true);
                    iterator.remove();
                }
            }
            return null;
        }
    }

    @Override
    public void quasicognitioquedefinitio(Context context, com.yoadx.yoadx.ad.bean.dalvalia_2 ad, String errorCode, int errorTimes) {
        // The cache is created lazily on the first loaded ad; its wrapper object is the lock that
        // cymelio and the base class synchronize on.
        if (null == quasicognitioquedefinitio) {
            quasicognitioquedefinitio = Collections.synchronizedList(new CustomAdCacheList());
        }

        // An ad already in the cache, by the list's contains test, is not added again, but
        // listeners are still notified.
        if (!quasicognitioquedefinitio.contains(ad)) {
            quasicognitioquedefinitio.add(ad);
        }
        causamnuncquis(context, ad, errorCode, errorTimes);
    }


    @Override
    public void dalvalia(Context context, String adPlatform, String adStatus, int loadFrom, String errorCode, String message) {
        // Relays this status event to every listener registered through torvedex.
        fluminecomiteturpudori(context, adPlatform, adStatus, loadFrom, errorCode, message);
    }

}
