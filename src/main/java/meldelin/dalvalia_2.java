/*
 * comiteturenimipsum must set the loader before deregionesde sends a request; isLoading answers
 * false while no loader is set.
 */
package meldelin;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * One AdMob native unit: the loader built for it and its requests.
 */
public class dalvalia_2 {
    private AdLoader loader;

    public void comiteturenimipsum(AdLoader loader) {
        this.loader = loader;
    }

    public void deregionesde(AdRequest request) {
        loader.loadAd(request);
    }

    boolean isLoading() {
        return loader != null && loader.isLoading();
    }
}
