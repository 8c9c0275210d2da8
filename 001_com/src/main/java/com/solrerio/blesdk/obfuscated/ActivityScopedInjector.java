/*
 * Declares a single entry point that injects an EditProfileFragment, marked ActivityScoped.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;

@ActivityScoped
public interface ActivityScopedInjector {
    void inject(EditProfileFragment editProfileFragment);
}
