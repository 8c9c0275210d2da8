/*
 * Single injection point: implementations supply a GoalSettingFragment's members through inject.
 */
package com.solrerio.blesdk.obfuscated;

public interface GoalSettingComponent {

    void inject(GoalSettingFragment fragment);
}
