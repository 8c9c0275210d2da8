package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.AlarmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenterFactory2 implements Factory<AlarmsPresenter> {
    private Provider<SettingsManager> settingsProvider;
    private Provider<DataHelper> dataHelperProvider;
    private Provider<AlarmContract2.View> viewProvider;
    private Provider<AlarmsRepository> alarmsRepositoryProvider;
    private Provider<SharedPreferencesManager> mSharedPreferencesManagerProvider;

    public AlarmsPresenter createPresenter() {
        return provideInstance(this.viewProvider, this.dataHelperProvider, this.settingsProvider, this.alarmsRepositoryProvider, this.mSharedPreferencesManagerProvider);
    }

    /**
     * Builds a new presenter from the providers' current values, then attaches its view through
     * the members injector. The argument order must match the AlarmsPresenter constructor: view,
     * data helper, settings, repository, preferences.
     */
    public static AlarmsPresenter provideInstance(Provider<AlarmContract2.View> viewProvider, Provider<DataHelper> dataHelperProvider, Provider<SettingsManager> settingsProvider, Provider<AlarmsRepository> alarmsRepositoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
        AlarmsPresenter alarmsPresenter = new AlarmsPresenter(viewProvider.get(), dataHelperProvider.get(), settingsProvider.get(), alarmsRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
        AlarmPresenterMembersInjector2.injectPresenter(alarmsPresenter);
        return alarmsPresenter;
    }

    /**
     * Unlike provideInstance, this never calls attachView; callers that need the view attached
     * must do it themselves.
     */
    public static AlarmsPresenter newInstance(AlarmContract2.View view, DataHelper dataHelper, SettingsManager settingsManager, AlarmsRepository alarmsRepository, SharedPreferencesManager sharedPreferencesManager) {
        return new AlarmsPresenter(view, dataHelper, settingsManager, alarmsRepository, sharedPreferencesManager);
    }

    @Override
    public AlarmsPresenter get() {
        return createPresenter();
    }
}
