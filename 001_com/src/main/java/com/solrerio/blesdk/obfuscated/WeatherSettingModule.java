/*
 * Holds the weather setting view given at construction and rejects null there, so getView can
 * later hand it to a provider.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherSettingModule {
    private final WeatherSettingContract.View2 view;

    public WeatherSettingModule(WeatherSettingContract.View2 mWeatherSettingContractView) {
        Intrinsics.checkParameterIsNotNull(mWeatherSettingContractView, "mWeatherSettingContractView");
        this.view = mWeatherSettingContractView;
    }

    public final WeatherSettingContract.View2 getView() {
        return this.view;
    }
}
