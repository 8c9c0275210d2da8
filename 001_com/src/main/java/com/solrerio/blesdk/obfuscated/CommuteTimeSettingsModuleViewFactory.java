/*
 * Supplies the settings-screen view from CommuteTimeSettingsModule. get passes through createView
 * and provideView to provideViewChecked, which returns module.getView() after Dagger's null check.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;

public final class CommuteTimeSettingsModuleViewFactory implements dagger.internal.Factory<com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View> {
    private CommuteTimeSettingsModule module;

    public CommuteTimeSettingsModuleViewFactory(CommuteTimeSettingsModule module) {
        this.module = module;
    }

    @java.lang.Override()
    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View get() {
        return createView();
    }

    public com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View createView() {
        return provideView(module);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View provideView(
CommuteTimeSettingsModule module) {
        return provideViewChecked(module);
    }

    public static com.solrerio.blesdk.obfuscated.CommuteTimeSettingsContract.View provideViewChecked(
CommuteTimeSettingsModule module) {
        // Throws NullPointerException with the given message if the view is null, so this factory
        // never hands out null.
        return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
