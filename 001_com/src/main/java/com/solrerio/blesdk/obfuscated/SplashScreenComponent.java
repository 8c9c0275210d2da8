/*
 * Declares the single entry point for injecting a SplashScreenActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.splash.SplashScreenActivity;

public interface SplashScreenComponent {
    void inject(SplashScreenActivity splashScreenActivity);
}
