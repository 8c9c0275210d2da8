/*
 * Injection entry point that fills a WatchSettingFragment's dependencies.
 */
package com.solrerio.blesdk.obfuscated;

public interface WatchSettingComponent {

    void inject(WatchSettingFragment watchSettingFragment);
}
