/*
 * Sets the use case and shared preferences fields of a TimeTickReceiver, both from providers
 * through injectMembers or singly through static setters that take ready instances.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTickReceiverMembersInjector implements MembersInjector<TimeTickReceiver> {
    private Provider<DstChangeUseCase> dstChangeUseCaseProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public TimeTickReceiverMembersInjector(Provider<DstChangeUseCase> dstChangeUseCaseProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.dstChangeUseCaseProvider = dstChangeUseCaseProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * These setters bypass the providers and assign exactly the instance passed in.
     */
    public static void setDstChangeUseCase(TimeTickReceiver timeTickReceiver, DstChangeUseCase dstChangeUseCase) {
        timeTickReceiver.mDstChangeUseCase = dstChangeUseCase;
    }

    public static void setMSharedPreferencesManager(TimeTickReceiver timeTickReceiver, SharedPreferencesManager sharedPreferencesManager) {
        timeTickReceiver.mSharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void injectMembers(TimeTickReceiver timeTickReceiver) {
        injectFields(timeTickReceiver);
    }

    /**
     * Each call invokes get() once per provider, preferences first, so the receiver holds whatever
     * instances the providers return at that moment.
     */
    public void injectFields(TimeTickReceiver timeTickReceiver) {
        timeTickReceiver.mSharedPreferencesManager = this.mSharedPreferencesManagerProvider.get();
        timeTickReceiver.mDstChangeUseCase = this.dstChangeUseCaseProvider.get();
    }
}
