/*
 * Runs the Bluetooth pairing of a new device as a chain of states, each entered with
 * enterStateAsync after the one before reports how it ended. After the connection step, key
 * exchange leads to data transfer, then a firmware check, an optional firmware update, settings
 * transfer and a final server link. Any of these except settings transfer can end the session with
 * a failure code, either at once or through a close-connection state. Outside callers feed results
 * in through onReceiveRandomKey, onReceiveServerSecretKey, updateFirmware and onLinkServerSuccess,
 * and each is handed only to the state currently running. Settings read from preferences in
 * initSettings are held on the session until the settings-transfer state is built.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import android.os.Bundle;
import android.os.Parcelable;

import com.solrerio.blesdk.device.FeatureErrorCode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleCommunicator;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.IExchangeKeySession;
import com.evlaria.frameworks.buttonservice.communite.ble.IPairDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BasePairingNewDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseExchangeSecretKeySubFlow;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseOTASubFlow;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferDataSubFlow;
import com.evlaria.frameworks.buttonservice.communite.ble.subflow.BaseTransferSettingsSubFlow;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.FirmwareData;
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.SkipFirmwareData;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.FirmwareUtils;

import java.util.List;
import java.util.Map;

/**
 * Every nested state is an inner class, so each reads the session's adapter, serial, callbacks and
 * fields through PairingNewDeviceSession.this rather than holding copies.
 */
public final class PairingNewDeviceSession extends BasePairingNewDeviceSession implements IExchangeKeySession, IPairDeviceSession {
    /**
     * Fields 44 to 51 stay unset until initSettings runs; TransferSettingsSubFlow reads them in
     * its constructor, so initSettings must run before that state is built.
     */
    private ComplicationAppMappingSettings complicationAppMappingSettings;
    private WatchAppMappingSettings watchAppMappingSettings;
    private List<AlarmSetting> multiAlarmSettings;
    private int secondTimezoneOffset;
    private LocalizationData localizationData;
    private BackgroundConfig backgroundConfig;
    private AppNotificationFilterSettings notificationFilterSettings;
    private List<? extends com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping> microAppMappings;

    /**
     * The session starts with maintaining the connection skipped, logs under the PAIR session, and
     * marks the given profile as a new device.
     */
    public PairingNewDeviceSession(UserProfile userProfile, BleAdapterImpl bleAdapterV2, BleSession.BleSessionCallback bleSessionCallback, BleCommunicator.CommunicationResultCallback communicationResultCallback)
    {
        super(userProfile,
                  bleAdapterV2,
                  bleSessionCallback, communicationResultCallback);
        setSkipEnableMaintainingConnection(true);
        setLogSession(FLogger.Session.PAIR);
        // This changes the caller's UserProfile itself, and copyObject passes the same profile on,
        // so the flag is set again there.
        userProfile.setNewDevice(true);
    }

    // Fails with a null-pointer error when the firmware data is missing.
    private static FirmwareData requireFirmwareData(FirmwareData firmwareData) {
        if (firmwareData == null) {
            Intrinsics.throwNpe();
        }
        return firmwareData;
    }

    // Fails with a null-pointer error when the firmware bytes are missing.
    private static byte[] requireBytes(byte[] bytes) {
        if (bytes == null) {
            Intrinsics.throwNpe();
        }
        return bytes;
    }

    @Override
    public boolean accept(BleSession bleSession) {
        return true;
    }

    @Override
    public void buildExtraInfoReturned() {
        // Puts a snapshot of the adapter's device profile under the "device" key of the base
        // class's extra-info bundle.
        getExtraInfoReturned().putParcelable("device", (Parcelable) EvlariaDeviceProfile.Companion.cloneFrom((BleAdapter) getBleAdapter()));
    }

