/*
 * Factory that supplies the module's CommuteAddressContract.View. get, createView and provideView
 * each forward one step, until provideViewChecked reads module.getView() and passes it through
 * Dagger's Preconditions.checkNotNull.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;

public final class CommuteTimeSettingsDefaultAddressModuleViewFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.CommuteAddressContract.View> {
    private final CommuteTimeSettingsDefaultAddressModule module;

    public CommuteTimeSettingsDefaultAddressModuleViewFactory(CommuteTimeSettingsDefaultAddressModule module) {
        this.module = module;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.CommuteAddressContract.View get() {
        return createView();
    }

    public com.solrerio.blesdk.obfuscated.CommuteAddressContract.View createView() {
        return provideView(module);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteAddressContract.View provideView(
CommuteTimeSettingsDefaultAddressModule module) {
        return provideViewChecked(module);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteAddressContract.View provideViewChecked(
CommuteTimeSettingsDefaultAddressModule module) {
        // A null view throws NullPointerException carrying this message instead of being passed
        // on. A null module fails earlier, at the getView call.
        return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
