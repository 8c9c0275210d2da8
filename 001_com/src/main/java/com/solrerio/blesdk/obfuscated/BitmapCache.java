package com.solrerio.blesdk.obfuscated;

import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * The images loaded in this process, by key (an image's url). CacheUtil also copies its stored
 * values in; get only answers with images.
 */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final Map<String, Object> entries = new HashMap<>();

    private BitmapCache() {}

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public synchronized BitmapDrawable get(String key) {
        Object value = entries.get(key);
        return value instanceof BitmapDrawable ? (BitmapDrawable) value : null;
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized boolean contains(String key) {
        return entries.containsKey(key);
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }

    public synchronized void clearCache() {
        entries.clear();
    }
}
