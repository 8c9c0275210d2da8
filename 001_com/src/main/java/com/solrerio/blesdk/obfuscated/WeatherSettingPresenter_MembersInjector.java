/*
 * Finishes a weather setting presenter after construction by calling its attachView; both the
 * static helper and injectMembers do only that.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.MembersInjector;

public final class WeatherSettingPresenter_MembersInjector implements MembersInjector<WeatherSettingPresenter> {
    public static void injectPresenter(WeatherSettingPresenter weatherSettingPresenter) {
        weatherSettingPresenter.attachView();
    }

    @Override
    public void injectMembers(WeatherSettingPresenter weatherSettingPresenter) {
        injectPresenter(weatherSettingPresenter);
    }
}
