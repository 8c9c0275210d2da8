/*
 * Builds day-chart presenters for injection. get() calls createAndInject, which constructs a
 * GoalTrackingOverviewDayPresenter from the view, preferences and repository providers. It then
 * runs the members injector, which calls registerPresenter on the new presenter. newInstance
 * builds a presenter without that step. No instance is kept, so each get() yields a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.GoalTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalTrackingOverviewDayPresenterFactory implements Factory<GoalTrackingOverviewDayPresenter> {

    private Provider<DetailContract.View> viewProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    /**
     * Takes the providers in the order view, repository, preferences. The presenter constructor
     * wants view, preferences, repository, and getInstance passes the providers in the presenter's
     * order.
     */
    public GoalTrackingOverviewDayPresenterFactory(Provider<DetailContract.View> viewProvider,
            Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.viewProvider = viewProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    /**
     * Unlike createAndInject, this never calls registerPresenter.
     */
    public static GoalTrackingOverviewDayPresenter newInstance(DetailContract.View view, SharedPreferencesManager sharedPreferencesManager, GoalTrackingRepository goalTrackingRepository) {
        return new GoalTrackingOverviewDayPresenter(view, sharedPreferencesManager, goalTrackingRepository);
    }

    public static GoalTrackingOverviewDayPresenter createAndInject(Provider<DetailContract.View> provider, Provider<SharedPreferencesManager> provider2, Provider<GoalTrackingRepository> provider3) {
        GoalTrackingOverviewDayPresenter goalTrackingOverviewDayPresenter = new GoalTrackingOverviewDayPresenter(provider.get(), provider2.get(), provider3.get());
        GoalTrackingOverviewDayPresenterMembersInjector.injectPresenter(goalTrackingOverviewDayPresenter);
        return goalTrackingOverviewDayPresenter;
    }

    public GoalTrackingOverviewDayPresenter getInstance() {
        return createAndInject(this.viewProvider, this.mSharedPreferencesManagerProvider, this.goalTrackingRepositoryProvider);
    }

    @Override
    public GoalTrackingOverviewDayPresenter get() {
        return getInstance();
    }
}
