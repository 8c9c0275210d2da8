/*
 * Dagger factory creating the calories month presenter from a view, a user repository and a
 * summaries repository. get() runs through createPresenter into provideInstance. provideInstance
 * pulls one value per provider, constructs the presenter, and calls bindView through the members
 * injector before returning it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthPresenterFactory implements Factory {

    private Provider<SummariesRepository> mSummariesRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<CaloriesMonthContract.View> viewProvider;

    public MonthPresenterFactory(Provider<SummariesRepository> mSummariesRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider, Provider<CaloriesMonthContract.View> viewProvider) {
        this.mSummariesRepositoryProvider = mSummariesRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * No injector step runs here, so bindView is not called on the result.
     */
    public static CaloriesOverviewMonthPresenter newInstance(CaloriesMonthContract.View view, UserRepository userRepository, SummariesRepository summariesRepository) {
        return new CaloriesOverviewMonthPresenter(view, userRepository, summariesRepository);
    }

    /**
     * Each provider is read once per call, and bindView runs after construction and before the
     * presenter is returned.
     */
    public static CaloriesOverviewMonthPresenter provideInstance(Provider<CaloriesMonthContract.View> provider, Provider<UserRepository> provider2, Provider<SummariesRepository> provider3) {
        CaloriesOverviewMonthPresenter caloriesOverviewMonthPresenter = new CaloriesOverviewMonthPresenter(provider.get(), provider2.get(), provider3.get());
        MonthPresenterMembersInjector.injectPresenter(caloriesOverviewMonthPresenter);
        return caloriesOverviewMonthPresenter;
    }

    public CaloriesOverviewMonthPresenter createPresenter() {
        // The constructor stored the providers as summaries, user, view, while provideInstance
        // expects view, user, summaries, so the order is reversed here.
        return provideInstance(this.viewProvider, this.mUserRepositoryProvider, this.mSummariesRepositoryProvider);
    }

    @Override
    public Object get() {
        // Each call builds a new presenter; nothing is cached.
        return createPresenter();
    }
}
