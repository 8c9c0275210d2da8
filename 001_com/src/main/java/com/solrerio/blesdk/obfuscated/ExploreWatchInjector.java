/*
 * Declares the single entry point that fills an ExploreWatchActivity's injected fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity;

public interface ExploreWatchInjector {
    void inject(ExploreWatchActivity exploreWatchActivity);
}
