/*
 * Declares the activity-scoped entry point that injects a weather setting activity's fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather.WeatherSettingActivity;

@ActivityScoped
public interface WeatherSettingSubcomponent {
    void inject(WeatherSettingActivity weatherSettingActivity);
}
