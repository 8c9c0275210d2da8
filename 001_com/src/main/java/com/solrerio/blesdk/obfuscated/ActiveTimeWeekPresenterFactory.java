/*
 * Creates ActiveTimeOverviewWeekPresenter for Dagger. Each get() resolves the view, user
 * repository and summaries repository providers and constructs a new presenter. It then runs
 * ActiveTimeWeekPresenterMembersInjector.injectPresenter, which calls setupView, before returning
 * it. Because the class implements the raw Factory type, get() is typed Object and callers cast
 * the result.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTimeWeekPresenterFactory
        implements Factory {
    private Provider<ActiveTimeWeekContract.WeekView> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;

    public ActiveTimeWeekPresenterFactory(Provider<ActiveTimeWeekContract.WeekView> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
    }

    /**
     * Builds from resolved values without the injectPresenter step, so setupView is not called on
     * this path.
     */
    public static ActiveTimeOverviewWeekPresenter newInstance(
            ActiveTimeWeekContract.WeekView view,
            UserRepository userRepository,
            SummariesRepository summariesRepository) {
        return new ActiveTimeOverviewWeekPresenter(view, userRepository, summariesRepository);
    }

    /**
     * Returns a fresh presenter per call; nothing is cached.
     */
    public static ActiveTimeOverviewWeekPresenter provideInstance(
            Provider<ActiveTimeWeekContract.WeekView> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider) {
        ActiveTimeOverviewWeekPresenter activeTimeOverviewWeekPresenter =
                new ActiveTimeOverviewWeekPresenter(
                        viewProvider.get(),
                        userRepositoryProvider.get(),
                        summariesRepositoryProvider.get());
        ActiveTimeWeekPresenterMembersInjector.injectPresenter(activeTimeOverviewWeekPresenter);
        return activeTimeOverviewWeekPresenter;
    }

    public ActiveTimeOverviewWeekPresenter createPresenter() {
        return provideInstance(viewProvider, userRepositoryProvider, summariesRepositoryProvider);
    }

    /**
     * Typed Object because Factory is used raw; the value is always an
     * ActiveTimeOverviewWeekPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
}
