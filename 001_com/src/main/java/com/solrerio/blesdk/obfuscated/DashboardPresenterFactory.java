/*
 * Builds HomeDashboardPresenter objects from eight dependency providers. get calls
 * createPresenter, which passes the stored providers to newInstance in the presenter's constructor
 * order. newInstance reads each provider once, constructs the presenter, then runs
 * DashboardPresenterMembersInjector.injectPresenter, so attachView has run before the presenter is
 * returned. The static create builds from resolved values and leaves attachView uncalled. No
 * presenter is cached; each call makes a new one.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.DeviceRepository;
import com.portfolio.platform.data.source.GoalTrackingRepository;
import com.portfolio.platform.data.source.HeartRateSampleRepository;
import com.portfolio.platform.data.source.SleepSummariesRepository;
import com.portfolio.platform.data.source.SummariesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory {
    /**
     * Fields are kept in this factory's constructor parameter order; the presenter expects a
     * different order, which createPresenter supplies.
     */
    private Provider<DeviceUseCaseRouter> deviceSettingFactoryProvider;
    private Provider<HeartRateSampleRepository> heartRateRepositoryProvider;
    private Provider<GoalTrackingRepository> goalTrackingRepositoryProvider;
    private Provider<DeviceRepository> deviceRepositoryProvider;
    private Provider<SummariesRepository> summariesRepositoryProvider;
    private Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider;
    private Provider<HomeDashboardContract.View2> viewProvider;
    private Provider<PortfolioApp> mAppProvider;

    public DashboardPresenterFactory(Provider<DeviceUseCaseRouter> deviceSettingFactoryProvider,
            Provider<HeartRateSampleRepository> heartRateRepositoryProvider,
            Provider<GoalTrackingRepository> goalTrackingRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<SummariesRepository> summariesRepositoryProvider,
            Provider<SleepSummariesRepository> sleepSummariesRepositoryProvider,
            Provider<HomeDashboardContract.View2> viewProvider, Provider<PortfolioApp> mAppProvider) {
        this.deviceSettingFactoryProvider = deviceSettingFactoryProvider;
        this.heartRateRepositoryProvider = heartRateRepositoryProvider;
        this.goalTrackingRepositoryProvider = goalTrackingRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.summariesRepositoryProvider = summariesRepositoryProvider;
        this.sleepSummariesRepositoryProvider = sleepSummariesRepositoryProvider;
        this.viewProvider = viewProvider;
        this.mAppProvider = mAppProvider;
    }

    public HomeDashboardPresenter createPresenter() {
        // Presenter order: view, app, device repository, device router, summaries, goal tracking,
        // sleep summaries, heart-rate samples.
        return newInstance(this.viewProvider, this.mAppProvider, this.deviceRepositoryProvider, this.deviceSettingFactoryProvider, this.summariesRepositoryProvider, this.goalTrackingRepositoryProvider, this.sleepSummariesRepositoryProvider, this.heartRateRepositoryProvider);
    }

    /**
     * Skips the members-injection step, so attachView is not called on presenters built here.
     */
    public static HomeDashboardPresenter create(HomeDashboardContract.View2 view2, PortfolioApp portfolioApp, DeviceRepository deviceRepository, DeviceUseCaseRouter deviceSettingFactory, SummariesRepository summariesRepository, GoalTrackingRepository goalTrackingRepository, SleepSummariesRepository sleepSummariesRepository, HeartRateSampleRepository heartRateSampleRepository) {
        return new HomeDashboardPresenter(view2, portfolioApp, deviceRepository, deviceSettingFactory, summariesRepository, goalTrackingRepository, sleepSummariesRepository, heartRateSampleRepository);
    }

    public static HomeDashboardPresenter newInstance(Provider<HomeDashboardContract.View2> provider, Provider<PortfolioApp> provider2, Provider<DeviceRepository> provider3, Provider<DeviceUseCaseRouter> provider4, Provider<SummariesRepository> provider5, Provider<GoalTrackingRepository> provider6, Provider<SleepSummariesRepository> provider7, Provider<HeartRateSampleRepository> provider8) {
        // Arguments evaluate left to right, so the providers are queried once each, in that order.
        HomeDashboardPresenter presenter = new HomeDashboardPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
        // Placed after construction because attachView is an instance call on the new presenter;
        // removing it would return presenters that were never attached.
        DashboardPresenterMembersInjector.injectPresenter(presenter);
        return presenter;
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
