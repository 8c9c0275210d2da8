/*
 * Dagger factory that builds a new GetUserUseCase on each get(), taking the user repository from
 * its provider at that time.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUseCaseFactory implements Factory {
    private final Provider<UserRepository> mUserRepositoryProvider;


    public GetUserUseCaseFactory(Provider<UserRepository> userRepository) {
        mUserRepositoryProvider = userRepository;
    }

    /**
     * Calls userRepository.get() on every invocation. No instance is cached.
     */
    public static GetUserUseCase create(Provider<UserRepository> userRepository) {
        return new GetUserUseCase(userRepository.get());
    }

    public static GetUserUseCaseFactory newInstance(Provider<UserRepository> userRepository) {
        return new GetUserUseCaseFactory(userRepository);
    }

    public GetUserUseCase createGetUserUseCase() {
        return create(mUserRepositoryProvider);
    }

    @Override
    public Object get() {
        return createGetUserUseCase();
    }
}
