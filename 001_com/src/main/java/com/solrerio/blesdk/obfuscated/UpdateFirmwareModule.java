package com.solrerio.blesdk.obfuscated;

/**
 * Holds the given view so UpdateFirmwareModuleProvideViewFactory can provide it.
 */
public final class UpdateFirmwareModule {

    private final OtaUpdateFirmwareContract.ExploreView mView;


    public UpdateFirmwareModule(OtaUpdateFirmwareContract.ExploreView mView) {
        this.mView = mView;
    }

    public final OtaUpdateFirmwareContract.ExploreView view() {
        return mView;
    }
}
