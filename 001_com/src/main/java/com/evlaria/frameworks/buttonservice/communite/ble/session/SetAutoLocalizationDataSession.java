/*
 * Sends new localization data to a connected device when the device supports it, the data passes
 * its own validity check, and it differs from the data stored for that serial. initSettings reads
 * the stored data and picks the first state: SetLocalizationState transfers the data, and
 * DoneState ends the session at once. SetLocalizationState runs the transfer under a timeout. It
 * stores the data on success or once retries run out, then moves to DoneState or stops. Before
 * each save, storeMappings writes a checksum into the data object, so what preferences hold always
 * carries a checksum.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.LocalizationResponder;
import com.solrerio.blesdk.obfuscated.ProgressTask;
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
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

public final class SetAutoLocalizationDataSession extends SetAutoSettingsSession {
    /**
     * Set at construction and also mutated by storeMappings, which writes its checksum field.
     */
    private LocalizationData mNewLocalizationData;
    /**
     * The constructor's done state stays here until initSettings chooses the real first state.
     */
    private BleState startState;
    /**
     * Loaded from preferences in initSettings, only for the same-file comparison.
     */
    private LocalizationData mOldLocalizationData;

    public SetAutoLocalizationDataSession(LocalizationData newLocalizationData,
            BleAdapterImpl bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_LOCALIZATION_DATA, bleAdapter, bleSessionCallback);
        mNewLocalizationData = newLocalizationData;
        startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        setLogSession(FLogger.Session.OTHER);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        mOldLocalizationData =
                DevicePreferenceUtils.getAutoLocalizationDataSettings(getContext(), getSerial());
        BleState bleState;
        // A non-null feature lookup counts as support; without it the session goes straight to
        // DoneState.
        if (getBleAdapter().isSupportedFeature(LocalizationResponder.class) != null) {
            // Invalid data never reaches the device or preferences, so earlier stored data is
            // kept.
            if (mNewLocalizationData.isDataValid()) {
                // Unlike the complication session, no timestamp is compared here: any difference
                // leads to storing and sending.
                if (LocalizationData.Companion.isTheSameFile(mOldLocalizationData, mNewLocalizationData)) {
                    log("Old localization data is the same with the new one, no need to store again.");
                    bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
                } else {
                    // Stored with the flag before the transfer starts, so preferences hold the new
                    // data even if the transfer later fails.
                    storeMappings(mNewLocalizationData, true);
                    bleState = createConcreteState(BleSessionAbs.SessionState.SET_LOCALIZATION_STATE);
                }
            } else {
                log("New localization data is invalid.");
                bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            }
        } else {
            log("This device does not support set localization data.");
            bleState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        // Until this runs, getStartState returns the constructor's done state.
        setStartState(bleState);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Registers the inner classes used for the transfer state and the done state, on top of
        // the parent's entries.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_LOCALIZATION_STATE, SetLocalizationState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    @Override
    public BleState getStartState() {
        return this.startState;
    }

    public void setStartState(BleState startState) {
        this.startState = startState;
    }

    @Override
    public BleSession copyObject() {
        // The copy gets the same data object, adapter, callback and device, but not the old data
        // or the chosen start state; it needs initSettings again.
        SetAutoLocalizationDataSession session = new SetAutoLocalizationDataSession(mNewLocalizationData,
                this.getBleAdapter(), this.getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    private void storeMappings(LocalizationData localizationData, boolean isUpdateDeviceFlag) {
        // The checksum is computed from the object and set on it before serializing. This mutates
        // the caller's object, so the field is present for later comparisons and copies.
        localizationData.setCheckSum(LocalizationData.Companion.getLocalizationDataCheckSum(localizationData));
        String json = new Gson().toJson(localizationData);
        DevicePreferenceUtils.setAutoLocalizationData(getBleAdapter().getContext(), getBleAdapter().getSerial(), json);
        // The success path passes false and leaves the LOCALIZATION_DATA flag as it is; the
        // initSettings store and the retry-exhausted store set it.
        if (isUpdateDeviceFlag) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(), DeviceSettings.LOCALIZATION_DATA);
        }
    }

    final class SetLocalizationState extends BleStateAbs {
        /**
         * The transfer task, kept so onTimeout can cancel it; this state also receives the
         * adapter's success and failure callbacks.
         */
        private ProgressTask<String> task;

        public SetLocalizationState() {
            super(SetAutoLocalizationDataSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // This repeats the check initSettings used before choosing this state, so it guards
            // entry from any other path.
            if (mNewLocalizationData.isDataValid()) {
                task = SetAutoLocalizationDataSession.this.getBleAdapter().setLocalizationData(mNewLocalizationData,
                        SetAutoLocalizationDataSession.this.getLogSession(), SetLocalizationState.this);
                // A null task means no transfer began: the session stops at once, and no timeout
                // is armed.
                if (task == null) {
                    SetAutoLocalizationDataSession.this.stop(10000);
                } else {
                    startTimeout();
                }
            } else {
                SetAutoLocalizationDataSession.this.log("Localization data is invalid!");
            }
            return true;
        }

        @Override
        public void onSetLocalizationDataFail(CodedLoggable error) {
            stopTimeout();
            // When retry returns false the limit is reached, so the data is saved with the flag
            // set and the session stops with a failure code that differs from the complication
            // session's.
            if (!retry(SetAutoLocalizationDataSession.this.getContext(), SetAutoLocalizationDataSession.this.getSerial())) {
                SetAutoLocalizationDataSession.this.log("Reach the limit retry. Stop.");
                storeMappings(mNewLocalizationData, true);
                SetAutoLocalizationDataSession.this.stop(1926);
            }
        }

        @Override
        public void onSetLocalizationDataSuccess() {
            // The timeout is stopped before saving so it cannot cancel a transfer that has already
            // finished.
            stopTimeout();
            storeMappings(mNewLocalizationData, false);
            SetAutoLocalizationDataSession.this.enterStateAsync(SetAutoLocalizationDataSession.this.createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onTimeout() {
            // The base timeout handling runs first, then the pending transfer is cancelled if a
            // task was recorded.
            super.onTimeout();
            ProgressTask<String> task = this.task;
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * It only logs and stops the session with code 0; both the no-op paths from initSettings and
     * the success path end here.
     */
    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoLocalizationDataSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            FLogger.INSTANCE.getLocal().d(getTAG(), "All done of " + getTAG());
            SetAutoLocalizationDataSession.this.stop(0);
            return true;
        }
    }
}
