package com.solrerio.blesdk.obfuscated;

/**
 * Module that MicroAppsFragment hands the component with itself as the micro-app view.
 */
public final class MicroAppPresenterModule {
    private final MicroAppContract.View2 view;

    public MicroAppPresenterModule(MicroAppContract.View2 view) {
        this.view = view;
    }
}
