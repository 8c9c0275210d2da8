/*
 * Entry point that a component implements to fill the injected fields of a
 * HeartRateDetailActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.heartrate.HeartRateDetailActivity;

public interface HeartRateDetailInjector {
    void inject(HeartRateDetailActivity heartRateDetailActivity);
}
