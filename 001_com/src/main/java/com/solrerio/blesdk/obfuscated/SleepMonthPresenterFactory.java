/*
 * Builds SleepOverviewMonthPresenter instances for dependency injection. get and createInstance
 * pull the view, the user repository and the sleep summaries repository from their providers and
 * pass them to the constructor. They then run SleepMonthPresenter_MembersInjector.inject on the
 * result. newInstance builds a presenter from ready values and skips that injector step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepMonthPresenterFactory implements Factory {
    /**
     * The providers are held so that each get call asks them again, and every call returns a newly
     * constructed presenter.
     */
    private Provider<SleepMonthContract.View2> viewProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider1;

    public SleepMonthPresenterFactory(Provider<SleepMonthContract.View2> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.mUserRepositoryProvider = userRepositoryProvider;
        this.sleepSummariesRepositoryProvider1 = sleepSummariesRepositoryProvider;
    }

    public static SleepOverviewMonthPresenter newInstance(SleepMonthContract.View2 view, UserRepository userRepository, SleepSummariesRepository sleepSummariesRepository) {
        return new SleepOverviewMonthPresenter(view, userRepository, sleepSummariesRepository);
    }

    public static SleepOverviewMonthPresenter createSleepMonthPresenter(Provider<SleepMonthContract.View2> provider, Provider<UserRepository> provider2, Provider<SleepSummariesRepository> provider3) {
        SleepOverviewMonthPresenter sleepOverviewMonthPresenter = new SleepOverviewMonthPresenter(provider.get(), provider2.get(), provider3.get());
        // The injector step runs on the constructed presenter before it is returned to the caller.
        SleepMonthPresenter_MembersInjector.inject(sleepOverviewMonthPresenter);
        return sleepOverviewMonthPresenter;
    }

    public SleepOverviewMonthPresenter createInstance() {
        return createSleepMonthPresenter(this.viewProvider, this.mUserRepositoryProvider, this.sleepSummariesRepositoryProvider1);
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
