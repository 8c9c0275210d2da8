package com.solrerio.blesdk.obfuscated;

/**
 * Module that MicroAppsFragment hands the component with itself as the micro-app view.
 */
public final class MicroAppsModule {
    private final MicroAppContract.View2 view;

    public MicroAppsModule(MicroAppContract.View2 view) {
        this.view = view;
    }
}
