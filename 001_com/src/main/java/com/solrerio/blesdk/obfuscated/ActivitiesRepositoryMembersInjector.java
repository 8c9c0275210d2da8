/*
 * Dagger members injector that sets the activitiesRepository field of a BackgroundSyncThread from
 * a provider. The untyped injectMembers casts its argument and hands it to the typed overload.
 * That overload asks the provider for a value on every call, so a second injection may store a
 * different repository instance unless the provider caches.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.ActivitiesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesRepositoryMembersInjector implements MembersInjector {

    public static void injectActivitiesRepository(BackgroundSyncThread backgroundSyncThread, ActivitiesRepository activitiesRepository) {
        backgroundSyncThread.activitiesRepository = activitiesRepository;
    }

    public void injectMembers(BackgroundSyncThread backgroundSyncThread) {
        injectActivitiesRepository(backgroundSyncThread, this.activitiesRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object o) {
        // An argument that is not a BackgroundSyncThread fails here with a ClassCastException
        // before any field is set.
        injectMembers((BackgroundSyncThread) o);
    }

    /**
     * This provider is only resolved inside injectMembers, not when the injector is built.
     */
    private Provider<ActivitiesRepository> activitiesRepositoryProvider;

    public ActivitiesRepositoryMembersInjector(Provider<ActivitiesRepository> activitiesRepositoryProvider) {
        this.activitiesRepositoryProvider = activitiesRepositoryProvider;
    }
}
