/*
 * Returns the module's stored view on each get call, going through provideInstance to provideView,
 * which reads getView.
 */
package com.solrerio.blesdk.obfuscated;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class WeatherSettingModule_ProvideViewFactory implements Factory<WeatherSettingContract.View2> {
    private WeatherSettingModule module;

    public WeatherSettingModule_ProvideViewFactory(WeatherSettingModule module) {
        this.module = module;
    }

    public static WeatherSettingContract.View2 provideInstance(WeatherSettingModule weatherSettingModule) {
        return provideView(weatherSettingModule);
    }

    public static WeatherSettingContract.View2 provideView(WeatherSettingModule weatherSettingModule) {
        // checkNotNull throws a NullPointerException with this message on null. The module already
        // rejects a null view in its constructor.
        return Preconditions.checkNotNull(weatherSettingModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WeatherSettingContract.View2 get() {
        return provideInstance(this.module);
    }
}
