/*
 * Supplies the ProfileSetupView held by a ProfileSetupViewModule. get, provideInstance and
 * provideView all lead to provideViewNonNull, which reads the module's view each time.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileSetupViewFactory implements Factory<ProfileSetupContract.ProfileSetupView> {
    private final ProfileSetupViewModule module;

    public ProfileSetupViewFactory(ProfileSetupViewModule module) {
        this.module = module;
    }

    @Override
    public ProfileSetupContract.ProfileSetupView get() {
        return provideInstance();
    }

    public ProfileSetupContract.ProfileSetupView provideInstance() {
        return provideView(module);
    }

    public static ProfileSetupContract.ProfileSetupView provideView(ProfileSetupViewModule instance) {
        return provideViewNonNull(instance);
    }

    public static ProfileSetupContract.ProfileSetupView provideViewNonNull(ProfileSetupViewModule instance) {
        // A null view stored in the module fails here with a NullPointerException carrying this
        // message, instead of reaching the presenter.
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
