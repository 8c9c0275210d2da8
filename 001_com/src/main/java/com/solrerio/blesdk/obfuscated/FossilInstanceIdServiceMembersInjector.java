/*
 * Dagger members injector that assigns a SharedPreferencesManager to the instance-ID service's
 * sharedPrefs field, taking a value from its provider on each injectMembers call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.service.fcm.FossilFirebaseInstanceIDService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FossilInstanceIdServiceMembersInjector implements MembersInjector<FossilFirebaseInstanceIDService> {

    private Provider<SharedPreferencesManager> preferencesProvider;

    public FossilInstanceIdServiceMembersInjector(Provider<SharedPreferencesManager> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static setter usable without an injector instance. It writes the field directly and stores
     * whatever value is passed, null included.
     */
    public static void injectSharedPreferencesManager(FossilFirebaseInstanceIDService fossilFirebaseInstanceIDService, SharedPreferencesManager sharedPreferencesManager) {
        fossilFirebaseInstanceIDService.sharedPrefs = sharedPreferencesManager;
    }

    /**
     * The provider is called here, not in the constructor, so each injection gets the binding's
     * current value.
     */
    public void injectFields(FossilFirebaseInstanceIDService fossilFirebaseInstanceIDService) {
        injectSharedPreferencesManager(fossilFirebaseInstanceIDService, preferencesProvider.get());
    }

    @Override
    public void injectMembers(FossilFirebaseInstanceIDService fossilFirebaseInstanceIDService) {
        injectFields(fossilFirebaseInstanceIDService);
    }

}
