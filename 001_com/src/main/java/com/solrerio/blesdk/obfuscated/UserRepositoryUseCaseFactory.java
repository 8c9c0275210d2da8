/*
 * Dagger factory that builds an UpdateUserUseCase on each get(), from the user repository its
 * provider returns at that moment.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryUseCaseFactory implements Factory {
    private final Provider<UserRepository> mUserRepositoryProvider;


    public UserRepositoryUseCaseFactory(Provider<UserRepository> userRepository) {
        mUserRepositoryProvider = userRepository;
    }

    /**
     * Queries the provider on every call, so no UpdateUserUseCase or repository is cached here.
     */
    public static UpdateUserUseCase create(Provider<UserRepository> userRepository) {
        return new UpdateUserUseCase(userRepository.get());
    }

    public static UserRepositoryUseCaseFactory newInstance(Provider<UserRepository> userRepository) {
        return new UserRepositoryUseCaseFactory(userRepository);
    }

    public UpdateUserUseCase createUseCase() {
        return create(mUserRepositoryProvider);
    }

    @Override
    public Object get() {
        return createUseCase();
    }
}
