/*
 * Declares the one injection entry point that fills a HomeActivity's members.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.HomeActivity;

public interface HomeComponent {

    void inject(HomeActivity homeActivity);
}
