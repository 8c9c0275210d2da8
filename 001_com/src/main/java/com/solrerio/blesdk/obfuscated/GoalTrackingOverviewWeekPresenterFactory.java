/*
 * Builds GoalTrackingOverviewWeekPresenter instances from four injected providers. get() goes
 * through getPresenter to provideInstance. provideInstance takes one value from each provider,
 * constructs the presenter, then calls attachView on it through
 * GoalTrackingOverviewWeekPresenterMembersInjector. newInstance constructs from plain values and
 * skips attachView. Every get() call yields a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTrackingOverviewWeekPresenterFactory implements Factory {
    /**
     * The constructor takes goal tracking repository, user repository, view, then shared
     * preferences. The presenter wants view, user repository, shared preferences, then goal
     * tracking repository, and getPresenter reorders them.
     */
    private Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<GoalTrackingOverviewWeekContract.View> mViewProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public GoalTrackingOverviewWeekPresenterFactory(Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<GoalTrackingOverviewWeekContract.View> mViewProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.mGoalTrackingRepositoryProvider = mGoalTrackingRepositoryProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.mViewProvider = mViewProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Unlike provideInstance, this does not call attachView on the result.
     */
    public static GoalTrackingOverviewWeekPresenter newInstance(GoalTrackingOverviewWeekContract.View view, UserRepository userRepository, SharedPreferencesManager sharedPreferencesManager, GoalTrackingRepository goalTrackingRepository) {
        return new GoalTrackingOverviewWeekPresenter(view, userRepository, sharedPreferencesManager, goalTrackingRepository);
    }

    /**
     * Providers are queried left to right, view first and goal tracking repository last.
     * attachView runs only after construction finishes.
     */
    public static GoalTrackingOverviewWeekPresenter provideInstance(Provider<GoalTrackingOverviewWeekContract.View> provider, Provider<UserRepository> provider2, Provider<SharedPreferencesManager> provider3, Provider<GoalTrackingRepository> provider4) {
        GoalTrackingOverviewWeekPresenter presenter = new GoalTrackingOverviewWeekPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
        GoalTrackingOverviewWeekPresenterMembersInjector.injectSetupPresenter(presenter);
        return presenter;
    }

    public GoalTrackingOverviewWeekPresenter getPresenter() {
        return provideInstance(this.mViewProvider, this.mUserRepositoryProvider, this.mSharedPreferencesManagerProvider, this.mGoalTrackingRepositoryProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
