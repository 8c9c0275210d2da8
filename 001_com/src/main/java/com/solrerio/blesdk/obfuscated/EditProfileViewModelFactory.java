/*
 * Builds EditProfileViewModel objects from two use-case providers. get and newPresenter both go
 * through the static newInstance, which calls each provider once, the update use case first, and
 * passes the results to the constructor. Every get therefore yields a new view model, while create
 * only wraps the providers in a factory.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModelFactory implements Factory<EditProfileViewModel> {
    private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

    private final Provider<GetUserUseCase> getUserUseCaseProvider;

    public EditProfileViewModelFactory(Provider<UpdateUserUseCase> updateUserUseCaseProvider, Provider<GetUserUseCase> getUserUseCaseProvider) {
        this.updateUserUseCaseProvider = updateUserUseCaseProvider;
        this.getUserUseCaseProvider = getUserUseCaseProvider;
    }

    /**
     * Takes providers rather than values, so the use cases are fetched at call time, not when the
     * factory is made.
     */
    public static EditProfileViewModel newInstance(Provider<UpdateUserUseCase> updateUserUseCaseProvider, Provider<GetUserUseCase> getUserUseCaseProvider) {
        return new EditProfileViewModel(updateUserUseCaseProvider.get(), getUserUseCaseProvider.get());
    }

    public static EditProfileViewModelFactory create(Provider<UpdateUserUseCase> updateUserUseCaseProvider, Provider<GetUserUseCase> getUserUseCaseProvider) {
        return new EditProfileViewModelFactory(updateUserUseCaseProvider, getUserUseCaseProvider);
    }

    public EditProfileViewModel newPresenter() {
        return newInstance(updateUserUseCaseProvider, getUserUseCaseProvider);
    }

    @Override
    public EditProfileViewModel get() {
        return newPresenter();
    }
}
