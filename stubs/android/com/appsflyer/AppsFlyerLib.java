// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): its init would reach the network.
// Events are kept in memory; with no AppsFlyer server here, start() tells the listener that
// conversion data failed.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> events = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
        if (listener != null) {
            listener.onConversionDataFail("no AppsFlyer server");
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        synchronized (events) {
            events.add(eventName);
        }
    }
}
