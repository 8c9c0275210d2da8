/*
 * Runs a short BLE session that first checks the adapter's readiness and the device object's
 * active flag. A ready device whose object is missing or inactive passes through a state that asks
 * the adapter to keep the connection maintained, then enters the subclass's first state. An active
 * device goes straight to that first state. A device that is not ready stops the session after a
 * 500 ms delay. Subclasses supply getFirstState, and initSettings runs on every start before any
 * state is entered.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import com.solrerio.blesdk.device.Device;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

import org.jetbrains.annotations.NotNull;

public abstract class QuickResponseSession extends BleSessionAbs {

    public QuickResponseSession(SessionType sessionType,
                                CommunicateMode communicateMode,
                                @NotNull BleAdapterImpl bleAdapter,
                                BleSession.BleSessionCallback bleSessionCallback) {
        super(sessionType, communicateMode, bleAdapter, bleSessionCallback);
        // Serial and context are taken from the adapter at construction, so the session starts
        // with the same identity as its adapter.
        setSerial(bleAdapter.getSerial());
        setContext(bleAdapter.getContext());
    }

    // Hook for subclasses to prepare their settings before the first state is entered.
    protected void initSettings() {
    }

    public abstract BleState getFirstState();

    @Override
    protected void initStateMap() {
        // The inner state is registered by class name under its key so that createConcreteState
        // can build it from the key in onStart.
        getSessionStateMap().put(SessionState.ENABLE_MAINTAINING_CONNECTION_STATE, EnableMaintainingConnectionState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        super.onStart(params);
        initSettings();
        if (getBleAdapter().isDeviceReady()) {
            Device device = getBleAdapter().getDeviceObj();
            // A null device object leaves isActive false, so it is handled like an inactive
            // device.
            boolean isActive = false;
            if (device != null) {
                isActive = device.isActive();
            }
            if (!isActive) {
                enterStateAsync(createConcreteState(SessionState.ENABLE_MAINTAINING_CONNECTION_STATE));
            } else {
                enterStateAsync(getFirstState());
            }
        } else {
            log("Device is disconnected, end now.");
            // The stop is scheduled rather than called directly, and onStart still returns true in
            // this branch.
            enterTaskWithDelayTime(new Runnable() {
                @Override
                public void run() {
                    stop(8888);
                }
            }, 500);
        }
        return true;
    }

    final class EnableMaintainingConnectionState extends BleStateAbs {

        public EnableMaintainingConnectionState() {
            super(QuickResponseSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            Boolean isSuccess = QuickResponseSession.this.getBleAdapter().enableMaintainConnection((QuickResponseSession.this.getLogSession()));
            // A null result counts as neither success nor failure: nothing is logged and the
            // session still moves on to the first state. Only an explicit false stops the session
            // with 2000.
            if (isSuccess != null) {
                if (isSuccess) {
                    QuickResponseSession.this.log("Enable maintaining connection succeeded");
                } else {
                    QuickResponseSession.this.log("Enable maintaining connection failed");
                    QuickResponseSession.this.stop(2000);
                    return true;
                }
            }
            QuickResponseSession.this.enterStateAsync(QuickResponseSession.this.getFirstState());
            return true;
        }

    }
}
