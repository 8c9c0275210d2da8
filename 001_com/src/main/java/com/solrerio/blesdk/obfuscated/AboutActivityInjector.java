/*
 * Declares the single hook that fills an AboutActivity's injected fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.about.AboutActivity;

public interface AboutActivityInjector {
    void inject(AboutActivity aboutActivity);
}
