/*
 * Declares an activity-scoped injector that fills a PreferredUnitActivity's dependencies in one
 * call.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.data.source.scope.ActivityScoped;
import com.portfolio.platform.uirenew.home.profile.unit.PreferredUnitActivity;

@ActivityScoped
public interface PreferredUnitSubcomponent {
    void inject(PreferredUnitActivity preferredUnitActivity);
}
