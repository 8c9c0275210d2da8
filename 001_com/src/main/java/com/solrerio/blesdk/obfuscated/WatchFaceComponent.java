/*
 * Declares the Dagger component entry point that injects dependencies into a
 * CustomizeThemeFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface WatchFaceComponent {
    void inject(CustomizeThemeFragment customizeThemeFragment);
}
