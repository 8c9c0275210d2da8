/*
 * Runs the firmware update on top of EnableMaintainingSession. Once the connection is maintained,
 * getStateAfterEnableMaintainingConnection checks the bytes that initSettings read, and then
 * either stops with 1403 or hands over to OTASubFlow. OTASubFlow is an inner state made by
 * reflection from its class name in the state map; it gets the service callback for progress and
 * ends the session through its onStop. Until initSettings has run, firmwareBytes is the empty
 * array.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import android.os.Parcelable;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseOTASubFlow;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.utils.FirmwareUtils;

/**
 * Updates the watch's firmware: reads the firmware file, checks it against its checksum (unless
 * it ships with the app), and runs the OTA sub-flow, which reports its progress to the service.
 */
public final class OtaSession extends EnableMaintainingSession {
    private final FirmwareData firmwareData;
    private final UserProfile userProfile;
    /**
     * Kept for the sub-flow's progress reports and for copies.
     */
    private final BleCommunicator.CommunicationResultCallback communicationResultCallback;
    /**
     * Starts as an empty array, not null, so the length log and the check never meet null before
     * the read.
     */
    private byte[] firmwareBytes = new byte[0];

    public OtaSession(FirmwareData firmwareData, UserProfile userProfile, BleAdapterImpl bleAdapter,
                      BleSession.BleSessionCallback bleSessionCallback,
                      BleCommunicator.CommunicationResultCallback communicationResultCallback) {
        super(SessionType.UI, CommunicateMode.OTA, bleAdapter, bleSessionCallback);
        this.firmwareData = firmwareData;
        this.userProfile = userProfile;
        this.communicationResultCallback = communicationResultCallback;
        setLogSession(FLogger.Session.OTA);
    }

    @Override
    protected void initSettings() {
        super.initSettings();
        // Read once here; the same array is checked below and passed to the sub-flow when it is
        // built.
        firmwareBytes = FirmwareUtils.INSTANCE.readFirmware(firmwareData, getContext());
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        // createConcreteState finds OtaSession as the declaring class and calls OTASubFlow's
        // constructor with this session as the outer instance.
        getSessionStateMap().put(BleSessionAbs.SessionState.OTA_STATE, OTASubFlow.class.getName());
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        log("Firmware " + firmwareData.getFirmwareVersion() + ", length " + firmwareBytes.length);
        // Embedded firmware skips the check. Downloaded firmware whose bytes fail the checksum
        // stops with 1403, and no OTA state is entered.
        if (!firmwareData.isEmbedded() && !FirmwareUtils.INSTANCE.verifyFirmware(firmwareBytes, firmwareData.getCheckSum())) {
            log("Verified: FAILED. OTA: FAILED");
            // stop reports 1403 and marks the session stopped before the null state is returned,
            // so any later enterState returns false.
            stop(1403);
            return createNullState();
        }
        return createConcreteState(BleSessionAbs.SessionState.OTA_STATE);
    }

    @Override
    public boolean accept(BleSession bleSession) {
        // Returns false only for another OTA-mode session, so a new update replaces a waiting one
        // while sessions of any other mode stay queued.
        return getCommunicateMode() != bleSession.getCommunicateMode();
    }

    @Override
    public BleSession copyObject() {
        // The copy shares firmwareData and userProfile, but its firmwareBytes start empty until
        // its own initSettings reads them.
        OtaSession session = new OtaSession(firmwareData, userProfile, getBleAdapter(), getBleSessionCallback(), communicationResultCallback);
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
        // Stores a snapshot of the adapter's device profile under "device" on every stop, whether
        // or not it failed.
        getExtraInfoReturned().putParcelable("device", (Parcelable) EvlariaDeviceProfile.Companion.cloneFrom(getBleAdapter()));
    }

    final class OTASubFlow extends BaseOTASubFlow {
        public OTASubFlow() {
            // firmwareBytes is passed in when the state is built, which is after the checksum
            // check.
            super(OtaSession.this.getTAG(), OtaSession.this, OtaSession.this.getMfLog(), OtaSession.this.getLogSession(),
                    OtaSession.this.getSerial(), OtaSession.this.getBleAdapter(), firmwareData, firmwareBytes,
                    OtaSession.this.getBleSessionCallback(), communicationResultCallback);
        }

        @Override
        public void onStop(int failureCode) {
            // Every end of the sub-flow becomes a session stop; since stop runs only once, a
            // second end is ignored.
            OtaSession.this.stop(failureCode);
        }
    }
}
