/*
 * Injects six dependencies into a HomeDashboardFragment. injectFields calls get once per provider
 * and passes each value to a static setter that writes one fragment field. The provider, setter
 * and field names do not follow the types they carry, so pair them by type:
 * DashboardActivityPresenter goes to activityDetailRepository, DashboardActiveTimePresenter to
 * activeTimeOverviewDayRepository and Settings to activitySummariesRepository. Likewise,
 * DashboardHeartRatePresenter goes to heartRateSummaryRepository, DashboardSleepPresenter to
 * sleepSummariesRepository and Router to goalTrackingRepository.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector {

    private Provider<DashboardActivityPresenter> presenterProvider;

    private Provider<Router> routerProvider;

    private Provider<DashboardActiveTimePresenter> analyticsProvider;

    private Provider<DashboardHeartRatePresenter> navigatorProvider;

    private Provider<DashboardSleepPresenter> trackerProvider;

    private Provider<Settings> settingsProvider;

    /**
     * Only stores the providers, so each injectFields call fetches fresh values from all six.
     */
    public FragmentMembersInjector(Provider<DashboardActivityPresenter> presenterProvider,
            Provider<Router> routerProvider, Provider<DashboardActiveTimePresenter> analyticsProvider,
            Provider<DashboardHeartRatePresenter> navigatorProvider,
            Provider<DashboardSleepPresenter> trackerProvider, Provider<Settings> settingsProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
        this.trackerProvider = trackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static void setAnalytics(HomeDashboardFragment homeDashboardFragment, DashboardActiveTimePresenter dashboardActiveTimePresenter) {
        homeDashboardFragment.activeTimeOverviewDayRepository = dashboardActiveTimePresenter;
    }

    public static void setNavigatorPresenter(HomeDashboardFragment homeDashboardFragment, DashboardActivityPresenter dashboardActivityPresenter) {
        homeDashboardFragment.activityDetailRepository = dashboardActivityPresenter;
    }

    public static void setSettings(HomeDashboardFragment homeDashboardFragment, Settings settings) {
        homeDashboardFragment.activitySummariesRepository = settings;
    }

    public static void setRouter(HomeDashboardFragment homeDashboardFragment, Router router) {
        homeDashboardFragment.goalTrackingRepository = router;
    }

    public static void setNavigator(HomeDashboardFragment homeDashboardFragment, DashboardHeartRatePresenter heartRateSummaryPresenter) {
        homeDashboardFragment.heartRateSummaryRepository = heartRateSummaryPresenter;
    }

    public static void setTracker(HomeDashboardFragment homeDashboardFragment, DashboardSleepPresenter dashboardSleepPresenter) {
        homeDashboardFragment.sleepSummariesRepository = dashboardSleepPresenter;
    }

    /**
     * Each setter is a single independent field write, so the order of these calls only decides
     * the order in which the providers are asked.
     */
    public void injectFields(HomeDashboardFragment homeDashboardFragment) {
        setNavigatorPresenter(homeDashboardFragment, this.presenterProvider.get());
        setAnalytics(homeDashboardFragment, this.analyticsProvider.get());
        setSettings(homeDashboardFragment, this.settingsProvider.get());
        setNavigator(homeDashboardFragment, this.navigatorProvider.get());
        setTracker(homeDashboardFragment, this.trackerProvider.get());
        setRouter(homeDashboardFragment, this.routerProvider.get());
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a HomeDashboardFragment.
        injectFields((HomeDashboardFragment) instance);
    }
}
