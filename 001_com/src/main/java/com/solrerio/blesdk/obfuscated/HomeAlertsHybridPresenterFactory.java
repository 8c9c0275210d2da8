/*
 * Builds the hybrid alarms presenter from five providers. get goes through createPresenter to
 * provideInstance, which reads each provider once and runs the members injector's attach step. No
 * presenter is cached, so every get returns a new one. newInstance is the bare constructor path.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeAlertsHybridPresenterFactory implements Factory<HomeAlertsHybridPresenter> {
    /**
     * The constructor stores these providers, and only get reads them.
     */
    private Provider<SetAlarms> settingsProvider;
    private Provider<AlarmHelper> dataHelperProvider;
    private Provider<HomeAlertsHybridContract.View> viewProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    /**
     * Takes the providers in settings, helper, view order, which differs from provideInstance.
     * Every provider has a distinct type, so a wrong order fails to compile instead of binding the
     * wrong value.
     */
    public HomeAlertsHybridPresenterFactory(Provider<SetAlarms> settingsProvider,
            Provider<AlarmHelper> dataHelperProvider, Provider<HomeAlertsHybridContract.View> viewProvider,
            Provider<AlarmsRepository> alarmsRepositoryProvider,
            Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider) {
        this.settingsProvider = settingsProvider;
        this.dataHelperProvider = dataHelperProvider;
        this.viewProvider = viewProvider;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
        this.mSharedPreferencesManagerProvider = mSharedPreferencesManagerProvider;
    }

    public HomeAlertsHybridPresenter createPresenter() {
        // Reorders the fields into provideInstance's parameter order: view, helper, settings,
        // repository, preferences.
        return provideInstance(this.viewProvider, this.dataHelperProvider, this.settingsProvider, this.alarmsRepositoryProvider, this.mSharedPreferencesManagerProvider);
    }

    /**
     * Builds a new presenter from the providers' current values, then attaches its view through
     * the members injector. The argument order must match the HomeAlertsHybridPresenter constructor: view,
     * data helper, settings, repository, preferences.
     */
    public static HomeAlertsHybridPresenter provideInstance(Provider<HomeAlertsHybridContract.View> viewProvider, Provider<AlarmHelper> dataHelperProvider, Provider<SetAlarms> settingsProvider, Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        HomeAlertsHybridPresenter alarmsPresenter = new HomeAlertsHybridPresenter(viewProvider.get(), dataHelperProvider.get(), settingsProvider.get(), alarmsRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
        HomeAlertsHybridPresenterMembersInjector.injectPresenter(alarmsPresenter);
        return alarmsPresenter;
    }

    /**
     * Unlike provideInstance, this never calls attachView; callers that need the view attached
     * must do it themselves.
     */
    public static HomeAlertsHybridPresenter newInstance(HomeAlertsHybridContract.View view, AlarmHelper dataHelper, SetAlarms settingsManager, AlarmsRepository alarmsRepository, SharedPreferencesManager sharedPreferencesManager) {
        return new HomeAlertsHybridPresenter(view, dataHelper, settingsManager, alarmsRepository, sharedPreferencesManager);
    }

    @Override
    public HomeAlertsHybridPresenter get() {
        // Each call constructs a fresh presenter and attaches its view.
        return createPresenter();
    }
}
