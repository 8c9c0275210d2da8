/*
 * Injection contract, marked activity-scoped, whose single method fills a WelcomeActivity's
 * injected members.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.welcome.WelcomeActivity;

@ActivityScoped
public interface WelcomeComponent {
    void inject(WelcomeActivity welcomeActivity);
}
