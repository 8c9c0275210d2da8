/*
 * Entry point that a component implements to fill the injected fields of a SleepDetailActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.sleep.SleepDetailActivity;

public interface SleepDetailInjector {
    void inject(SleepDetailActivity sleepDetailActivity);
}