    @Override
    public BleSession copyObject() {
        // The copy gets the same profile, adapter and callbacks, plus the device, but not the
        // settings, firmware data or firmware bytes held by this session.
        PairingNewDeviceSession session = new PairingNewDeviceSession(getUserProfile(), getBleAdapter(), getBleSessionCallback(), getCommunicationResultCallback());
        session.setDevice(getDevice());
        return (BleSession) session;
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        // Once the connection step is done, pairing continues from the base class's
        // fetch-device-info state.
        return createConcreteState(BleSessionAbs.SessionState.FETCH_DEVICE_INFO_STATE);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        // Alarms and the second timezone are read by context alone; the other settings are read
        // per device serial.
        this.multiAlarmSettings = DevicePreferenceUtils.getAutoListAlarm(getContext());
        this.complicationAppMappingSettings = DevicePreferenceUtils.getAutoComplicationAppSettings(getContext(), getSerial());
        this.watchAppMappingSettings = DevicePreferenceUtils.getAutoWatchAppSettings(getContext(), getSerial());
        this.backgroundConfig = DevicePreferenceUtils.getAutoBackgroundImageConfig(getContext(), getSerial());
        this.notificationFilterSettings = DevicePreferenceUtils.getAutoNotificationFiltersConfig(getContext(), getSerial());
        this.localizationData = DevicePreferenceUtils.getAutoLocalizationDataSettings(getContext(), getSerial());
        // The stored mapping is converted into MicroAppMapping objects before it is kept for the
        // settings transfer.
        this.microAppMappings = MicroAppMapping.convertToMicroAppMapping(DevicePreferenceUtils.getAutoMapping(getContext(), getSerial()));
        this.secondTimezoneOffset = DevicePreferenceUtils.getAutoSecondTimezone(getContext());
    }

