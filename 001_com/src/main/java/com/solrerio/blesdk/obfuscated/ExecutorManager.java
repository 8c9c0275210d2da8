/*
 * Holds a fixed-size thread pool; each init() call replaces the static instance with a new manager
 * and a new pool.
 */
package com.solrerio.blesdk.obfuscated;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {
    private final String TAG = ExecutorManager.class.getName();
    /**
     * The pool has 1 thread when Build.MANUFACTURER equals the listed string, ignoring case, and 5
     * threads otherwise.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(Build.MANUFACTURER.equalsIgnoreCase("huawei") ? 1 : 5);
    private static ExecutorManager instance;

    private ExecutorManager() {
    }

    public static void init() {
        instance = new ExecutorManager();
    }
}
