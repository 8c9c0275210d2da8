/*
 * Supplies the UpdateFirmwareContract.View held by a ViewProvidersHolder. get() goes through
 * createUpdateFirmwareView and the static provideUpdateFirmwareView to
 * provideNonNullUpdateFirmwareView, which reads getUpdateFirmwareView(). The holder refuses null
 * and stores the view in a final field, so repeated calls on one factory return the same object.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class UpdateFirmwareViewFactory implements Factory<UpdateFirmwareContract.View> {
    private ViewProvidersHolder module;

    public UpdateFirmwareViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public UpdateFirmwareContract.View get() {
        return createUpdateFirmwareView();
    }

    public static UpdateFirmwareContract.View provideUpdateFirmwareView(ViewProvidersHolder module) {
        return provideNonNullUpdateFirmwareView(module);
    }

    public UpdateFirmwareContract.View createUpdateFirmwareView() {
        return provideUpdateFirmwareView(module);
    }

    public static UpdateFirmwareContract.View provideNonNullUpdateFirmwareView(ViewProvidersHolder module) {
        // The holder's view is handed to Preconditions.checkNotNull with the non-@Nullable provider message.
        return Preconditions.checkNotNull(
                module.getUpdateFirmwareView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