    @Override
    public void initStateMap() {
        // The base class's entries are kept, and the seven entries below add this session's own
        // state classes, looked up by their class names.
        super.initStateMap();
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.EXCHANGE_SECRET_KEY_SUB_FLOW, ExchangeSecretKeySubFlow.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW, TransferDataSubFlow.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.PAIRING_CHECK_FIRMWARE, PairingCheckFirmware.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.OTA_STATE, OTASubFlow.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW, TransferSettingsSubFlow.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.LINK_SERVER, LinkServerState.class.getName());
        ((Map) getSessionStateMap()).put(BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE, CloseConnectionState.class.getName());
    }

    @Override
    public void onLinkServerSuccess(boolean isSuccess, int failureCode) {
        // A link result that arrives while any other state is current is dropped without effect.
        BleState currentState = getCurrentState();
        if (currentState instanceof LinkServerState) {
            ((LinkServerState) currentState).onLinkServerCompleted(isSuccess, failureCode);
        }
    }

    @Override
    public void onReceiveRandomKey(byte[] randomKey, int failureCode) {
        BleState currentState = getCurrentState();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onReceiveRandomKey randomKey " + randomKey + " state " + currentState);
        // A key that arrives outside the key-exchange state is logged and then ignored.
        if (currentState instanceof ExchangeSecretKeySubFlow) {
            ((ExchangeSecretKeySubFlow) currentState).onReceiveRandomKey(randomKey, failureCode);
        }
    }

    @Override
    public void onReceiveServerSecretKey(byte[] secretKey, int failureCode) {
        BleState currentState = getCurrentState();
        FLogger.INSTANCE.getLocal().d(getTAG(), "onReceiveServerSecretKey secretKey " + secretKey + " state " + currentState);
        if (currentState instanceof ExchangeSecretKeySubFlow) {
            ((ExchangeSecretKeySubFlow) currentState).onReceiveServerSecretKey(secretKey, failureCode);
        }
    }

    @Override
    public void updateFirmware(FirmwareData firmwareData) {
        BleState currentState = getCurrentState();
        // Firmware data is only acted on while the firmware check is running, since that state
        // made the request.
        if (currentState instanceof PairingCheckFirmware) {
            ((PairingCheckFirmware) currentState).onReceiveLatestFirmwareData(firmwareData);
        }
    }

    /**
     * Final state: it closes the connection and then stops the session with the failure code it
     * was given.
     */
    final class CloseConnectionState extends BleStateAbs {
        /**
         * Starts at 0, so a close state entered without setFailureCode stops the session with code
         * 0.
         */
        private int failureCode;

        public CloseConnectionState() {
            super(PairingNewDeviceSession.this.getTAG());
        }

        public final int getFailureCode() {
            return this.failureCode;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The connection is closed before stop, so the session ends with the link already
            // down.
            PairingNewDeviceSession.this.getBleAdapter().closeConnection(PairingNewDeviceSession.this.getLogSession(), true);
            PairingNewDeviceSession.this.stop(this.failureCode);
            return true;
        }

        public final void setFailureCode(int failureCode) {
            this.failureCode = failureCode;
        }
    }

    /**
     * Runs the secret-key exchange in LINK mode, and gets the device's random key and the server's
     * secret key from the session's two key callbacks.
     */
    final class ExchangeSecretKeySubFlow extends BaseExchangeSecretKeySubFlow {
        public ExchangeSecretKeySubFlow() {
            super(CommunicateMode.LINK,
                      PairingNewDeviceSession.this.getTAG(),
                      PairingNewDeviceSession.this,
                      PairingNewDeviceSession.this.getMfLog(),
                      PairingNewDeviceSession.this.getLogSession(),
                      PairingNewDeviceSession.this.getSerial(),
                      PairingNewDeviceSession.this.getBleAdapter(),
                      PairingNewDeviceSession.this.getBleSessionCallback());
        }

        @Override
        public void onStop(int failureCode) {
            // REQUEST_UNSUPPORTED is handled like success (0), so a device that does not support
            // the key request still goes on to data transfer.
            if (failureCode == FeatureErrorCode.REQUEST_UNSUPPORTED.getCode() || failureCode == 0) {
                PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.TRANSFER_DATA_SUB_FLOW));
                return;
            }
            // For any other code the setter runs before the state is entered, so onEnter already
            // has the code when it calls stop.
            BleState state = PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE);
            if (state instanceof CloseConnectionState) {
                ((CloseConnectionState) state).setFailureCode(failureCode);
            }
            PairingNewDeviceSession.this.enterStateAsync(state);
        }
    }

    /**
     * Asks the session callback to link the device with the server, then waits for
     * onLinkServerCompleted.
     */
    final class LinkServerState extends BleStateAbs {
        public LinkServerState() {
            super(PairingNewDeviceSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // The bundle carries a device-profile snapshot and the IS_JUST_OTA flag, which is true
            // only after a firmware update in this session succeeded; with no callback nothing is
            // sent, and the state waits.
            super.onEnter();
            BleSession.BleSessionCallback callback = PairingNewDeviceSession.this.getBleSessionCallback();
            if (callback != null) {
                CommunicateMode communicateMode = CommunicateMode.LINK;
                Bundle bundle = new Bundle();
                bundle.putParcelable("device", (Parcelable) EvlariaDeviceProfile.Companion.cloneFrom((BleAdapter) PairingNewDeviceSession.this.getBleAdapter()));
                bundle.putBoolean("IS_JUST_OTA", PairingNewDeviceSession.this.isJustUpdateFW());
                callback.onAskForLinkServer(communicateMode, bundle);
            }
            return true;
        }

        /**
         * Success stops the session with code 0; failure closes the connection and stops with the
         * code the server step reported.
         */
        public final void onLinkServerCompleted(boolean isSuccess, int failureCode) {
            if (isSuccess) {
                PairingNewDeviceSession.this.stop(0);
                return;
            }
            BleState state = PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.CLOSE_CONNECTION_STATE);
            if (state instanceof CloseConnectionState) {
                ((CloseConnectionState) state).setFailureCode(failureCode);
            }
            PairingNewDeviceSession.this.enterStateAsync(state);
        }
    }

    final class OTASubFlow extends BaseOTASubFlow {
        public OTASubFlow() {
            super(PairingNewDeviceSession.this.getTAG(),
                      PairingNewDeviceSession.this,
                      PairingNewDeviceSession.this.getMfLog(),
                      PairingNewDeviceSession.this.getLogSession(),
                      PairingNewDeviceSession.this.getSerial(),
                      PairingNewDeviceSession.this.getBleAdapter(),
                      requireFirmwareData(PairingNewDeviceSession.this.getFirmwareData()),
                      requireBytes(PairingNewDeviceSession.this.getFirmwareBytes()),
                      PairingNewDeviceSession.this.getBleSessionCallback(),
                      PairingNewDeviceSession.this.getCommunicationResultCallback());
        }

        @Override
        public void onStop(int failureCode) {
            // On success the just-updated flag is set first, so the later LinkServerState bundle
            // reports IS_JUST_OTA as true.
            if (failureCode == 0) {
                PairingNewDeviceSession.this.setJustUpdateFW(true);
                BleSession.BleSessionCallback callback = getBleSessionCallback();
                if (callback != null) {
                    callback.onUpdateFirmwareSuccess();
                }
                // After a good update the firmware check is not run again; the flow goes on to
                // settings transfer.
                PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW));
                return;
            }
            BleSession.BleSessionCallback callback = getBleSessionCallback();
            if (callback != null) {
                callback.onUpdateFirmwareFailed();
            }
            // Failure code 1401 is recorded, and the firmware check state is entered again with
            // isFromOTAFailed set.
            addFailureCode(1401);
            BleState state = PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.PAIRING_CHECK_FIRMWARE);
            // With isFromOTAFailed set, onEnter sends no new firmware request, so the flow goes on
            // only when updateFirmware is called again from outside.
            if (state instanceof PairingCheckFirmware) {
                ((PairingCheckFirmware) state).setFromOTAFailed(true);
            }
            PairingNewDeviceSession.this.enterStateAsync(state);
        }
    }

    final class PairingCheckFirmware extends BleStateAbs {
        /**
         * Tells onEnter whether this visit follows a failed update; setFromOTAFailed must be
         * called before the state is entered.
         */
        private boolean isFromOTAFailed;

        public PairingCheckFirmware() {
            super(PairingNewDeviceSession.this.getTAG());
        }

        public final boolean isFromOTAFailed() {
            return this.isFromOTAFailed;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // On a normal visit the callback is asked for the latest firmware for this device
            // model, and the answer comes back through updateFirmware.
            if (!this.isFromOTAFailed) {
                BleSession.BleSessionCallback callback = PairingNewDeviceSession.this.getBleSessionCallback();
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_model", PairingNewDeviceSession.this.getBleAdapter().getDeviceModel());
                    callback.onRequestLatestFirmware(bundle);
                }
            }
            return true;
        }

        public final void onReceiveLatestFirmwareData(FirmwareData firmwareData) {
            // Skips the update when the data is a SkipFirmwareData or its version matches the
            // device's version, ignoring case; for example "v1.2" and "V1.2" count as equal.
            if ((firmwareData instanceof SkipFirmwareData) || StringsKt.equals(PairingNewDeviceSession.this.getBleAdapter().getFirmwareVersion(), firmwareData.getFirmwareVersion(), true)) {
                BleSession.BleSessionCallback callback = PairingNewDeviceSession.this.getBleSessionCallback();
                if (callback != null) {
                    callback.onFirmwareLatest();
                }
                PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.TRANSFER_SETTINGS_SUB_FLOW));
                return;
            }
            String version = firmwareData.getFirmwareVersion();
            String checksum = firmwareData.getCheckSum();
            boolean embedded = firmwareData.isEmbedded();
            // The firmware is read from the data into bytes before any check, and the byte length
            // is logged.
            byte[] bytes = FirmwareUtils.INSTANCE.readFirmware(firmwareData, PairingNewDeviceSession.this.getContext());
            PairingNewDeviceSession.this.log("Verifying firmware...");
            PairingNewDeviceSession.this.log("- Version: " + version);
            PairingNewDeviceSession.this.log("- Checksum: " + checksum);
            PairingNewDeviceSession.this.log("- Length: " + bytes.length);
            PairingNewDeviceSession.this.log("- In-app Bundled: " + embedded);
            // Only firmware that is not bundled in the app is checked against its checksum;
            // bundled firmware is taken as is.
            if (!embedded) {
                if (FirmwareUtils.INSTANCE.verifyFirmware(bytes, checksum)) {
                    PairingNewDeviceSession.this.log("Verified: OK");
                } else {
                    PairingNewDeviceSession.this.log("Verified: FAILED. OTA: FAILED");
                    // A checksum mismatch stops the session with 1403 and never reaches the update
                    // state.
                    PairingNewDeviceSession.this.stop(1403);
                    return;
                }
            } else {
                PairingNewDeviceSession.this.log("In-app bundled firmware, skip verifying!");
            }
            // Data and bytes are stored before OTA_STATE is entered, because the OTASubFlow
            // constructor reads both and fails when either is null.
            PairingNewDeviceSession.this.setFirmwareData(firmwareData);
            PairingNewDeviceSession.this.setFirmwareBytes(bytes);
            PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.OTA_STATE));
        }

        public final void setFromOTAFailed(boolean isFromOTAFailed) {
            this.isFromOTAFailed = isFromOTAFailed;
        }
    }

    final class TransferDataSubFlow extends BaseTransferDataSubFlow {
        /**
         * The final true argument is passed to the base data-transfer flow; any nonzero result
         * ends the session with that code, and 0 leads to the firmware check.
         */
        public TransferDataSubFlow() {
            super(PairingNewDeviceSession.this.getTAG(),
                      PairingNewDeviceSession.this,
                      PairingNewDeviceSession.this.getMfLog(),
                      PairingNewDeviceSession.this.getLogSession(),
                      PairingNewDeviceSession.this.getSerial(),
                      PairingNewDeviceSession.this.getBleAdapter(),
                      PairingNewDeviceSession.this.getUserProfile(),
                      PairingNewDeviceSession.this.getBleSessionCallback(),
                      true);
        }

        @Override
        public void onStop(int failureCode) {
            if (failureCode != 0) {
                PairingNewDeviceSession.this.stop(failureCode);
            } else {
                PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.PAIRING_CHECK_FIRMWARE));
            }
        }
    }

    final class TransferSettingsSubFlow extends BaseTransferSettingsSubFlow {
        /**
         * The settings kept by initSettings are handed to the base settings-transfer flow along
         * with the second-timezone offset.
         */
        public TransferSettingsSubFlow() {
            super(PairingNewDeviceSession.this.getTAG(),
                      PairingNewDeviceSession.this,
                      PairingNewDeviceSession.this.getMfLog(),
                      PairingNewDeviceSession.this.getLogSession(),
                      true,
                      PairingNewDeviceSession.this.getSerial(),
                      PairingNewDeviceSession.this.getBleAdapter(),
                      PairingNewDeviceSession.this.getUserProfile(),
                      PairingNewDeviceSession.this.multiAlarmSettings,
                      PairingNewDeviceSession.this.complicationAppMappingSettings,
                      PairingNewDeviceSession.this.watchAppMappingSettings,
                      PairingNewDeviceSession.this.backgroundConfig,
                      PairingNewDeviceSession.this.notificationFilterSettings,
                      PairingNewDeviceSession.this.localizationData,
                      PairingNewDeviceSession.this.microAppMappings,
                      PairingNewDeviceSession.this.secondTimezoneOffset);
        }

        @Override
        public void onStop(int failureCode) {
            // The failure code is ignored, so the server link step always follows settings
            // transfer, whether or not it worked.
            PairingNewDeviceSession.this.enterStateAsync(PairingNewDeviceSession.this.createConcreteState(BleSessionAbs.SessionState.LINK_SERVER));
        }
    }
}
