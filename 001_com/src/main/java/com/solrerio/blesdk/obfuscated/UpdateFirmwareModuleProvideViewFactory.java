/*
 * get passes through provideInstance and provideView to provideViewNonNull. That method reads
 * UpdateFirmwareModule.view and rejects null with a NullPointerException carrying the Dagger
 * message. The module's constructor accepts a null view, so a missing view surfaces at the first
 * get, not when the module is built.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Dagger factory that returns the module's view on every get().
 */
public final class UpdateFirmwareModuleProvideViewFactory implements Factory<OtaUpdateFirmwareContract.ExploreView> {
    private final UpdateFirmwareModule module;

    public UpdateFirmwareModuleProvideViewFactory(UpdateFirmwareModule module) {
        this.module = module;
    }

    @Override
    public OtaUpdateFirmwareContract.ExploreView get() {
        return provideInstance();
    }

    public OtaUpdateFirmwareContract.ExploreView provideInstance() {
        return provideView(module);
    }

    public static OtaUpdateFirmwareContract.ExploreView provideView(UpdateFirmwareModule instance) {
        return provideViewNonNull(instance);
    }

    public static OtaUpdateFirmwareContract.ExploreView provideViewNonNull(UpdateFirmwareModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
