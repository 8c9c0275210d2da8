/*
 * Builds ActivityOverviewMonthPresenter from a month view, a user repository and a summaries
 * repository. provide takes one value from each provider per call, constructs the presenter, and
 * runs ActivityOverviewPresenter_MembersInjector.initPresenter on it before returning it.
 * newInstance only constructs and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityOverviewPresenter_Factory implements Factory {
    private Provider<ActivityOverviewMonthContract.View> monthViewProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;

    /**
     * The no-argument form leaves all three providers null, so provide only works on instances
     * from the three-argument constructor.
     */
    public ActivityOverviewPresenter_Factory() {
    }

    public ActivityOverviewPresenter_Factory(Provider<ActivityOverviewMonthContract.View> provider, Provider<UserRepository> provider2, Provider<SummariesRepository> provider3) {
        this.monthViewProvider = provider;
        this.mUserRepositoryProvider = provider2;
        this.summariesRepositoryProvider = provider3;
    }

    public static ActivityOverviewMonthPresenter newInstance(ActivityOverviewMonthContract.View view, UserRepository userRepository, SummariesRepository summariesRepository) {
        return new ActivityOverviewMonthPresenter(view, userRepository, summariesRepository);
    }

    /**
     * Each call creates a new presenter, reading the providers in view, user, summaries order.
     */
    public static ActivityOverviewMonthPresenter provideInstance(Provider<ActivityOverviewMonthContract.View> provider, Provider<UserRepository> provider2, Provider<SummariesRepository> provider3) {
        ActivityOverviewMonthPresenter activityOverviewMonthPresenter = new ActivityOverviewMonthPresenter(provider.get(), provider2.get(), provider3.get());
        ActivityOverviewPresenter_MembersInjector.initPresenter(activityOverviewMonthPresenter);
        return activityOverviewMonthPresenter;
    }

    public ActivityOverviewMonthPresenter provide() {
        return provideInstance(this.monthViewProvider, this.mUserRepositoryProvider, this.summariesRepositoryProvider);
    }

    @Override
    public Object get() {
        return provide();
    }
}
