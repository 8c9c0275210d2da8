/*
 * Provides the ActivityBestContract.ActivityBestView from a ViewProvidersHolder. get() chains
 * through createProfileView and provideProfileView to provideNonNullProfileView, which reads
 * getProfileView(). The holder rejects null at construction and keeps the view final, so each
 * get() on one factory returns the same instance.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileViewFactory implements Factory<ActivityBestContract.ActivityBestView> {
    private ViewProvidersHolder module;

    public ProfileViewFactory(ViewProvidersHolder module) {
        this.module = module;
    }

    @Override
    public ActivityBestContract.ActivityBestView get() {
        return createProfileView();
    }

    public static ActivityBestContract.ActivityBestView provideProfileView(ViewProvidersHolder module) {
        return provideNonNullProfileView(module);
    }

    public ActivityBestContract.ActivityBestView createProfileView() {
        return provideProfileView(module);
    }

    public static ActivityBestContract.ActivityBestView provideNonNullProfileView(ViewProvidersHolder module) {
        // The holder's view goes through Preconditions.checkNotNull with the message for a non-@Nullable provider
        // method.
        return Preconditions.checkNotNull(module.getProfileView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
