/*
 * Writes the phone's current time and timezone offset to the device as a BACK_GROUND session built
 * on EnableMaintainingSession. The parent's hook getStateAfterEnableMaintainingConnection yields
 * SetTimeState. On entry that state builds a config array with DeviceConfigBuilder and sends it
 * through setDeviceConfig under a timeout. The session stops with 0 on success or 1301 on failure.
 * accept returns true for every other session.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;

import java.util.TimeZone;

public final class UpdateCurrentTimeSession extends EnableMaintainingSession {
    @Override
    public BleSession copyObject() {
        UpdateCurrentTimeSession session = new UpdateCurrentTimeSession(getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(SessionState.UPDATE_CURRENT_TIME_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // The UPDATE_CURRENT_TIME_STATE key maps to SetTimeState, whose name differs from the
        // key's.
        getSessionStateMap().put(SessionState.UPDATE_CURRENT_TIME_STATE, SetTimeState.class.getName());
    }

    @Override
    public boolean accept(BleSession bleSession) {
        Intrinsics.checkNotNullParameter(bleSession, "bleSession");
        // Every session is accepted; its mode is not checked.
        return true;
    }

    public UpdateCurrentTimeSession(BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.BACK_GROUND, CommunicateMode.UPDATE_CURRENT_TIME, bleAdapter, bleSessionCallback);
        Intrinsics.checkNotNullParameter(bleAdapter, "bleAdapter");
    }

    final class SetTimeState extends BleStateAbs {
        /**
         * Typed by the DeviceConfigKey array the config write returns, but held only so it can be
         * cancelled on timeout.
         */
        private CancellableTask<DeviceConfigKey[]> task;

        public SetTimeState() {
            super(UpdateCurrentTimeSession.this.getTAG());
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            CancellableTask<DeviceConfigKey[]> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The config is built here on entry, so the time sent is read when the state starts,
            // not when the session was created.
            this.task = UpdateCurrentTimeSession.this.getBleAdapter().setDeviceConfig(UpdateCurrentTimeSession.this.getLogSession(), prepareConfigData(), this);
            if (this.task == null) {
                UpdateCurrentTimeSession.this.stop(10000);
                return true;
            }
            startTimeout();
            return true;
        }

        // Current time as whole seconds, remaining milliseconds and timezone offset in minutes.
        private final DeviceConfigItem[] prepareConfigData() {
            long currentTimeInMillis = System.currentTimeMillis();
            long millisPerSecond = 1000;
            // Trace: at 12,345 ms, seconds is 12 and the remainder is 345; for non-negative times
            // the remainder lies in 0..999, so the short cast keeps it.
            long seconds = currentTimeInMillis / millisPerSecond;
            short millis = (short) ((int) (currentTimeInMillis - (millisPerSecond * seconds)));
            // getOffset gives the zone's offset at that instant in ms, daylight saving included;
            // dividing by 1000 and then 60 gives minutes, so 19,800,000 becomes 330 and
            // -18,000,000 becomes -300.
            DeviceConfigItem[] array = new DeviceConfigBuilder().addTime(seconds, millis, (short) (TimeZone.getDefault().getOffset(currentTimeInMillis) / 1000 / 60)).toArray();
            return array;
        }

        @Override
        public void onSetDeviceConfigFailed(CodedLoggable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            stopTimeout();
            // There is no retry; a failed write ends the session with 1301 after the timeout is
            // stopped.
            UpdateCurrentTimeSession.this.stop(1301);
        }

        @Override
        public void onSetDeviceConfigSuccess() {
            // The timeout is stopped before stop(0) so it cannot cancel a task that has already
            // finished.
            stopTimeout();
            UpdateCurrentTimeSession.this.stop(0);
        }
    }
}
