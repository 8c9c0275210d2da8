/*
 * Delivers an OverviewDayGoalModel result through its single onResult method.
 */
package com.solrerio.blesdk.obfuscated;

public interface Callback {
    void onResult(OverviewDayGoalModel overviewDayGoalModel);
}
