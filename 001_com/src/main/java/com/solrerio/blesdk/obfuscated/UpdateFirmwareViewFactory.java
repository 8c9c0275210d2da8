package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * All entry points funnel into provideNonNullUpdateFirmwareView. The holder is reread on every
 * call and nothing is cached.
 */
public final class UpdateFirmwareViewFactory implements Factory<UpdateFirmwareContract.View2> {
    private ViewProvidersHolder module;

    @Override
    public UpdateFirmwareContract.View2 get() {
        return createUpdateFirmwareView();
    }

    public static UpdateFirmwareContract.View2 provideUpdateFirmwareView(ViewProvidersHolder module) {
        return provideNonNullUpdateFirmwareView(module);
    }

    public UpdateFirmwareContract.View2 createUpdateFirmwareView() {
        return provideUpdateFirmwareView(module);
    }

    public static UpdateFirmwareContract.View2 provideNonNullUpdateFirmwareView(ViewProvidersHolder module) {
        // The holder's view is handed to Preconditions.checkNotNull with the non-@Nullable provider message.
        return Preconditions.checkNotNull(
                module.getUpdateFirmwareView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
