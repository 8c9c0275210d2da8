/*
 * Pushes a watch app mapping to the device as a UI-type session with a single state. The session
 * registers SetWatchAppsState in its state map and starts in it. On entry the state asks the
 * adapter for a cancellable setWatchApps task, arms a timeout, and then waits for the adapter to
 * call back through its success or failure handler. On success the settings are saved as Gson JSON
 * in device preferences under the adapter's context and serial, and the session stops with 0. On
 * failure the inherited retry runs, and the session stops with 1921 once retry returns false.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CancellableTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;


public final class SetWatchAppsSession extends QuickResponseSession {
    /**
     * Settings sent to the adapter on entry and serialized after success; the constructor rejects
     * null.
     */
    private final WatchAppMappingSettings mWatchAppMappingSettings;

    @Override
    public BleState getFirstState() {
        return createConcreteState(SessionState.SET_WATCH_APPS_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Calls super first so the parent's entries stay in the map, then maps the key that
        // getFirstState uses to this inner class's name.
        getSessionStateMap().put(SessionState.SET_WATCH_APPS_STATE, SetWatchAppsState.class.getName());
    }

    @Override
    public BleSession copyObject() {
        // Builds a new session from the same settings, adapter and callback and carries over the
        // device; nothing else from this instance is passed on.
        SetWatchAppsSession session = new SetWatchAppsSession(this.mWatchAppMappingSettings, getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    // Accepts any other session except another watch app setting session.
    @Override
    public boolean accept(BleSession bleSession) {
        Intrinsics.checkNotNullParameter(bleSession, "bleSession");
        // Trace: another SET_WATCH_APPS session fails the first test and a SET_AUTO_WATCH_APPS
        // session fails the second, so both give false; a session in any other mode gives true.
        return getCommunicateMode() != bleSession.getCommunicateMode() && bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_WATCH_APPS;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    public SetWatchAppsSession(WatchAppMappingSettings watchAppMappingSettings, BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        // SET_WATCH_APPS is the mode that accept compares incoming sessions against.
        super(SessionType.UI, CommunicateMode.SET_WATCH_APPS, bleAdapter, bleSessionCallback);
        Intrinsics.checkNotNullParameter(watchAppMappingSettings, "mWatchAppMappingSettings");
        Intrinsics.checkNotNullParameter(bleAdapter, "bleAdapter");
        this.mWatchAppMappingSettings = watchAppMappingSettings;
    }

    final class SetWatchAppsState extends BleStateAbs {
        /**
         * Handle to the running adapter request, kept so onTimeout can cancel it; it is null when
         * the adapter returned no task.
         */
        private CancellableTask<Unit> task;

        public SetWatchAppsState() {
            super(SetWatchAppsSession.this.getTAG());
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // Cancel runs only if onEnter got a task; with no task there is nothing to stop.
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            this.task = SetWatchAppsSession.this.getBleAdapter().setWatchApps(SetWatchAppsSession.this.getLogSession(), SetWatchAppsSession.this.mWatchAppMappingSettings, this);
            // A null task means the request never started, so the session stops at once with 10000
            // and no timeout is armed.
            if (this.task == null) {
                SetWatchAppsSession.this.stop(10000);
                return true;
            }
            // The timeout is armed only after the request is issued, and each callback below stops
            // it before acting.
            startTimeout();
            return true;
        }

        @Override
        public void onSetWatchAppFailed(CodedLoggable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // The timeout is stopped first so it does not also fire for this failed attempt while
            // retry decides.
            stopTimeout();
            // retry gets the session's context and serial; when it returns false, the limit is
            // logged and the session ends with 1921, otherwise the session is left to the retry.
            if (!retry(SetWatchAppsSession.this.getContext(), SetWatchAppsSession.this.getSerial())) {
                SetWatchAppsSession.this.log("Reach the limit retry. Stop.");
                SetWatchAppsSession.this.stop(1921);
            }
        }

        @Override
        public void onSetWatchAppSuccess() {
            stopTimeout();
            // Saves the settings only after the device reports success and before stop(0), so the
            // stored JSON matches what was applied.
            DevicePreferenceUtils.setAutoWatchAppSettings(SetWatchAppsSession.this.getBleAdapter().getContext(), SetWatchAppsSession.this.getBleAdapter().getSerial(), new Gson().toJson(SetWatchAppsSession.this.mWatchAppMappingSettings));
            SetWatchAppsSession.this.stop(0);
        }
    }
}
