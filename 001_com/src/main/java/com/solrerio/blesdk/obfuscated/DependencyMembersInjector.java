/*
 * Dagger members injector that fills a UserUtils instance's shared-preferences field with whatever
 * its provider returns on each injectMembers call.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DependencyMembersInjector implements MembersInjector<UserUtils> {
    private Provider<SharedPreferencesManager> dependencyProvider;

    public DependencyMembersInjector(Provider<SharedPreferencesManager> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Assigns the field directly, so mSharePrefs must be accessible from this package.
     */
    public static void setDependency(UserUtils instance, SharedPreferencesManager dependency) {
        instance.mSharePrefs = dependency;
    }

    @Override
    public void injectMembers(UserUtils instance) {
        injectDependency(instance);
    }

    /**
     * Calls the provider's get on every injection, so whether the same manager is reused is
     * decided by the provider.
     */
    public void injectDependency(UserUtils instance) {
        setDependency(instance, dependencyProvider.get());
    }
}
