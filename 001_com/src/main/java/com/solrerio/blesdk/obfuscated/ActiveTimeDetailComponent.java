/*
 * Declares the single entry point that injects an ActiveTimeDetailActivity's dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.activetime.ActiveTimeDetailActivity;

public interface ActiveTimeDetailComponent {

    void inject(ActiveTimeDetailActivity activeTimeDetailActivity);

}
