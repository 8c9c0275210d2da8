/*
 * Supplies SleepOverviewDayPresenter instances through dagger's Factory interface. get goes
 * through getPresenter to createPresenter, which reads a view, a sleep summaries repository and a
 * sleep sessions repository from the three providers the factory holds. It builds the presenter
 * and then runs SleepOverviewDayPresenterMembersInjector.injectPresenter on it. newInstance builds
 * from values already in hand and skips that step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SleepSessionsRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new day presenter on every get call. Nothing is cached here.
 */
public final class SleepOverviewDayPresenterFactory implements Factory<SleepOverviewDayPresenter> {
    /**
     * The three providers are set once by the constructor and read on each get. A null one fails
     * with NullPointerException only when get is called.
     */
    private Provider<DataListContract.View2> viewProvider;
    private Provider<SleepSummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSessionsRepository> sessionsRepositoryProvider;

    public SleepOverviewDayPresenterFactory(Provider<DataListContract.View2> viewProvider, Provider<SleepSummariesRepository> summariesRepositoryProvider, Provider<SleepSessionsRepository> sessionsRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.sessionsRepositoryProvider = sessionsRepositoryProvider;
    }

    /**
     * Plain construction, without the injectPresenter step that createPresenter adds.
     */
    public static SleepOverviewDayPresenter newInstance(DataListContract.View2 view2, SleepSummariesRepository sleepSummariesRepository, SleepSessionsRepository sleepSessionsRepository) {
        return new SleepOverviewDayPresenter(view2, sleepSummariesRepository, sleepSessionsRepository);
    }

    /**
     * Each provider is read once per call. The member injection runs only after the constructor
     * has returned.
     */
    public static SleepOverviewDayPresenter createPresenter(Provider<DataListContract.View2> provider, Provider<SleepSummariesRepository> provider2, Provider<SleepSessionsRepository> provider3) {
        // Java evaluates arguments left to right, so the view provider is read before both
        // repository providers.
        SleepOverviewDayPresenter presenter = new SleepOverviewDayPresenter(provider.get(), provider2.get(), provider3.get());
        // injectPresenter calls bindView, so every presenter from createPresenter has had bindView
        // run before it is returned.
        SleepOverviewDayPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    public SleepOverviewDayPresenter getPresenter() {
        return createPresenter(this.viewProvider, this.summariesRepositoryProvider, this.sessionsRepositoryProvider);
    }

    @Override
    public SleepOverviewDayPresenter get() {
        return getPresenter();
    }
}
