/*
 * Single injection point: implementations supply a GoalTrackingOverviewFragment's members through
 * inject.
 */
package com.solrerio.blesdk.obfuscated;

public interface GoalTrackingComponent {

    void inject(GoalTrackingOverviewFragment fragment);
}
