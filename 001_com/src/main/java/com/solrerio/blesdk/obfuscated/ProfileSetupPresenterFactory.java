/*
 * Builds a ProfileSetupPresenter in two stages. First the constructor receives the view, the
 * recommended-goal use case and the user repository. Then four more dependencies are written into
 * fields through ProfileSetupPresenterMembersInjector, and initPresenter calls bindView. get and
 * createInstance build a new presenter per call and pull every dependency from its provider at
 * that moment. newInstance covers only the constructor stage.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSetupPresenterFactory implements Factory<ProfileSetupPresenter> {
    /**
     * Field names do not match their types: syncProvider supplies SignUpEmailUseCase, dbProvider
     * SignUpSocialUseCase, unitProvider GetUserUseCase and settingsProvider AnalyticsHelper. This
     * order must stay aligned with createPresenter.
     */
    public ProfileSetupPresenterFactory(Provider<ProfileSetupContract.ProfileSetupView> viewProvider, Provider<GetRecommendedGoalUseCase> settingsRepositoryProvider,
                                        Provider<UserRepository> mUserRepositoryProvider, Provider<SignUpEmailUseCase> syncProvider,
                                        Provider<SignUpSocialUseCase> dbProvider, Provider<GetUserUseCase> unitProvider, Provider<AnalyticsHelper> settingsProvider) {
        this.viewProvider = viewProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.syncProvider = syncProvider;
        this.dbProvider = dbProvider;
        this.unitProvider = unitProvider;
        this.settingsProvider = settingsProvider;
    }

    private Provider<ProfileSetupContract.ProfileSetupView> viewProvider;

    private Provider<GetRecommendedGoalUseCase> settingsRepositoryProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<SignUpEmailUseCase> syncProvider;

    private Provider<SignUpSocialUseCase> dbProvider;

    private Provider<GetUserUseCase> unitProvider;

    private Provider<AnalyticsHelper> settingsProvider;

    public ProfileSetupPresenter createInstance() {
        return createPresenter(this.viewProvider,
                this.settingsRepositoryProvider,
                this.mUserRepositoryProvider,
                this.syncProvider,
                this.dbProvider,
                this.unitProvider,
                this.settingsProvider);
    }

    /**
     * The returned presenter still has its sign-up, user and analytics fields unset, and its
     * bindView has not been called.
     */
    public static ProfileSetupPresenter newInstance(ProfileSetupContract.ProfileSetupView view, GetRecommendedGoalUseCase getRecommendedGoalUseCase,
                                                    UserRepository userRepository) {
        return new ProfileSetupPresenter(view, getRecommendedGoalUseCase, userRepository);
    }

    public static ProfileSetupPresenter createPresenter(Provider<ProfileSetupContract.ProfileSetupView> viewProvider, Provider<GetRecommendedGoalUseCase> getRecommendedGoalUseCase,
                                                        Provider<UserRepository> mUserRepositoryProvider, Provider<SignUpEmailUseCase> syncProvider, Provider<SignUpSocialUseCase> dbProvider, Provider<GetUserUseCase> unitProvider, Provider<AnalyticsHelper> settingsProvider) {
        // Constructor dependencies are fetched first and the other four are set afterwards, so
        // none of those four is available while the constructor runs.
        ProfileSetupPresenter presenter = new ProfileSetupPresenter(viewProvider.get(), getRecommendedGoalUseCase.get(), mUserRepositoryProvider.get());
        ProfileSetupPresenterMembersInjector.injectSync(presenter, syncProvider.get());
        ProfileSetupPresenterMembersInjector.injectDb(presenter, dbProvider.get());
        ProfileSetupPresenterMembersInjector.injectUnit(presenter, unitProvider.get());
        ProfileSetupPresenterMembersInjector.injectSettings(presenter, settingsProvider.get());
        // bindView runs last, once every field is set, so binding sees the complete presenter.
        ProfileSetupPresenterMembersInjector.initPresenter(presenter);
        return presenter;
    }

    /**
     * Each get builds a fresh presenter, and no instance is cached here.
     */
    @Override
    public ProfileSetupPresenter get() {
        return createInstance();
    }


}
