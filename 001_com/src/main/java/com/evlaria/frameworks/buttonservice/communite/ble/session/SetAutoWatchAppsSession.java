/*
 * Keeps a device's watch-app mapping in step with a newer mapping supplied by the caller, as a BLE
 * session. initSettings reads the mapping stored for the device serial, compares it with the new
 * one and picks the start state. SetWatchAppsState is chosen only when the device supports
 * watch-app config and the new mapping differs and has a later timestamp; otherwise the session
 * starts in DoneState. SetWatchAppsState sends the mapping under a timeout, stores it and moves to
 * DoneState on success, and retries on failure. DoneState ends the session with code 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.solrerio.blesdk.obfuscated.WatchAppConfigRequester;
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
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;


public final class SetAutoWatchAppsSession extends SetAutoSettingsSession {
    /**
     * The constructor sets this to the done state and initSettings replaces it, so getStartState
     * reflects the comparison only once initSettings has run.
     */
    private BleState startState;

    private final WatchAppMappingSettings mNewWatchAppMappingSettings;

    private WatchAppMappingSettings mOldWatchAppMappingSettings;

    public SetAutoWatchAppsSession(WatchAppMappingSettings mNewWatchAppMappingSettings,
            BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_WATCH_APPS, bleAdapter, bleSessionCallback);
        this.mNewWatchAppMappingSettings = mNewWatchAppMappingSettings;
        startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        setLogSession(FLogger.Session.SET_WATCH_APPS);
    }

    /**
     * Serializes the mapping to JSON with Gson and saves it against the adapter's context and
     * serial, replacing the previous entry. With setFlag true it also sets the WATCH_APPS setting
     * flag. Callers pass true when storing before a send and after retries run out, and false
     * after a confirmed send.
     */
    private final void storeMappings(WatchAppMappingSettings watchAppMappingSettings, boolean setFlag) {
        DevicePreferenceUtils.setAutoWatchAppSettings(getBleAdapter().getContext(),
                getBleAdapter().getSerial(), new Gson().toJson(watchAppMappingSettings));
        if (setFlag) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(),
                    DeviceSettings.WATCH_APPS);
        }
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleSession copyObject() {
        // The copy gets the same new mapping, adapter, callback and device but starts again at the
        // done state; its old mapping and real start state come from its own initSettings.
        SetAutoWatchAppsSession setAutoWatchAppsSession =
                new SetAutoWatchAppsSession(this.mNewWatchAppMappingSettings, getBleAdapter(),
                        getBleSessionCallback());
        setAutoWatchAppsSession.setDevice(getDevice());
        return setAutoWatchAppsSession;
    }

    @Override
    public BleState getStartState() {
        return this.startState;
    }

    @Override
    public void initSettings() {
        super.initSettings();
        // The stored mapping read here only drives the choice of start state below; the three
        // done-state branches leave stored data untouched.
        this.mOldWatchAppMappingSettings =
                DevicePreferenceUtils.getAutoWatchAppSettings(getContext(), getSerial());
        BleState createConcreteState;
        // A non-null result from isSupportedFeature means the adapter offers watch-app
        // configuration; without it the session goes straight to the done state.
        if (getBleAdapter().isSupportedFeature(WatchAppConfigRequester.class) != null) {
            if (WatchAppMappingSettings.Companion.isSettingsSame(this.mOldWatchAppMappingSettings,
                    this.mNewWatchAppMappingSettings)) {
                log("New complication settings and complication settings are the same, no need to store again.");
                createConcreteState = createConcreteState(
                        BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
            } else {
                // Only a strictly positive comparison, with the new mapping's timestamp ahead of
                // the stored one, leads to a send. Equal timestamps on differing mappings give 0
                // and fall to the else branch, so nothing is stored or sent.
                if (WatchAppMappingSettings.Companion.compareTimeStamp(this.mNewWatchAppMappingSettings,
                        this.mOldWatchAppMappingSettings) > 0) {
                    // The new mapping is saved and flagged before anything reaches the device, so
                    // the stored copy already matches it even if the send later fails.
                    storeMappings(this.mNewWatchAppMappingSettings, true);
                    createConcreteState = createConcreteState(
                            BleSessionAbs.SessionState.SET_WATCH_APPS_STATE);
                } else {
                    log("Old complication settings timestamp is greater than the new one, no need to store again.");
                    createConcreteState = createConcreteState(
                            BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
                }
            }
        } else {
            log("This device does not support set complication apps.");
            createConcreteState =
                    createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        setStartState(createConcreteState);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_WATCH_APPS_STATE, SetWatchAppsState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    public void setStartState(BleState bleState) {
        this.startState = bleState;
    }

    final class SetWatchAppsState extends BleStateAbs {
        private CancellableTask<Unit> task;

        public SetWatchAppsState() {
            super(SetAutoWatchAppsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            CancellableTask<Unit> watchApps = SetAutoWatchAppsSession.this.getBleAdapter().setWatchApps(
                    SetAutoWatchAppsSession.this.getLogSession(),
                    SetAutoWatchAppsSession.this.mNewWatchAppMappingSettings, this);
            this.task = watchApps;
            // A null task means the adapter started no send, so the session stops at once with
            // code 10000 and no timeout is armed.
            if (watchApps == null) {
                SetAutoWatchAppsSession.this.stop(10000);
                return true;
            }
            startTimeout();
            return true;
        }

        @Override
        public void onSetWatchAppFailed(CodedLoggable codedLoggable) {
            stopTimeout();
            // A false result from retry means the limit is reached; when it returns true this
            // handler does nothing more.
            if (!retry(SetAutoWatchAppsSession.this.getContext(),
                    SetAutoWatchAppsSession.this.getSerial())) {
                SetAutoWatchAppsSession.this.log("Reach the limit retry. Stop.");
                SetAutoWatchAppsSession setAutoWatchAppsSession = SetAutoWatchAppsSession.this;
                WatchAppMappingSettings mNewWatchAppMappingSettings =
                        setAutoWatchAppsSession.mNewWatchAppMappingSettings;
                // Even after the failed sends the new mapping is stored with the setting flag set,
                // then the session stops with code 1921.
                setAutoWatchAppsSession.storeMappings(mNewWatchAppMappingSettings, true);
                SetAutoWatchAppsSession.this.stop(1921);
            }
        }

        @Override
        public void onSetWatchAppSuccess() {
            stopTimeout();
            SetAutoWatchAppsSession setAutoWatchAppsSession = SetAutoWatchAppsSession.this;
            WatchAppMappingSettings mNewWatchAppMappingSettings =
                    setAutoWatchAppsSession.mNewWatchAppMappingSettings;
            // After a confirmed send the mapping is stored again without setting the flag, then
            // the session moves to DoneState asynchronously.
            setAutoWatchAppsSession.storeMappings(mNewWatchAppMappingSettings, false);
            SetAutoWatchAppsSession.this.enterStateAsync(SetAutoWatchAppsSession.this.createConcreteState(
                    BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // The pending send is cancelled after the base timeout handling; the null check covers
            // a state whose onEnter got no task.
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }

    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoWatchAppsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            local.d(tag, "All done of " + getTAG());
            // Both skip paths chosen in initSettings and a successful send finish here with stop
            // code 0.
            SetAutoWatchAppsSession.this.stop(0);
            return true;
        }
    }
}
