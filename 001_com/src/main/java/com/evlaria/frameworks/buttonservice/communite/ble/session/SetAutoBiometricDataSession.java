/*
 * Sends the user's biometric profile to a connected device as a BLE session state machine.
 * initSettings loads the last stored biometric data. When the adapter supports the complication
 * feature and the data differ, it stores the new data with the BIOMETRIC setting flag and starts
 * in the sending state; otherwise it starts in the done state. The sending state converts the data
 * into device config items and writes them through setDeviceConfig under a timeout. On success it
 * moves to done; on failure it stores the data with the flag and stops with an error code.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.ComplicationSender;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.UserBiometricData;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

public final class SetAutoBiometricDataSession extends SetAutoSettingsSession {

    /**
     * Data requested by the caller; copyObject reuses it for the copy.
     */
    private UserBiometricData mNewBiometricData;

    /**
     * Last stored biometric data, loaded in initSettings; the lookup takes only the context, not
     * the device serial.
     */
    private UserBiometricData mOldBiometricData;

    private BleState startState;

    public SetAutoBiometricDataSession(UserBiometricData mNewBiometricData, BleAdapterImpl bleAdapter,
            BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_BIOMETRIC_DATA, bleAdapter, bleSessionCallback);
        this.mNewBiometricData = mNewBiometricData;
        // Done is the default start state until initSettings picks one.
        startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
    }

    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_BIOMETRIC_DATA_STATE, SetBiometricDataState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    public void initSettings() {
        super.initSettings();
        mOldBiometricData = DevicePreferenceUtils.getAutoBiometricSettings(getContext());
        BleState startState;
        // Support is checked against ComplicationSender; a null result skips straight to done
        // without storing anything.
        if (getBleAdapter().isSupportedFeature(ComplicationSender.class) != null) {
            // Compares old and new data with isSame from the data's CREATOR. Any difference
            // triggers a store and a send, and there is no timestamp check.
            if (!UserBiometricData.CREATOR.isSame(mOldBiometricData, mNewBiometricData)) {
                storeBiometricData(mNewBiometricData, true);
                startState = createConcreteState(BleSessionAbs.SessionState.SET_BIOMETRIC_DATA_STATE);
            } else {
                log("New biometric data and old biometric data are the same. No need to set again.");
                startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            }
        } else {
            log("This device does not support set complication apps.");
            startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        setStartState(startState);
    }

    public BleState getStartState() {
        return this.startState;
    }

    public void setStartState(BleState bleState) {
        this.startState = bleState;
    }

    /**
     * The copy keeps the new data, adapter, callback and device, but not the old data or chosen
     * start state; those come from the copy's own initSettings.
     */
    public BleSession copyObject() {
        SetAutoBiometricDataSession setAutoBiometricDataSession = new SetAutoBiometricDataSession(mNewBiometricData,
                getBleAdapter(), getBleSessionCallback());
        setAutoBiometricDataSession.setDevice(getDevice());
        return setAutoBiometricDataSession;
    }

    public void buildExtraInfoReturned() {
        // no ops
    }

    /**
     * Saves the data as Gson JSON without a serial; isDeleted true also sets the BIOMETRIC setting
     * flag, and false leaves it untouched.
     */
    private void storeBiometricData(UserBiometricData newBiometricData, boolean isDeleted) {
        DevicePreferenceUtils.setAutoBiometricSettings(getBleAdapter().getContext(), new Gson().toJson(newBiometricData));
        if (isDeleted) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(), DeviceSettings.BIOMETRIC);
        }
    }

    final class SetBiometricDataState extends BleStateAbs {

        private CancellableTask<DeviceConfigKey[]> task;

        public SetBiometricDataState() {
            super(SetAutoBiometricDataSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            SetAutoBiometricDataSession.this.log("Set Biometric Data, " + mNewBiometricData);
            // This state is the callback target, so results arrive in onSetDeviceConfigSuccess or
            // onSetComplicationFailed.
            task = SetAutoBiometricDataSession.this.getBleAdapter().setDeviceConfig(
                    SetAutoBiometricDataSession.this.getLogSession(), prepareConfigData(), this);
            // A null task means the write could not start, so the session stops with code 10000
            // and no timeout is armed.
            if (task == null) {
                SetAutoBiometricDataSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        private DeviceConfigItem[] prepareConfigData() {
            DeviceConfigBuilder deviceConfigBuilder = new DeviceConfigBuilder();

            // Converts the data to the SDK profile and adds age, gender, height in centimeters,
            // weight in kilograms and wearing position as one entry. If conversion or adding
            // throws, the exception is only logged and whatever the builder already holds is
            // returned, so the profile is left out rather than the state failing.
            try {
                BiometricProfile deviceConfigBiometricProfile = mNewBiometricData.toSDKBiometricProfile();
                deviceConfigBuilder.addBiometricProfile(
                        deviceConfigBiometricProfile.getAge(), deviceConfigBiometricProfile.getGender(),
                        deviceConfigBiometricProfile.getHeightInCentimeter(), deviceConfigBiometricProfile.getWeightInKilogram(),
                        deviceConfigBiometricProfile.getWearingPosition());
            } catch (Exception exception) {
                SetAutoBiometricDataSession.this.log("Set Biometric Data: exception=" + exception.getMessage());
            }
            return deviceConfigBuilder.toArray();
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // Cancels the pending config write when the timeout fires; task is null only if
            // onEnter already stopped the session.
            if (task != null) {
                task.cancel();
            }
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public void onSetComplicationFailed(CodedLoggable codedLoggable) {
            // There is no retry on this path: the timeout is cleared, the data is stored with the
            // flag set, and the session stops with code 1922.
            stopTimeout();
            storeBiometricData(mNewBiometricData, true);
            SetAutoBiometricDataSession.this.stop(1922);
        }

        @Override
        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            // Stores with false so the flag is not set by this call, then moves to the done state
            // asynchronously.
            storeBiometricData(mNewBiometricData, false);
            SetAutoBiometricDataSession.this.enterStateAsync(
                    SetAutoBiometricDataSession.this.createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

    }

    final class DoneState extends BleStateAbs {

        public DoneState() {
            super(SetAutoBiometricDataSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // Logs completion and ends the session with code 0, whether it was reached after a
            // successful write or chosen directly in initSettings.
            FLogger.INSTANCE.getLocal().d(getTAG(), "All done of " + getTAG());
            SetAutoBiometricDataSession.this.stop(0);
            return true;
        }
    }
}
