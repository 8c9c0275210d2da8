/*
 * Pushes a preset to the connected device as a chain of three states in one quick-response UI
 * session: complication mappings, watch app mappings and a background image config. initStateMap
 * registers all three steps, and getFirstState begins with complications. Each state hands over to
 * the next, from complications to watch apps to background image, and the last step stops the
 * session with code 0. A state whose settings are null is skipped rather than failing, so any
 * subset of the three, even none, can be sent. Each successful write saves its settings as JSON
 * under the adapter's serial before moving on. A failure that retry does not take up stops the
 * session with a code specific to that step.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

public final class SetPresetAppsSession extends QuickResponseSession {

    /**
     * Any of these three may be null; the matching state then skips its write and moves on.
     */
    private final ComplicationAppMappingSettings mComplicationAppMappingSettings;
    private final WatchAppMappingSettings mWatchAppMappingSettings;
    private final BackgroundConfig mBackgroundImageConfig;

    public SetPresetAppsSession(
            ComplicationAppMappingSettings mComplicationAppMappingSettings,
            WatchAppMappingSettings mWatchAppMappingSettings,
            BackgroundConfig backgroundConfig,
            BleAdapterImpl bleAdapter,
            BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_PRESET_APPS_DATA, bleAdapter, bleSessionCallback);
        this.mComplicationAppMappingSettings = mComplicationAppMappingSettings;
        this.mWatchAppMappingSettings = mWatchAppMappingSettings;
        this.mBackgroundImageConfig = backgroundConfig;
        setLogSession(FLogger.Session.SET_PRESET_APPS);
    }

    /**
     * True only when the other session's mode differs from this one and is none of the three
     * automatic modes for complications, watch apps or background image; for example, an incoming
     * SET_AUTO_WATCH_APPS session gives false.
     */
    @Override
    public boolean accept(BleSession bleSession) {
        boolean result = false;
        if (getCommunicateMode() != bleSession.getCommunicateMode() &&
                bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_COMPLICATION_APPS &&
                bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_WATCH_APPS &&
                bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_BACKGROUND_IMAGE_CONFIG) {
            result = true;
        }
        return result;
    }

    @Override
    public BleSession copyObject() {
        // The copy shares the same three settings objects, adapter and callback, and takes over
        // the current device.
        SetPresetAppsSession bleSession = new  SetPresetAppsSession(mComplicationAppMappingSettings,
                mWatchAppMappingSettings, mBackgroundImageConfig, getBleAdapter(), getBleSessionCallback());
        bleSession.setDevice(getDevice());
        return bleSession;
    }

    @Override
    public BleState getFirstState() {
        // Always starts at complications; the later steps are reached only through the transitions
        // made by the states below.
        return this.createConcreteState(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {

    }



    @Override
    public void initStateMap() {
        // Registers all three steps; as the chain advances, the states below ask
        // createConcreteState for the next step by these keys.
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE, SetComplicationsState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_WATCH_APPS_STATE, SetWatchAppsState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE, SetBackgroundImageConfigState.class.getName());
    }

    /**
     * Last step of the chain: every outcome here ends the session rather than moving to another
     * state.
     */
    final class SetBackgroundImageConfigState extends BleStateAbs {

        /**
         * Handle of the background image write, kept so onTimeout can cancel it; it is null when
         * nothing was started.
         */
        private CancellableTask<Unit> task;

        public SetBackgroundImageConfigState() {
            super(SetPresetAppsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // With no background config there is nothing left to send, so the session finishes
            // with code 0 straight away.
            if (mBackgroundImageConfig != null) {
                task = getBleAdapter().setBackgroundImage(getLogSession(), mBackgroundImageConfig, this);
                if (task == null) {
                    // A null task stops the session with code 10000 without starting the timeout.
                    stop(10000);
                } else {
                    startTimeout();
                }
            } else {
                log("mWatchAppMappingSettings mComplicationAppMappingSettings is null, skip state");
                stop(0);
            }
            return true;
        }

        @Override
        public void onSetBackgroundImageFailed(CodedLoggable error) {
            stopTimeout();
            // Once retry returns false the session stops with code 1923.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1923);
            }
        }


        @Override
        public void onSetBackgroundImageSuccess() {
            stopTimeout();
            // The config is stored as a Gson JSON string keyed by the adapter's serial, only after
            // the device reports success.
            DevicePreferenceUtils.setAutoBackgroundImageConfig(getBleAdapter().getContext(), getBleAdapter().getSerial(), new Gson().toJson(mBackgroundImageConfig));
            stop(0);
        }

        @Override
        public void onTimeout() {
            // Base timeout handling runs first, then the pending background write is cancelled if
            // a task exists.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Middle step: sends watch app mappings, then moves on to the background image step.
     */
    final class SetWatchAppsState extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetWatchAppsState() {
            super(SetPresetAppsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Null mappings skip straight to the background step after a delay of 500, the same
            // delay used after a successful write.
            if (mWatchAppMappingSettings != null) {
                task = getBleAdapter().setWatchApps(getLogSession(), mWatchAppMappingSettings, this);
                if (task == null) {
                    stop(10000);
                } else {
                    startTimeout();
                }
            } else {
                log("mWatchAppMappingSettings mComplicationAppMappingSettings is null, skip state");
                enterStateWithDelayTime(SetPresetAppsSession.this.createConcreteState(
                        BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE),
                        500);
            }
            return true;
        }

        @Override
        public void onSetWatchAppSuccess() {
            stopTimeout();
            // Saves the mappings as JSON under the serial, then schedules the background image
            // step with a delay of 500.
            DevicePreferenceUtils.setAutoWatchAppSettings(getBleAdapter().getContext(), getBleAdapter().getSerial(), new Gson().toJson(mWatchAppMappingSettings));
            enterStateWithDelayTime(SetPresetAppsSession.this.createConcreteState(
                    BleSessionAbs.SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE),
                    500);
        }

        @Override
        public void onSetWatchAppFailed(CodedLoggable error) {
            stopTimeout();
            // Once retry returns false the session stops with code 1921.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1921);
            }
        }

        @Override
        public void onTimeout() {
            // Base timeout handling runs first, then the watch app write is cancelled if a task
            // exists.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * First step: sends complication mappings, then moves on to the watch app step.
     */
    final class SetComplicationsState extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetComplicationsState() {
            super(SetPresetAppsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Null mappings skip to the watch app step after a delay of 500, whereas after a
            // successful write that step is entered through enterStateAsync with no delay
            // argument.
            if (mComplicationAppMappingSettings != null) {
                task = getBleAdapter().setComplications(getLogSession(), mComplicationAppMappingSettings, this);
                if (task == null) {
                    stop(10000);
                } else {
                    startTimeout();
                }
            } else {
                log("SetComplicationsState mComplicationAppMappingSettings is null, skip state");
                enterStateWithDelayTime(SetPresetAppsSession.this.createConcreteState(BleSessionAbs.SessionState.SET_WATCH_APPS_STATE),
                        500);
            }
            return true;
        }

        @Override
        public void onSetComplicationSuccess() {
            stopTimeout();
            // Complications are saved as JSON under the adapter's serial before the watch app step
            // is entered.
            DevicePreferenceUtils.setAutoComplicationAppSettings(getBleAdapter().getContext(), getBleAdapter().getSerial(), new Gson().toJson(mComplicationAppMappingSettings));
            enterStateAsync(SetPresetAppsSession.this.createConcreteState(BleSessionAbs.SessionState.SET_WATCH_APPS_STATE));
        }

        @Override
        public void onSetComplicationFailed(CodedLoggable error) {
            stopTimeout();
            // Once retry returns false the session stops with code 1920.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1920);
            }
        }

        @Override
        public void onTimeout() {
            // Base timeout handling runs first, then the complication write is cancelled if a task
            // exists.
            super.onTimeout();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
