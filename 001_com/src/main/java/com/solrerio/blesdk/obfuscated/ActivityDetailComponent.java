/*
 * Declares the single entry point that injects an ActivityDetailActivity's dependencies.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.activity.ActivityDetailActivity;

public interface ActivityDetailComponent {

    void inject(ActivityDetailActivity activityDetailActivity);

}
