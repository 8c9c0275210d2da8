/*
 * Declares the Dagger component entry point that injects dependencies into a WatchAppsFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface WatchAppComponent {
    void inject(WatchAppsFragment watchAppsFragment);
}
