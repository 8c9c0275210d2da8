/*
 * Sets the UserRepository field of a NetworkChangedReceiver from a stored Provider, with
 * injectMembers casting its argument and delegating to injectFields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.receiver.NetworkChangedReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangedReceiverMembersInjector implements MembersInjector {
    private Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Leaves the provider null, so an instance made this way can only set the field through the
     * static setter, because injectFields calls get() on the provider.
     */
    public NetworkChangedReceiverMembersInjector() {
    }

    public NetworkChangedReceiverMembersInjector(Provider<UserRepository> userRepositoryProvider) {
        this.mUserRepositoryProvider = userRepositoryProvider;
    }

    public static void injectUserRepository(NetworkChangedReceiver networkChangedReceiver, UserRepository userRepository) {
        networkChangedReceiver.mUserRepository = userRepository;
    }

    public void injectFields(NetworkChangedReceiver networkChangedReceiver) {
        injectUserRepository(networkChangedReceiver, this.mUserRepositoryProvider.get());
    }

    @Override
    public void injectMembers(Object obj) {
        injectFields((NetworkChangedReceiver) obj);
    }
}
