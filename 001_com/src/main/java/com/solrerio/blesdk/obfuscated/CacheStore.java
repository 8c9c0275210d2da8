package com.solrerio.blesdk.obfuscated;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that CacheUtil keeps, by key; a flag is kept as "true" or "false".
 */
public final class CacheStore {
    private final Map<String, String> values = new HashMap<>();

    public synchronized Map<String, String> getAll() {
        return new HashMap<>(values);
    }

    public synchronized String getValue(String key) {
        return values.get(key);
    }

    public synchronized void putFlag(String key, boolean flag) {
        values.put(key, String.valueOf(flag));
    }

    public synchronized void clear() {
        values.clear();
    }
}
