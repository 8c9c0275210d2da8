package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * A setting that the app sends on its own, in the background (after a change in the app or a
 * sync): initSettings picks the start state, the setting's state when it changed or the done state
 * when the watch already has it.
 */
public abstract class SetAutoSettingsSession extends QuickResponseSession {

    public SetAutoSettingsSession(CommunicateMode communicateMode, BleAdapterImpl bleAdapter,
                                  BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.BACK_GROUND, communicateMode, bleAdapter, bleSessionCallback);
    }

    public abstract BleState getStartState();

    @Override
    public BleState getFirstState() {
        return getStartState();
    }
}
