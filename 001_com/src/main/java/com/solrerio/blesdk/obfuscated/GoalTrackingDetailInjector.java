/*
 * Entry point that a component implements to fill the injected fields of a
 * GoalTrackingDetailActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.details.goaltracking.GoalTrackingDetailActivity;

public interface GoalTrackingDetailInjector {
    void inject(GoalTrackingDetailActivity goalTrackingDetailActivity);
}
