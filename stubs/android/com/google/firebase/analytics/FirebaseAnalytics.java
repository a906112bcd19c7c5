// Stand-in for Firebase Analytics, which needs google-services values that this build does not
// have: it keeps what is logged (events with their parameters, user properties, the user id) so
// that it can be read back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Logged events, in order: the name and its parameters. */
    public final List<Map.Entry<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());
    public volatile String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an event. */
    public void dalvalia(String name, Bundle params) {
        events.add(new java.util.AbstractMap.SimpleEntry<>(name, params));
    }

    /** Sets a user property. */
    public void deregionesde(String name, String value) {
        userProperties.put(name, value);
    }

    /** Sets the user id. */
    public void quasicognitioquedefinitio(String id) {
        userId = id;
    }
}
