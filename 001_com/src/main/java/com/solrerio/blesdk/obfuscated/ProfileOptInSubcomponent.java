/*
 * Entry point that fills a ProfileOptInActivity's injected members from this graph.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.opt.ProfileOptInActivity;

public interface ProfileOptInSubcomponent {

    void inject(ProfileOptInActivity arg0);
}
