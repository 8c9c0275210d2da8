/*
 * Runs the opening steps of switching the active device as a state machine. The constructor makes
 * this a UI session in SWITCH_DEVICE mode, logged under the OTHER log session, and flags the
 * caller's UserProfile as a new device. After start it fetches device information under a timeout.
 * It then either verifies the secret key or goes on to stop the current workout, depending on
 * whether the adapter reports the byte-verification feature. buildExtraInfoReturned fills the
 * returned Bundle with a device profile copied from the adapter.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import android.os.Bundle;
import android.os.Parcelable;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.obfuscated.BytesVerifier;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.UserProfile;


public abstract class BaseSwitchActiveDeviceSession extends EnableMaintainingSession {

    private final BleCommunicator.CommunicationResultCallback communicationResultCallback;
    private final UserProfile userProfile;

    public BaseSwitchActiveDeviceSession(UserProfile userProfile, BleAdapterImpl bleAdapterImpl, BleSessionCallback bleSessionCallback, BleCommunicator.CommunicationResultCallback communicationResultCallback) {
        super(SessionType.UI, CommunicateMode.SWITCH_DEVICE, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        Intrinsics.checkNotNullParameter(bleAdapterImpl, "bleAdapter");
        this.userProfile = userProfile;
        this.communicationResultCallback = communicationResultCallback;
        setSkipEnableMaintainingConnection(true);
        setLogSession(FLogger.Session.OTHER);
        // The flag is set on the caller's own UserProfile object, so it is visible to every holder
        // from construction on.
        this.userProfile.setNewDevice(true);
    }

    /**
     * Writes into the existing Bundle from getExtraInfoReturned, so entries already there are
     * kept. The profile is built from the adapter's current values and stored under the key
     * "device".
     */
    public void buildExtraInfoReturned() {
        Bundle extraInfoReturned = getExtraInfoReturned();
        EvlariaDeviceProfile.Companion companion = EvlariaDeviceProfile.Companion;
        BleAdapter bleAdapter = getBleAdapter();
        // The explicit cast throws ClassCastException if cloneFrom returns something that is not
        // Parcelable.
        extraInfoReturned.putParcelable("device", (Parcelable) companion.cloneFrom(bleAdapter));
    }

    public final BleCommunicator.CommunicationResultCallback getCommunicationResultCallback() {
        return this.communicationResultCallback;
    }

    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(SessionState.FETCH_DEVICE_INFO_STATE);
    }

    public final UserProfile getUserProfile() {
        return this.userProfile;
    }

    /**
     * Also called from the base constructor before userProfile is set, so only map entries belong
     * here.
     */
    protected void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(SessionState.FETCH_DEVICE_INFO_STATE, FetchDeviceInfoState.class.getName());
    }

    final class FetchDeviceInfoState extends BleStateAbs {
        private CancellableTask<DeviceInformation> task;

        public FetchDeviceInfoState() {
            super(BaseSwitchActiveDeviceSession.this.getTAG());
        }

        public boolean onEnter() {
            super.onEnter();
            this.task = BaseSwitchActiveDeviceSession.this.getBleAdapter().fetchDeviceInfo(BaseSwitchActiveDeviceSession.this.getLogSession(), this);
            // If the adapter returns no task, the session stops with 10000 immediately; otherwise
            // the timeout guards the pending fetch.
            if (this.task == null) {
                BaseSwitchActiveDeviceSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        public void onFetchDeviceInfoFailed(CodedLoggable codedLoggable) {
            Intrinsics.checkNotNullParameter(codedLoggable, "error");
            // The timeout is disarmed before stopping with 1201 so it cannot fire against a fetch
            // that has already ended.
            stopTimeout();
            BaseSwitchActiveDeviceSession.this.stop(1201);
        }

        public void onFetchDeviceInfoSuccess(DeviceInformation deviceInformation) {
            Intrinsics.checkNotNullParameter(deviceInformation, "deviceInformation");
            stopTimeout();
            // Devices supporting this feature verify the secret key before continuing
            if (BaseSwitchActiveDeviceSession.this.getBleAdapter().isSupportedFeature(BytesVerifier.class) != null) {
                BaseSwitchActiveDeviceSession baseSwitchActiveDeviceSession = BaseSwitchActiveDeviceSession.this;
                baseSwitchActiveDeviceSession.enterStateAsync(baseSwitchActiveDeviceSession.createConcreteState(BleSessionAbs.SessionState.VERIFY_SECRET_KEY));
                return;
            }
            // Without the verification feature the flow skips straight to stopping the current
            // workout. Both this state and VERIFY_SECRET_KEY must be registered by a subclass, or
            // they resolve to the null state.
            BaseSwitchActiveDeviceSession baseSwitchActiveDeviceSession = BaseSwitchActiveDeviceSession.this;
            baseSwitchActiveDeviceSession.enterStateAsync(baseSwitchActiveDeviceSession.createConcreteState(BleSessionAbs.SessionState.STOP_CURRENT_WORKOUT_STATE));
        }

        /**
         * Cancels the pending fetch after the base timeout handling, so the fetch does not keep
         * running once the state has timed out.
         */
        public void onTimeout() {
            super.onTimeout();
            CancellableTask<DeviceInformation> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
