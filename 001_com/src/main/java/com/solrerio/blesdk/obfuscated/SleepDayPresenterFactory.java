/*
 * Builds a SleepDetailPresenter from three stored providers. get calls createPresenter, which
 * calls createWithInjection. createWithInjection reads each provider once, constructs the
 * presenter, and then runs SleepPresenterMembersInjector.initPresenter, which calls
 * onDetailClicked on it. The static create constructs from ready values without that call. Each
 * get builds a new presenter.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepDayPresenterFactory implements Factory {
    public SleepDayPresenterFactory(Provider<SleepDayContract.SleepDayView> viewProvider, Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider, Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.sleepSessionsRepositoryProvider = sleepSessionsRepositoryProvider;
    }

    public static SleepDetailPresenter createWithInjection(Provider<SleepDayContract.SleepDayView> viewProvider, Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider, Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider) {
        // Providers are read in the constructor's order: view, summaries repository, sessions
        // repository.
        SleepDetailPresenter sleepDetailPresenter = new SleepDetailPresenter(viewProvider.get(), sleepSummariesRepositoryProvider.get(), sleepSessionsRepositoryProvider.get());
        // Runs after construction, so onDetailClicked is called on a fully built presenter.
        SleepPresenterMembersInjector.initPresenter(sleepDetailPresenter);
        return sleepDetailPresenter;
    }

    /**
     * Only constructs; onDetailClicked is not called.
     */
    public static SleepDetailPresenter create(SleepDayContract.SleepDayView sleepDayView, SleepSummariesRepository sleepSummariesRepository, SleepSessionsRepository sleepSessionsRepository) {
        return new SleepDetailPresenter(sleepDayView, sleepSummariesRepository, sleepSessionsRepository);
    }

    public SleepDetailPresenter createPresenter() {
        return createWithInjection(this.viewProvider, this.sleepSummariesRepositoryProvider, this.sleepSessionsRepositoryProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    private Provider<SleepSessionsRepository> sleepSessionsRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<SleepDayContract.SleepDayView> viewProvider;
}
