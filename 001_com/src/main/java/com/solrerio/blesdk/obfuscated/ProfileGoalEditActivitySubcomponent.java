/*
 * Declares one method that injects dependencies into a ProfileGoalEditActivity.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.home.profile.goal.ProfileGoalEditActivity;

public interface ProfileGoalEditActivitySubcomponent {

    void inject(ProfileGoalEditActivity profileGoalEditActivity);

}
