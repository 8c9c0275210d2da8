package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DependencyMembersInjector implements MembersInjector<HappyUserChecker> {
    private Provider<SharedPreferencesManager> dependencyProvider;

    /**
     * Assigns the field directly, so sharePrefs must be accessible from this package.
     */
    public static void setDependency(HappyUserChecker instance, SharedPreferencesManager dependency) {
        instance.sharePrefs = dependency;
    }

    @Override
    public void injectMembers(HappyUserChecker instance) {
        injectDependency(instance);
    }

    public void injectDependency(HappyUserChecker instance) {
        // Takes a fresh value from the provider on every injection.
        setDependency(instance, dependencyProvider.get());
    }
}
