/* Stand-in for Firebase Analytics (firebase-analytics, not served by any registry): only the members the app calls */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what the app reports (user id, user properties, events) on this machine; nothing is sent
 * anywhere. While collection is off, nothing is kept.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean enabled = true;
    private String userId;
    private final Map<String, String> userProperties = new HashMap<>();
    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setUserId(String id) {
        if (enabled) {
            userId = id;
        }
    }

    public synchronized void setUserProperty(String name, String value) {
        if (enabled) {
            userProperties.put(name, value);
        }
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (enabled) {
            events.add(name);
        }
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
