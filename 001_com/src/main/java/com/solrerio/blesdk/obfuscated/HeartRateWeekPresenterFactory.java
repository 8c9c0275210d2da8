/*
 * Builds HeartRateOverviewWeekPresenter instances from providers for the week view, the user
 * repository and the heart rate summary repository. get and createPresenter go through
 * createInstance, which takes one value from each provider, constructs the presenter, and runs
 * HeartRateWeekPresenterMembersInjector.injectPresenter on it before returning. newInstance builds
 * from ready values and leaves out that injector call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.HeartRateSummaryRepository;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateWeekPresenterFactory implements Factory {
    private Provider<HeartRateWeekContract.View2> viewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider;

    /**
     * All three providers must be non-null, since createInstance calls get() on each without a
     * check.
     */
    public HeartRateWeekPresenterFactory(Provider<HeartRateWeekContract.View2> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.heartRateSummaryRepositoryProvider = heartRateSummaryRepositoryProvider;
    }

    public HeartRateOverviewWeekPresenter createPresenter() {
        // Every call queries the providers afresh and returns a distinct presenter.
        return createInstance(viewProvider, userRepositoryProvider, heartRateSummaryRepositoryProvider);
    }

    public static HeartRateOverviewWeekPresenter newInstance(HeartRateWeekContract.View2 view,
                                                             UserRepository userRepository,
                                                             HeartRateSummaryRepository heartRateSummaryRepository) {
        // Bypasses the members injector, so the presenter's bindToView is not called here.
        return new HeartRateOverviewWeekPresenter(view, userRepository, heartRateSummaryRepository);
    }

    public static HeartRateOverviewWeekPresenter createInstance(
            Provider<HeartRateWeekContract.View2> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<HeartRateSummaryRepository> heartRateSummaryRepositoryProvider) {
        // Provider order matches the presenter constructor: view, user repository, summary
        // repository.
        HeartRateOverviewWeekPresenter result = new HeartRateOverviewWeekPresenter(viewProvider.get(),
                userRepositoryProvider.get(),
                heartRateSummaryRepositoryProvider.get());
        HeartRateWeekPresenterMembersInjector.injectPresenter(result);
        return result;
    }

    @Override
    public Object get() {
        // No caching: each get yields a new presenter.
        return createPresenter();
    }
}
