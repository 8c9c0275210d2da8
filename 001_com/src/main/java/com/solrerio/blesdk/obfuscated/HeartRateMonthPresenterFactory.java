/*
 * Builds HeartRateOverviewMonthPresenter instances from three providers: the month view, the user
 * repository and the heart rate summary repository. get and createPresenter go through
 * createInstance, which pulls one value from each provider, constructs the presenter, and then
 * runs HeartRateMonthPresenterMembersInjector.injectPresenter on it before returning. newInstance
 * builds from ready values and skips the injector step.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateMonthPresenterFactory implements Factory {
    private Provider<HeartRateOverviewMonthContract.MonthView> viewProvider;

    private Provider<UserRepository> mUserRepositoryProvider;

    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;

    /**
     * Leaves all three providers null, so createPresenter and get can only work on a factory built
     * with the three-argument constructor.
     */
    public HeartRateMonthPresenterFactory() {
    }

    public HeartRateMonthPresenterFactory(Provider<HeartRateOverviewMonthContract.MonthView> viewProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
        this.heartRateSummaryRepositoryProvider = heartRateSummaryRepositoryProvider;
    }

    public HeartRateOverviewMonthPresenter createPresenter() {
        // Calls the providers again on every call, so each presenter gets whatever they return at
        // that moment.
        return createInstance(viewProvider, mUserRepositoryProvider, heartRateSummaryRepositoryProvider);
    }

    public static HeartRateOverviewMonthPresenter newInstance(
            HeartRateOverviewMonthContract.MonthView view, UserRepository userRepository,
            HeartRateSummaryRepository heartRateSummaryRepository) {
        // Unlike createInstance, this does not run the members injector on the result.
        return new HeartRateOverviewMonthPresenter(view, userRepository, heartRateSummaryRepository);
    }

    public static HeartRateOverviewMonthPresenter createInstance(
            Provider<HeartRateOverviewMonthContract.MonthView> viewProvider,
            Provider<UserRepository> mUserRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider) {
        // Arguments are taken in the order view, user repository, summary repository to match the
        // presenter's constructor.
        HeartRateOverviewMonthPresenter result = new HeartRateOverviewMonthPresenter(viewProvider.get(),
                mUserRepositoryProvider.get(), heartRateSummaryRepositoryProvider.get());
        HeartRateMonthPresenterMembersInjector.injectPresenter(result);
        return result;
    }

    @Override
    public Object get() {
        // Returns a new presenter on every call; nothing is cached.
        return createPresenter();
    }
}
