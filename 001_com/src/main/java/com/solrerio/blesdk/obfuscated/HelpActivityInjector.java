/*
 * Declares the component entry point that fills in a HelpActivity's injected fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;

public interface HelpActivityInjector {
    void inject(HelpActivity helpActivity);
}
