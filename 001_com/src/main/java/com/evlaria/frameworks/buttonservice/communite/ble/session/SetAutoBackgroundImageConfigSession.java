/*
 * Pushes an automatic background image configuration to a connected device as a small BLE session
 * state machine. initSettings reads the config stored for this device's serial. It stores the new
 * config, sets the background-image setting flag and starts in the sending state only when the
 * adapter supports background-image sending and the new config both differs and is newer; in every
 * other case it starts in the done state. The sending state calls the adapter under a timeout,
 * moves to done on success, and on failure either retries or stores the config and stops with an
 * error code.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.BackgroundImageSender;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.log.MFLogger;

public final class SetAutoBackgroundImageConfigSession extends SetAutoSettingsSession {

    /**
     * Config requested by the caller; copyObject builds an identical session from it.
     */
    private final BackgroundConfig mNewBackgroundImageConfig;

    /**
     * Config last persisted for this serial, loaded in initSettings; it may be null when nothing
     * was stored, and the timestamp check then treats it as timestamp 0.
     */
    private BackgroundConfig mOldBackgroundImageConfig;

    /**
     * Set to the done state in the constructor; initSettings replaces it with the state it
     * chooses.
     */
    private BleState startState;

    public SetAutoBackgroundImageConfigSession(
        BackgroundConfig newBackgroundImageConfig,
        BleAdapterImpl bleAdapter,
        BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_BACKGROUND_IMAGE_CONFIG, bleAdapter, bleSessionCallback);
        this.mNewBackgroundImageConfig = newBackgroundImageConfig;
        startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
    }

    public void initStateMap() {
        super.initStateMap();
        // Maps each session-state key used below to the inner class that handles it.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE, SetBackgroundImageConfigState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    public void initSettings() {
        super.initSettings();
        mOldBackgroundImageConfig = DevicePreferenceUtils
            .getAutoBackgroundImageConfig(getContext(), getSerial());
        BleState startState;
        // A null result from isSupportedFeature means the adapter cannot send background images,
        // so nothing is stored and the session goes straight to done.
        if (getBleAdapter().isSupportedFeature(BackgroundImageSender.class) != null) {
            if (Intrinsics.areEqual(mNewBackgroundImageConfig, mOldBackgroundImageConfig)) {
                log("New Background image config and the old one are the same, no need to store again.");
                startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            } else if (mNewBackgroundImageConfig.getTimestamp() > (
                mOldBackgroundImageConfig != null ? mOldBackgroundImageConfig.getTimestamp()
                    : 0L)) {
                // Reached only when the configs differ and the new timestamp is strictly greater.
                // For example, new 200 against old 150 proceeds, while new 150 against old 200, or
                // equal timestamps with different content, fall to the else branch. The new config
                // is saved with the flag set before sending.
                storeMappings(mNewBackgroundImageConfig, true);
                startState = createConcreteState(BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE);
            } else {
                log("Old Background image config timestamp is greater than the new one, no need to store again.");
                startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            }
        } else {
            log("This device does not support set background image.");
            startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        // The local startState shadows the field, so this call is what actually updates the
        // session's start state.
        setStartState(startState);
    }

    public BleState getStartState() {
        return this.startState;
    }

    public void setStartState(BleState bleState) {
        this.startState = bleState;
    }

    /**
     * The old config and the chosen start state are not carried over; the copy holds the
     * done-state default until its own initSettings runs.
     */
    public BleSession copyObject() {
        SetAutoBackgroundImageConfigSession setAutoBackgroundImageConfigSession = new SetAutoBackgroundImageConfigSession(
            mNewBackgroundImageConfig, getBleAdapter(), getBleSessionCallback());
        setAutoBackgroundImageConfigSession.setDevice(getDevice());
        return setAutoBackgroundImageConfigSession;
    }

    public void buildExtraInfoReturned() {
        // no ops
    }

    /**
     * Serializes the config with Gson and stores it under the adapter's serial. When isDeleted is
     * true it also sets the BACKGROUND_IMAGE setting flag; false leaves the flag untouched.
     */
    private void storeMappings(BackgroundConfig backgroundConfig, boolean isDeleted) {
        DevicePreferenceUtils.setAutoBackgroundImageConfig(getBleAdapter().getContext(), getBleAdapter().getSerial(),
            new Gson().toJson(backgroundConfig));
        if (isDeleted) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(), DeviceSettings.BACKGROUND_IMAGE);
        }
    }

    final class SetBackgroundImageConfigState extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetBackgroundImageConfigState() {
            super(SetAutoBackgroundImageConfigSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // This state is passed as the callback receiver, so the adapter's result arrives in
            // onSetBackgroundImageSuccess or onSetBackgroundImageFailed below.
            task = SetAutoBackgroundImageConfigSession.this.getBleAdapter().setBackgroundImage(
                SetAutoBackgroundImageConfigSession.this.getLogSession(), mNewBackgroundImageConfig, this);
            // A null task means the request could not be started, so the session stops with code
            // 10000 and no timeout is armed.
            if (task == null) {
                SetAutoBackgroundImageConfigSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // Cancels the in-flight send on timeout; task is null only when onEnter stopped the
            // session without starting one.
            if (task != null) {
                task.cancel();
            }
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public void onSetBackgroundImageFailed(CodedLoggable codedLoggable) {
            // The timeout is stopped first so it cannot fire after the failure is handled. Only
            // when retry returns false is the config stored with the flag set and the session
            // stopped with code 1923.
            stopTimeout();
            if (!retry(SetAutoBackgroundImageConfigSession.this.getContext(),
                SetAutoBackgroundImageConfigSession.this.getSerial())) {
                SetAutoBackgroundImageConfigSession.this.log("Reach the limit retry. Stop.");
                storeMappings(mNewBackgroundImageConfig, true);
                SetAutoBackgroundImageConfigSession.this.stop(1923);
            }
        }

        @Override
        public void onSetBackgroundImageSuccess() {
            stopTimeout();
            // Stores with false, so this call does not set the setting flag, then moves to the
            // done state asynchronously.
            storeMappings(mNewBackgroundImageConfig, false);
            SetAutoBackgroundImageConfigSession.this.enterStateAsync(
                SetAutoBackgroundImageConfigSession.this.createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }
    }

    final class DoneState extends BleStateAbs {

        public DoneState() {
            super(SetAutoBackgroundImageConfigSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // Ends the session with code 0, whether it was reached after a successful send or
            // chosen directly in initSettings.
            MFLogger.d(getTAG(), "All done of " + getTAG());
            SetAutoBackgroundImageConfigSession.this.stop(0);
            return true;
        }
    }
}
