/*
 * Runs the first steps of pairing a new device as a state machine. The constructor makes this a
 * SPECIAL, LINK-mode session logged under the PAIR log session, and flags the caller's UserProfile
 * as a new device. Once started, the session moves to FetchDeviceInfoState, which asks the BLE
 * adapter for device information under a timeout. It then goes either to a secret-key exchange or
 * straight to data transfer, depending on a feature the adapter reports. Firmware bytes, firmware
 * data and the just-update flag are only stored and exposed through getters and setters; nothing
 * in this class reads them.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs;

import com.solrerio.blesdk.device.DeviceInformation;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.DataProvider;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;
import com.evlaria.frameworks.buttonservice.model.UserProfile;


public abstract class BasePairingNewDeviceSession extends EnableMaintainingSession {

    private final BleCommunicator.CommunicationResultCallback communicationResultCallback;
    private byte[] firmwareBytes;
    private FirmwareData firmwareData;
    private boolean isJustUpdateFW;
    private final UserProfile userProfile;

    /**
     * communicationResultCallback is not null-checked, so it may be null;
     * getCommunicationResultCallback hands it back exactly as stored.
     */
    public BasePairingNewDeviceSession(UserProfile userProfile, BleAdapterImpl bleAdapterImpl, BleSessionCallback bleSessionCallback, BleCommunicator.CommunicationResultCallback communicationResultCallback) {
        super(SessionType.SPECIAL, CommunicateMode.LINK, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        Intrinsics.checkNotNullParameter(bleAdapterImpl, "bleAdapter");
        this.userProfile = userProfile;
        this.communicationResultCallback = communicationResultCallback;
        setSkipEnableMaintainingConnection(true);
        setLogSession(FLogger.Session.PAIR);
        // Sets the flag on the caller's UserProfile object itself, so every holder of that object
        // sees the new-device flag from construction onward, even if the session never starts.
        this.userProfile.setNewDevice(true);
    }

    /**
     * Accepts any other session. The argument is only checked for null and is otherwise ignored.
     */
    public boolean accept(BleSession bleSession) {
        Intrinsics.checkNotNullParameter(bleSession, "bleSession");
        return true;
    }

    public final BleCommunicator.CommunicationResultCallback getCommunicationResultCallback() {
        return this.communicationResultCallback;
    }

    public final byte[] getFirmwareBytes() {
        return this.firmwareBytes;
    }

    public final FirmwareData getFirmwareData() {
        return this.firmwareData;
    }

    /**
     * Whatever the base class's connection step does, this session continues by building the
     * fetch-device-info state from its state map.
     */
    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(SessionState.FETCH_DEVICE_INFO_STATE);
    }

    public final UserProfile getUserProfile() {
        return this.userProfile;
    }

    /**
     * Runs inside the BleSessionAbs constructor, before this class's fields are assigned, so an
     * override here must only add map entries and must not read userProfile or the callback. The
     * stored class name is what createConcreteState later resolves for FETCH_DEVICE_INFO_STATE.
     */
    protected void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(SessionState.FETCH_DEVICE_INFO_STATE, FetchDeviceInfoState.class.getName());
    }

    public final boolean isJustUpdateFW() {
        return this.isJustUpdateFW;
    }

    public final void setFirmwareBytes(byte[] firmwareBytes) {
        this.firmwareBytes = firmwareBytes;
    }

    public final void setFirmwareData(FirmwareData firmwareData) {
        this.firmwareData = firmwareData;
    }

    public final void setJustUpdateFW(boolean isJustUpdateFW) {
        this.isJustUpdateFW = isJustUpdateFW;
    }

    /**
     * An inner class, so it can reach the enclosing session's adapter, stop and state transitions.
     * It holds the pending fetch task so that onTimeout can cancel it.
     */
    final class FetchDeviceInfoState extends BleStateAbs {
        private CancellableTask<DeviceInformation> task;

        public FetchDeviceInfoState() {
            super(BasePairingNewDeviceSession.this.getTAG());
        }

        public boolean onEnter() {
            super.onEnter();
            // Passes itself as the callback, so the result arrives later through
            // onFetchDeviceInfoSuccess or onFetchDeviceInfoFailed.
            this.task = BasePairingNewDeviceSession.this.getBleAdapter().fetchDeviceInfo(BasePairingNewDeviceSession.this.getLogSession(), this);
            // A null task means the fetch could not be started, so the session stops at once with
            // code 10000 and no timeout is armed. The method still returns true afterwards.
            if (this.task == null) {
                BasePairingNewDeviceSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        public void onFetchDeviceInfoFailed(CodedLoggable codedLoggable) {
            Intrinsics.checkNotNullParameter(codedLoggable, "error");
            // The timeout is disarmed first so it cannot fire after the session has been stopped
            // with 1201.
            stopTimeout();
            BasePairingNewDeviceSession.this.stop(1201);
        }

        public void onFetchDeviceInfoSuccess(DeviceInformation deviceInformation) {
            Intrinsics.checkNotNullParameter(deviceInformation, "deviceInformation");
            stopTimeout();
            // Devices supporting this feature exchange the secret key before transferring data
            if (BasePairingNewDeviceSession.this.getBleAdapter().isSupportedFeature(DataProvider.class) != null) {
                BasePairingNewDeviceSession basePairingNewDeviceSession = BasePairingNewDeviceSession.this;
                basePairingNewDeviceSession.enterStateAsync(basePairingNewDeviceSession.createConcreteState(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW));
                return;
            }
            // Neither target state is registered in this class's map, so a subclass's initStateMap
            // must add them; otherwise createConcreteState yields the null state instead.
            BasePairingNewDeviceSession basePairingNewDeviceSession = BasePairingNewDeviceSession.this;
            basePairingNewDeviceSession.enterStateAsync(basePairingNewDeviceSession.createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW));
        }

        /**
         * Runs the base timeout handling, then cancels the still-pending fetch. The null check
         * covers a timeout arriving before onEnter assigned the task.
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
