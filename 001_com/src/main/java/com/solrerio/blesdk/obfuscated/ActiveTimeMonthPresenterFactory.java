/*
 * Creates ActiveTimeOverviewMonthPresenter for Dagger. Every get() resolves the view, user
 * repository and summaries repository providers and passes them to the constructor. The result
 * goes through ActiveTimeMonthPresenterMembersInjector.injectPresenter, which calls initView,
 * before it is returned. The class implements the raw Factory type, so get() returns Object and
 * callers must cast.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTimeMonthPresenterFactory
        implements Factory {
    private Provider<ActiveTimeMonthContract.MonthView> viewProvider;
    private Provider<UserRepository> mUserRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;

    public ActiveTimeMonthPresenterFactory(
            Provider<ActiveTimeMonthContract.MonthView> viewProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
    }

    /**
     * Builds from resolved values without the injectPresenter step, so initView is not called on
     * this path.
     */
    public static ActiveTimeOverviewMonthPresenter newInstance(
            ActiveTimeMonthContract.MonthView view,
            UserRepository mUserRepository,
            SummariesRepository summariesRepository) {
        return new ActiveTimeOverviewMonthPresenter(view, mUserRepository, summariesRepository);
    }

    /**
     * Returns a fresh presenter on every call; nothing is cached between calls.
     */
    public static ActiveTimeOverviewMonthPresenter provideInstance(
            Provider<ActiveTimeMonthContract.MonthView> viewProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider) {
        ActiveTimeOverviewMonthPresenter activeTimeOverviewMonthPresenter =
                new ActiveTimeOverviewMonthPresenter(
                        viewProvider.get(),
                        mUserRepositoryProvider.get(),
                        summariesRepositoryProvider.get());
        ActiveTimeMonthPresenterMembersInjector.injectPresenter(activeTimeOverviewMonthPresenter);
        return activeTimeOverviewMonthPresenter;
    }

    public ActiveTimeOverviewMonthPresenter createPresenter() {
        return provideInstance(viewProvider, mUserRepositoryProvider, summariesRepositoryProvider);
    }

    /**
     * Typed Object because Factory is used raw; the value is always an
     * ActiveTimeOverviewMonthPresenter built by createPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
}
