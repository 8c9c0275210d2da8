/*
 * Builds GoalTrackingOverviewMonthPresenter instances from four injected providers. get()
 * delegates to getPresenter, which calls provideInstance. provideInstance asks each provider for a
 * value, constructs the presenter, then calls attachView on it through
 * GoalTrackingOverviewMonthPresenterMembersInjector. newInstance constructs from plain values and
 * skips that step. Every get() call returns a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTrackingOverviewMonthPresenterFactory implements Factory {
    /**
     * The constructor takes goal tracking repository, view, shared preferences, then user
     * repository. The presenter constructor wants view, user repository, shared preferences, then
     * goal tracking repository, and getPresenter does the reordering.
     */
    private Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider;
    private Provider<MonthContract.MonthView> mViewProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;
    private Provider<UserRepository> mUserRepositoryProvider;

    public GoalTrackingOverviewMonthPresenterFactory(Provider<GoalTrackingRepository> mGoalTrackingRepositoryProvider,
            Provider<MonthContract.MonthView> mViewProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.mGoalTrackingRepositoryProvider = mGoalTrackingRepositoryProvider;
        this.mViewProvider = mViewProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    /**
     * Unlike provideInstance, this does not call attachView, so the returned presenter has not had
     * that setup.
     */
    public static GoalTrackingOverviewMonthPresenter newInstance(MonthContract.MonthView view, UserRepository userRepository, SharedPreferencesManager sharedPreferencesManager, GoalTrackingRepository goalTrackingRepository) {
        return new GoalTrackingOverviewMonthPresenter(view, userRepository, sharedPreferencesManager, goalTrackingRepository);
    }

    /**
     * Arguments are evaluated left to right, so the providers are queried in view, user,
     * preferences, goal tracking order, once each per build. attachView runs only on the fully
     * constructed object.
     */
    public static GoalTrackingOverviewMonthPresenter provideInstance(Provider<MonthContract.MonthView> provider, Provider<UserRepository> provider2, Provider<SharedPreferencesManager> provider3, Provider<GoalTrackingRepository> provider4) {
        GoalTrackingOverviewMonthPresenter presenter = new GoalTrackingOverviewMonthPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get());
        GoalTrackingOverviewMonthPresenterMembersInjector.injectSetupPresenter(presenter);
        return presenter;
    }

    public GoalTrackingOverviewMonthPresenter getPresenter() {
        return provideInstance(this.mViewProvider, this.mUserRepositoryProvider, this.mSharedPreferencesManagerProvider, this.mGoalTrackingRepositoryProvider);
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
