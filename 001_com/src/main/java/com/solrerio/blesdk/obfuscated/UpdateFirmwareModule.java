package com.solrerio.blesdk.obfuscated;

/**
 * Holds the given view so UpdateFirmwareModuleProvideViewFactory can provide it.
 */
public final class UpdateFirmwareModule {

    private final ExploreContract2.ExploreView mView;


    public UpdateFirmwareModule(ExploreContract2.ExploreView mView) {
        this.mView = mView;
    }

    public final ExploreContract2.ExploreView view() {
        return mView;
    }
}
