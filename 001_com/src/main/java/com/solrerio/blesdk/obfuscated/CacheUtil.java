/*
 * Keeps one static CacheStore of string key-value pairs and copies it into the BitmapCache
 * singleton on demand; clearCache empties both, while the lookup, flag and file-name helpers touch
 * only the store or the given path.
 */
package com.solrerio.blesdk.obfuscated;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public class CacheUtil {
    private static CacheStore store = new CacheStore();

    // Copies every stored entry into the cache, replacing keys that are already present.
    public static void syncCache() {
        if (store != null && store.getAll() != null) {
            BitmapCache bitmapCache = BitmapCache.getInstance();
            for (Map.Entry next : store.getAll().entrySet()) {
                if (bitmapCache.contains((String)next.getKey())) {
                    bitmapCache.remove((String)next.getKey());
                }
                bitmapCache.put((String)next.getKey(), (String)next.getValue());
            }
        }
    }

    public static void clearCache() {
        store.clear();
        BitmapCache.getInstance().clearCache();
    }

    public static String getCachedValue(String key) {
        return store.getValue(key);
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // Takes the text after the last separator: "/data/logs/a.txt" gives "a.txt", and a path
        // with no separator gives lastIndexOf -1, so substring(0) returns it whole.
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    public static void putFlag(String key, boolean flag) {
        store.putFlag(key, flag);
    }
}
