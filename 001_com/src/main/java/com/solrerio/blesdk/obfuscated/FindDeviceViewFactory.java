/*
 * Exposes FindDeviceModule's view as a Dagger Factory; get() and the static provider both read the
 * module's getter through the same null check.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FindDeviceModule's view to the graph.
 */
public final class FindDeviceViewFactory implements Factory<WatchSyncContract.View> {
    private final FindDeviceModule module;

    public FindDeviceViewFactory(FindDeviceModule module) {
        this.module = module;
    }

    @Override
    public WatchSyncContract.View get() {
        return provideViewNonNull(module);
    }

    public static FindDeviceViewFactory create(FindDeviceModule module) {
        return new FindDeviceViewFactory(module);
    }

    /**
     * Throws a NullPointerException carrying this message if the module's view is null, instead of
     * handing null into the graph.
     */
    public static WatchSyncContract.View provideViewNonNull(FindDeviceModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
