/*
 * Produces CalibrationPresenter instances from four providers. On the get() path it also runs the
 * presenter's member injection, which calls attachView, before returning the presenter.
 * newInstance builds a presenter from ready values and does not call attachView.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field order differs from the presenter constructor order, which is app, view, LocalBroadcastManager,
 * DeviceHelper.
 */
public final class CalibrationPresenterFactory implements Factory<CalibrationPresenter> {
    /**
     * deviceSettingsProvider yields the DeviceHelper and appSettingsProvider the
     * LocalBroadcastManager; go by the types.
     */
    private Provider<DeviceHelper> deviceSettingsProvider;
    private Provider<PortfolioApp> mAppProvider;
    private Provider<LocalBroadcastManager> appSettingsProvider;
    private Provider<CalibrationContract.View2> viewProvider;

    public CalibrationPresenterFactory(Provider<DeviceHelper> deviceSettingsProvider,
            Provider<PortfolioApp> mAppProvider, Provider<LocalBroadcastManager> appSettingsProvider,
            Provider<CalibrationContract.View2> viewProvider) {
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.mAppProvider = mAppProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public CalibrationPresenter get() {
        return createPresenter();
    }

    public CalibrationPresenter createPresenter() {
        // Every get() asks all four providers again, so each presenter is a new object and may get
        // new dependencies.
        return newInstanceWithInjection(this.mAppProvider, this.viewProvider, this.appSettingsProvider, this.deviceSettingsProvider);
    }

    public static CalibrationPresenter newInstance(PortfolioApp portfolioApp, CalibrationContract.View2 view2, LocalBroadcastManager appSettings, DeviceHelper deviceSettings) {
        return new CalibrationPresenter(portfolioApp, view2, appSettings, deviceSettings);
    }

    public static CalibrationPresenter newInstanceWithInjection(Provider<PortfolioApp> mAppProvider2, Provider<CalibrationContract.View2> viewProvider2, Provider<LocalBroadcastManager> appSettingsProvider2, Provider<DeviceHelper> deviceSettingsProvider2) {
        CalibrationPresenter instance = new CalibrationPresenter(mAppProvider2.get(), viewProvider2.get(), appSettingsProvider2.get(), deviceSettingsProvider2.get());
        // Runs only after the constructor has returned, so attachView is called on a fully built
        // presenter.
        CalibrationPresenterMembersInjector.attachPresenter(instance);
        return instance;
    }
}
