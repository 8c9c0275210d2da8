/*
 * Owns three pools that callers choose by the kind of work; getExecutor hands out the same
 * background pool as an ExecutorService.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: network calls, disk IO, and other background work.
 */
public class AppExecutors {
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    /**
     * A single thread, so disk tasks run one at a time in the order they were submitted.
     */
    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    public Executor networkIO() {
        return networkIO;
    }

    public Executor ioExecutor() {
        return ioExecutor;
    }

    public Executor backgroundExecutor() {
        return backgroundExecutor;
    }

    public ExecutorService getExecutor() {
        return backgroundExecutor;
    }
}
