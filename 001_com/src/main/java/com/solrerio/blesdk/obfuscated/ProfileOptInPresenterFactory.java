/*
 * Builds the opt-in presenter for Dagger. get() pulls the view, the update-user use case and the
 * user repository from their providers, constructs a new presenter, and only then binds it to its
 * view through the members injector.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileOptInPresenterFactory implements Factory<ProfileOptInPresenter> {
    private Provider<ProfileOptInContract.ProfileOptInView> viewProvider;
    private Provider<UpdateUserUseCase> updateUserProvider;
    private Provider<UserRepository> userRepositoryProvider;

    public ProfileOptInPresenterFactory(Provider<ProfileOptInContract.ProfileOptInView> viewProvider, Provider<UpdateUserUseCase> updateUserProvider, Provider<UserRepository> userRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.updateUserProvider = updateUserProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ProfileOptInPresenter create(ProfileOptInContract.ProfileOptInView view, UpdateUserUseCase updateUser, UserRepository userRepository) {
        return new ProfileOptInPresenter(view, updateUser, userRepository);
    }

    @Override
    public ProfileOptInPresenter get() {
        ProfileOptInPresenter presenter = create(viewProvider.get(), updateUserProvider.get(), userRepositoryProvider.get());
        // Binding runs after construction, so the presenter is complete before it attaches to its
        // view. Each get() returns a new presenter that is already bound.
        ProfileOptInPresenterMembersInjector.injectFields(presenter);
        return presenter;
    }
}
