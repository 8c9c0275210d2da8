/*
 * Builds ActivityOverviewWeekPresenter instances from three providers, in the shape of a dagger
 * Factory. createInstance passes the stored providers to createAndInject, which constructs the
 * presenter and then runs ActivityOverviewWeekPresenterMembersInjector so it calls attachView; the
 * static create skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityOverviewWeekPresenterFactory implements Factory {
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<ActivityOverviewWeekContract.View> viewProvider;

    /**
     * This constructor takes user, summaries, view, while create and createAndInject take view,
     * user, summaries; createInstance reorders them.
     */
    public ActivityOverviewWeekPresenterFactory(Provider<UserRepository> userRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<ActivityOverviewWeekContract.View> viewProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static ActivityOverviewWeekPresenter create(ActivityOverviewWeekContract.View view, UserRepository userRepository, SummariesRepository summariesRepository) {
        return new ActivityOverviewWeekPresenter(view, userRepository, summariesRepository);
    }

    public static ActivityOverviewWeekPresenter createAndInject(Provider<ActivityOverviewWeekContract.View> provider, Provider<UserRepository> provider2, Provider<SummariesRepository> provider3) {
        // Each provider's get is called once per presenter.
        ActivityOverviewWeekPresenter activityOverviewWeekPresenter = new ActivityOverviewWeekPresenter(provider.get(), provider2.get(), provider3.get());
        ActivityOverviewWeekPresenterMembersInjector.injectFields(activityOverviewWeekPresenter);
        return activityOverviewWeekPresenter;
    }

    public ActivityOverviewWeekPresenter createInstance() {
        // Passes the view provider first to match createAndInject's parameter order, not this
        // class's constructor order.
        return createAndInject(this.viewProvider, this.userRepositoryProvider, this.summariesRepositoryProvider);
    }

    @Override
    public Object get() {
        // Returns a fresh presenter on every call.
        return createInstance();
    }
}
