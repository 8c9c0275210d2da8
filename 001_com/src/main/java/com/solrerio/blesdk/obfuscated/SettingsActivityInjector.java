/*
 * Declares one injection hook, and it targets a WatchSettingFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface SettingsActivityInjector {

    void inject(WatchSettingFragment watchSettingFragment);
}
