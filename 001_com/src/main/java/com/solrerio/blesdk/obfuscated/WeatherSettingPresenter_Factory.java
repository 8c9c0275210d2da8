/*
 * Builds a new weather setting presenter from the view provider on each get call, then runs the
 * member injection step, which calls attachView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherSettingPresenter_Factory implements Factory<WeatherSettingPresenter> {
    private Provider<WeatherSettingContract.View2> viewProvider;

    public WeatherSettingPresenter_Factory(Provider<WeatherSettingContract.View2> viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * Only calls the constructor, so unlike provideInstance, attachView is not called here.
     */
    public static WeatherSettingPresenter newInstance(WeatherSettingContract.View2 view2) {
        return new WeatherSettingPresenter(view2);
    }

    public static WeatherSettingPresenter provideInstance(Provider<WeatherSettingContract.View2> provider) {
        WeatherSettingPresenter weatherSettingPresenter = new WeatherSettingPresenter(provider.get());
        // Runs after construction so attachView sees a fully built presenter; without it the view
        // is never attached.
        WeatherSettingPresenter_MembersInjector.injectPresenter(weatherSettingPresenter);
        return weatherSettingPresenter;
    }

    @Override
    public WeatherSettingPresenter get() {
        return provideInstance(this.viewProvider);
    }
}
