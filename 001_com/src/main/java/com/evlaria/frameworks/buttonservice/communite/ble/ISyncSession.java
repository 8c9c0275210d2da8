package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.model.UserProfile;

/** A sync session: its sync mode, and the steps and goal that the app may update while it runs. */
public interface ISyncSession {
    int getSyncMode();

    void updateCurrentStepAndStepGoalFromApp(boolean isStepChanged, UserProfile userProfile);
}
