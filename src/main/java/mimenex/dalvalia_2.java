/*
 * Holds the shared state for one ad type: the platforms built from remote config, the cache of
 * loaded ads and the registered listeners. Construction builds the platform list through
 * enimiustuset. That method calls the subclass's midevia for each config entry and registers once
 * for config changes, which rebuild the list through esttesteregiones. disserendietiamsia is the
 * gate a load must pass: an SDK check, a 500 ms throttle and a cache-full limit read from config.
 * Listener fan-out always iterates a copy of the listener list.
 */
package mimenex;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class dalvalia_2<T extends com.yoadx.yoadx.ad.bean.dalvalia_2> {

    /**
     * Listeners added by torvedex; null until the first registration.
     */
    public List<quodnondesciscendi.dalvalia_2> dalvalia;
    /**
     * Cache of loaded ads, filled by the subclass's load callback; null means no ad has arrived
     * yet.
     */
    public List<com.yoadx.yoadx.ad.bean.dalvalia_2> quasicognitioquedefinitio;
    /**
     * Ad type code from the subclass; selects which config list comiteturenimipsum returns.
     */
    private int cognitioqueenimsevere;
    /**
     * Keeps the config-change registration in enimiustuset to at most one per instance.
     */
    private boolean configListenerRegistered;
    /**
     * Time of the last load request
     */
    long istatotea;
    /**
     * Platforms built from config; stays null until enimiustuset gets past its SDK check.
     */
    List<sensumcomiteturesse.dalvalia_2> deregionesde;

    dalvalia_2(int cognitioqueenimsevere) {
        this.cognitioqueenimsevere = cognitioqueenimsevere;
        // Runs the abstract midevia before the subclass's own field initializers have run, so
        // midevia must not depend on subclass instance fields.
        enimiustuset();
    }


    /**
     * Drops unavailable cached ads and tells whether the cache is full
     */
    private boolean deregionesde(Context context) {
        if (null == quasicognitioquedefinitio || quasicognitioquedefinitio.size() == 0) {
            return false;
        }
        synchronized (quasicognitioquedefinitio) {
            int size = 0;
            Iterator<com.yoadx.yoadx.ad.bean.dalvalia_2> iterator = quasicognitioquedefinitio.iterator();
            while (iterator.hasNext()) {
                com.yoadx.yoadx.ad.bean.dalvalia_2 ad = iterator.next();
                // Unavailable ads are released with false and removed; only available ads whose
                // causamnuncquis() is 100001 count toward the limit.
                if (!ad.cymelio(context)) {
                    ad.essedignatota(context, false);
                    iterator.remove();
                } else if (ad.causamnuncquis() == 100001) {
                    size++;
                }
            }
            // Full once the counted ads reach the configured maximum, e.g. 3 counted with a
            // maximum of 3 gives true and blocks a new load.
            return size >= istatotea();
        }
    }

    void causamnuncquis(Context context, com.yoadx.yoadx.ad.bean.dalvalia_2 ad, String str, int i) {
        if (null == dalvalia) {
            return;
        }
        // Iterating a copy lets a listener register during the callback without disturbing this
        // loop.
        for (quodnondesciscendi.dalvalia_2 listener : new CopyOnWriteArrayList<>(dalvalia)) {
            listener.quasicognitioquedefinitio(context, ad, str, i);
        }
    }

    void fluminecomiteturpudori(Context context, String adPlatform, String adStatus, int loadfrom, String responseTime, String errorCode) {
        if (null == dalvalia) {
            return;
        }
        for (quodnondesciscendi.dalvalia_2 listener : new CopyOnWriteArrayList<>(dalvalia)) {
            listener.dalvalia(context, adPlatform, adStatus, loadfrom, responseTime, errorCode);
        }
    }

    public abstract sensumcomiteturesse.dalvalia_2 midevia(sineeacausam.dalvalia_2 config);

    /**
     * Whether a new load may start
     */
    public boolean disserendietiamsia(Context context) {
        if (!landetor.constitutacomiteturcausam_2.midevia()) {
            new StringBuilder().append(getClass().getName())
                    .append(" oadAd not Available with YoadxLibSdk.isAdAvailable is false");
            return false;
        }
        // A missing or empty list is rebuilt first, so config that arrived after construction is
        // used on the next load.
        if (deregionesde == null || deregionesde.size() == 0) {
            enimiustuset();
        }
        if (null == deregionesde) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with AdPlatformList is null");
            return false;
        }

        // Rejects a start within 500 ms of the last one, e.g. last at t=10000 and now t=10300
        // gives 300 < 500, so false.
        if (System.currentTimeMillis() - istatotea < 500) {
            new StringBuilder().append(getClass().getName()).append(" loadAd not Available with request ad frequently");
            return false;
        }

        // This call also prunes unavailable cached ads before it answers.
        if (deregionesde(context)) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available isOutCacheSize");
            return false;
        }

        return true;
    }

    public void enimiustuset() {
        if (!landetor.constitutacomiteturcausam_2.midevia()) {
            return;
        }
        // Builds only when the list is missing or empty; a non-empty list is left to
        // esttesteregiones.
        if (deregionesde == null || deregionesde.size() == 0) {
            // Assigned before the config check, so with no config the list still becomes non-null
            // and empty.
            deregionesde = new CopyOnWriteArrayList<>();

            List<sineeacausam.dalvalia_2> configList = comiteturenimipsum(cognitioqueenimsevere);
            if (configList == null || configList.size() == 0) {
                return;
            }
            for (sineeacausam.dalvalia_2 config : configList) {
                sensumcomiteturesse.dalvalia_2 adPlatform = midevia(config);
                // contains uses the platform's equals, so a platform equal to one already added is
                // skipped.
                if (null != adPlatform && !deregionesde.contains(adPlatform)) {
                    deregionesde.add(adPlatform);
                }
            }
        }

        // Refresh the platform list when the remote config changes
        if (!configListenerRegistered) {
            configListenerRegistered = true;
            // Each config change notification rebuilds the list through esttesteregiones.
            ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().cymelio(new rerumenimphysicis.cognitioqueenimsevere_2<sineeacausam.cognitioqueenimsevere_2>() {

                @Override
                public void dalvalia(sineeacausam.cognitioqueenimsevere_2... remoteConfigs) {
                    dalvalia_2.this.esttesteregiones();
                }
            });
        }
    }

    /**
     * Rebuilds the platform list from the config, keeping existing platforms with the same unit id
     */
    public void esttesteregiones() {
        List<sineeacausam.dalvalia_2> configList = comiteturenimipsum(cognitioqueenimsevere);
        if (null == configList || configList.size() == 0) {
            return;
        }
        ArrayList<sensumcomiteturesse.dalvalia_2> newAdPlatformList = new ArrayList<>();
        for (sineeacausam.dalvalia_2 config : configList) {
            sensumcomiteturesse.dalvalia_2 adPlatform = midevia(config);
            if (null != adPlatform && !newAdPlatformList.contains(adPlatform)) {
                newAdPlatformList.add(adPlatform);
            }
        }

        int equalNum = 0;
        // Each old platform replaces the first new one with an equal deregionesde() value, so
        // existing instances survive; e.g. old [A,B], new [A',C] with A' matching A gives [C,A]
        // and equalNum 1.
        for (sensumcomiteturesse.dalvalia_2 oldAdPlatform : deregionesde) {
            for (sensumcomiteturesse.dalvalia_2 newAdPlatform : newAdPlatformList) {
                if (newAdPlatform.deregionesde().equals(oldAdPlatform.deregionesde())) {
                    // The loop breaks right after this remove and add, so the for-each over
                    // newAdPlatformList never continues over the changed list.
                    newAdPlatformList.remove(newAdPlatform);
                    newAdPlatformList.add(oldAdPlatform);
                    //Found the same
                    equalNum++;
                    break;
                }
            }
        }
        // Nothing changed
        if (equalNum == newAdPlatformList.size() && equalNum == deregionesde.size()) {
            return;
        }

        // Cleared and refilled in place, so code holding this list sees the change, while a load
        // iterating a snapshot copy does not.
        deregionesde.clear();
        deregionesde.addAll(newAdPlatformList);
    }

    /**
     * Tells whether any cached ad is available, releasing with false and removing each unavailable
     * ad found before the first available one.
     */
    public boolean constitutacomiteturcausam(@NonNull Context context) {

        if (null == quasicognitioquedefinitio || quasicognitioquedefinitio.size() == 0) {
            return false;
        }
        Iterator<com.yoadx.yoadx.ad.bean.dalvalia_2> iterator = quasicognitioquedefinitio.iterator();
        while (iterator.hasNext()) {
            com.yoadx.yoadx.ad.bean.dalvalia_2 ad = iterator.next();
            boolean isAvailable = ad.cymelio(context);
            if (isAvailable) {
                return true;
            } else {
                ad.essedignatota(context, false);
                iterator.remove();
            }
        }
        return false;
    }

    /**
     * Releases ad with the given flag and removes it, but only when the cache is non-empty;
     * essedignatota is called even if ad is not in the cache.
     */
    public void integritasdisserendinisi(Context context, com.yoadx.yoadx.ad.bean.dalvalia_2 ad, boolean availble) {
        if (null == quasicognitioquedefinitio || quasicognitioquedefinitio.size() == 0) {
            return;
        }
        synchronized (quasicognitioquedefinitio) {
            // Checked again under the lock because the size test above ran unlocked.
            if (quasicognitioquedefinitio.size() > 0) {
                ad.essedignatota(context, availble);
                quasicognitioquedefinitio.remove(ad);
            }
        }
    }

    /**
     * Maximum Caching Times
     */
    public int istatotea() {
        // Read from config on each call, so a config change alters the cache limit without
        // rebuilding anything.
        return ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum()
                .dalvalia();
    }

    /**
     * Get ad config
     *
     * @return config list for the ad type, or null
     */
    public List<sineeacausam.dalvalia_2> comiteturenimipsum(int cognitioqueenimsevere) {
        List<sineeacausam.dalvalia_2> configList = null;
        // Codes without a case give null, as does a config getter returning null, and callers
        // treat that like an empty list.
        switch (cognitioqueenimsevere) {
            case 100000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().quasicognitioquedefinitio();
                break;
            case 110000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().disserendietiamsia();
                break;
            case 700000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().comiteturenimipsum();
                break;

            case 300000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().fluminecomiteturpudori();
                break;

            case 200000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().deregionesde();
                break;

            case 150000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().constitutacomiteturcausam();
                break;

            case 140000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().istatotea();
                break;
            case 400000:
                configList = ipsumconsecteturnulla.dalvalia_2.disserendietiamsia().comiteturenimipsum().enimiustuset();
                break;
        }
        return configList;
    }

    public void torvedex(quodnondesciscendi.dalvalia_2 listener) {
        if(null==dalvalia){
            dalvalia = Collections.synchronizedList(new ArrayList<quodnondesciscendi.dalvalia_2>());
        }
        synchronized (dalvalia){
            // The contains check and the add share one lock, so concurrent registrations of the
            // same listener add it only once.
            if (dalvalia.contains(listener)) {
                return;
            }
            dalvalia.add(listener);
        }
    }
}
