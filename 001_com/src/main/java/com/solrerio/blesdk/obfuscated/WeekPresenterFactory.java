/*
 * Dagger factory creating the calories week presenter from a view, a user repository and a
 * summaries repository. get() runs through createPresenter into provideInstance. provideInstance
 * pulls one value per provider, constructs the presenter, and calls attach through the members
 * injector before returning it.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.SummariesRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekPresenterFactory implements Factory {

    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<CaloriesWeekContract.View> viewProvider;

    public WeekPresenterFactory(Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider, Provider<CaloriesWeekContract.View> viewProvider) {
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * No injector step runs here, so attach is not called on the result.
     */
    public static CaloriesOverviewWeekPresenter newInstance(CaloriesWeekContract.View view, UserRepository userRepository, SummariesRepository summariesRepository) {
        return new CaloriesOverviewWeekPresenter(view, userRepository, summariesRepository);
    }

    /**
     * Each provider is read once per call, and attach runs after construction and before the
     * presenter is returned.
     */
    public static CaloriesOverviewWeekPresenter provideInstance(Provider<CaloriesWeekContract.View> provider, Provider<UserRepository> provider2, Provider<SummariesRepository> provider3) {
        CaloriesOverviewWeekPresenter caloriesOverviewWeekPresenter = new CaloriesOverviewWeekPresenter(provider.get(), provider2.get(), provider3.get());
        WeekPresenterMembersInjector.injectPresenter(caloriesOverviewWeekPresenter);
        return caloriesOverviewWeekPresenter;
    }

    public CaloriesOverviewWeekPresenter createPresenter() {
        // The constructor stored the providers as summaries, user, view, while provideInstance
        // expects view, user, summaries, so the order is reversed here.
        return provideInstance(this.viewProvider, this.userRepositoryProvider, this.summariesRepositoryProvider);
    }

    @Override
    public Object get() {
        // Each call builds a new presenter; nothing is cached.
        return createPresenter();
    }
}
