/*
 * Wraps the opt-in module as a Dagger factory for the view. Each get() asks the module again and
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileOptInModuleViewFactory implements Factory<ProfileOptInContract.ProfileOptInView> {
    private ProfileOptInModule module;

    public ProfileOptInModuleViewFactory(ProfileOptInModule profileOptInModule) {
        this.module = profileOptInModule;
    }

    public static ProfileOptInContract.ProfileOptInView provideView(ProfileOptInModule profileOptInModule) {
        return Preconditions.checkNotNull(profileOptInModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileOptInContract.ProfileOptInView get() {
        return provideView(this.module);
    }
}
