package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Dagger factory that returns the module's view on every get().
 */
public final class UpdateFirmwareModuleProvideViewFactory implements Factory<ExploreContract2.ExploreView> {
    private final UpdateFirmwareModule module;

    public UpdateFirmwareModuleProvideViewFactory(UpdateFirmwareModule module) {
        this.module = module;
    }

    @Override
    public ExploreContract2.ExploreView get() {
        return provideInstance();
    }

    public ExploreContract2.ExploreView provideInstance() {
        return provideView(module);
    }

    public static ExploreContract2.ExploreView provideView(UpdateFirmwareModule instance) {
        return provideViewNonNull(instance);
    }

    public static ExploreContract2.ExploreView provideViewNonNull(UpdateFirmwareModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
