/*
 * Builds an OnboardingHeightWeightPresenter from providers for the view, the user repository and
 * the recommended-goal use case. It then runs HeightWeightPresenterMembersInjector.initPresenter,
 * which calls bindPresenter. get and createInstance build a new presenter on every call and fetch
 * each dependency from its provider at that moment. newInstance only constructs and skips the
 * binding step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeightWeightPresenterFactory implements Factory<OnboardingHeightWeightPresenter> {
    /**
     * The constructor takes the repository first, but createPresenter expects the view first, so
     * createInstance reorders the providers.
     */
    public HeightWeightPresenterFactory(Provider<UserRepository> mUserRepositoryProvider, Provider<HeightWeightContract.HeightWeightView> provider, Provider<GetRecommendedGoalUseCase> provider2) {
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.viewProvider = provider;
        this.settingsRepositoryProvider = provider2;
    }

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<HeightWeightContract.HeightWeightView> viewProvider;

    private Provider<GetRecommendedGoalUseCase> settingsRepositoryProvider;

    public OnboardingHeightWeightPresenter createInstance() {
        return createPresenter(this.viewProvider, this.mUserRepositoryProvider, this.settingsRepositoryProvider);
    }


    /**
     * Unlike createPresenter, this path does not call initPresenter, so bindPresenter is never run
     * on the returned presenter.
     */
    public static OnboardingHeightWeightPresenter newInstance(HeightWeightContract.HeightWeightView view, UserRepository userRepository, GetRecommendedGoalUseCase getRecommendedGoalUseCase) {
        return new OnboardingHeightWeightPresenter(view, userRepository, getRecommendedGoalUseCase);
    }

    public static OnboardingHeightWeightPresenter createPresenter(Provider<HeightWeightContract.HeightWeightView> viewProvider, Provider<UserRepository> userRepository,
                                                                  Provider<GetRecommendedGoalUseCase> goalUseCaseProvider) {
        OnboardingHeightWeightPresenter presenter = new OnboardingHeightWeightPresenter(viewProvider.get(), userRepository.get(),
                goalUseCaseProvider.get());
        // Binding runs only after construction, once all three dependencies have been passed in.
        HeightWeightPresenterMembersInjector.initPresenter(presenter);
        return presenter;
    }

    @Override
    public OnboardingHeightWeightPresenter get() {
        return createInstance();
    }


}
