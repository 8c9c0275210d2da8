/*
 * Builds SleepOverviewWeekPresenter instances for dependency injection. get and createInstance
 * pull the view, the user repository and the sleep summaries repository from their providers and
 * pass them to the constructor. They then run SleepWeekPresenter_MembersInjector.inject on the
 * result. newInstance builds a presenter from ready values and skips that injector step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepWeekPresenterFactory implements Factory {
    /**
     * The providers are held so that each get call asks them again, and every call returns a newly
     * constructed presenter.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<SleepWeekContract.View2> viewProvider;

    public SleepWeekPresenterFactory(Provider<SleepWeekContract.View2> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
    }

    public static SleepOverviewWeekPresenter newInstance(SleepWeekContract.View2 view, UserRepository userRepository, SleepSummariesRepository sleepSummariesRepository) {
        return new SleepOverviewWeekPresenter(view, userRepository, sleepSummariesRepository);
    }

    public static SleepOverviewWeekPresenter createSleepWeekPresenter(Provider<SleepWeekContract.View2> provider, Provider<UserRepository> provider2, Provider<SleepSummariesRepository> provider3) {
        SleepOverviewWeekPresenter sleepOverviewWeekPresenter = new SleepOverviewWeekPresenter(provider.get(), provider2.get(), provider3.get());
        // The injector calls setPresenter() on the new presenter before it is returned to the
        // caller.
        SleepWeekPresenter_MembersInjector.inject(sleepOverviewWeekPresenter);
        return sleepOverviewWeekPresenter;
    }

    public SleepOverviewWeekPresenter createInstance() {
        return createSleepWeekPresenter(this.viewProvider, this.userRepositoryProvider, this.sleepSummariesRepositoryProvider);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
