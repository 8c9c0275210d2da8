/*
 * Pushes a new set of app notification filters to a device as a BLE session built from states.
 * initSettings compares the new filters with the ones saved in device preferences for this serial,
 * and then picks the start state: either the state that sends the filters or the done state. The
 * sending state calls the adapter and waits for its callbacks. On success it saves the filters and
 * moves to the done state. On failure it retries until the limit, then saves the filters, sets the
 * setting flag and stops with an error code. The done state ends the session with code 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.NotificationFilterSender;
import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.Map;

public final class SetAutoNotificationFiltersConfigSession extends SetAutoSettingsSession {

    /**
     * Filters this session sends; copyObject passes them on to the copy.
     */
    private final AppNotificationFilterSettings mNewNotificationFilterSettings;
    /**
     * Filters read from preferences in initSettings; only used to choose the start state.
     */
    private AppNotificationFilterSettings mOldNotificationFilterSettings;
    private BleState startState;

    public SetAutoNotificationFiltersConfigSession(AppNotificationFilterSettings mNewNotificationFilterSettings, BleAdapterImpl bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS, bleAdapter, bleSessionCallback);
        this.mNewNotificationFilterSettings = mNewNotificationFilterSettings;
        // Defaults to the done state, so the session sends nothing unless initSettings later picks
        // the sending state.
        setStartState(createConcreteState(SessionState.SET_SETTING_DONE_STATE));
    }

    public BleState getStartState() {
        return startState;
    }

    public void setStartState(BleState bleState) {
        startState = bleState;
    }

    public void initStateMap() {
        // Called first so the superclass's state entries stay in the map beside the two inner
        // states added here.
        super.initStateMap();
        this.getSessionStateMap().put(SessionState.SET_NOTIFICATION_FILTERS_STATE, SetNotificationFilters.class.getName());
        this.getSessionStateMap().put(SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    @Override
    public void initSettings() {
        super.initSettings();
        mOldNotificationFilterSettings = DevicePreferenceUtils.getAutoNotificationFiltersConfig(getContext(), getSerial());
        BleState nextState;
        // A non-null result means the adapter supports sending notification filters; otherwise the
        // session goes straight to done.
        if (getBleAdapter().isSupportedFeature(NotificationFilterSender.class) != null) {
            // Identical settings are not stored again but are still sent, so the device is
            // refreshed anyway.
            if (AppNotificationFilterSettings.CREATOR.isSettingsSame(mOldNotificationFilterSettings, mNewNotificationFilterSettings)) {
                log("New notification settings and the old one are the same, no need to store again.");
                nextState = createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE);
            } else if (AppNotificationFilterSettings.CREATOR.compareTimeStamp(mNewNotificationFilterSettings, mOldNotificationFilterSettings) > 0) {
                storeMappings(mNewNotificationFilterSettings, true);
                nextState = createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE);
            } else {
                log("Old notification settings timestamp is greater than the new one, no need to store again.");
                nextState = createConcreteState(SessionState.SET_SETTING_DONE_STATE);
            }
        } else {
            log("This device does not support set complication apps.");
            nextState = createConcreteState(SessionState.SET_SETTING_DONE_STATE);
        }
        this.setStartState(nextState);
    }

    public void buildExtraInfoReturned() {
    }

    public BleSession copyObject() {
        // The copy keeps the new filters, adapter, callback and device; its old settings and start
        // state are worked out again when its initSettings runs.
        SetAutoNotificationFiltersConfigSession session = new SetAutoNotificationFiltersConfigSession(mNewNotificationFilterSettings, this.getBleAdapter(), this.getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    // Persists the settings and, if requested, marks the notification filters setting as pending.
    private void storeMappings(AppNotificationFilterSettings appNotificationFilterSettings, boolean storeOldMappings) {
        // Uses the adapter's context and serial, while initSettings reads with the session's own
        // getContext and getSerial.
        DevicePreferenceUtils.setAutoNotificationFiltersConfig(getBleAdapter().getContext(), getBleAdapter().getSerial(), appNotificationFilterSettings);
        if (storeOldMappings) {
            DevicePreferenceUtils.setSettingFlag(getBleAdapter().getContext(), DeviceSettings.NOTIFICATION_FILTERS);
        }
    }

    final class SetNotificationFilters extends BleStateAbs {
        private ProgressTask<Unit> task;

        public SetNotificationFilters() {
            super(SetAutoNotificationFiltersConfigSession.this.getTAG());
        }

        public boolean onEnter() {
            super.onEnter();
            // Passing this state as the listener routes the adapter's result back to the
            // onSetNotificationFilter methods below.
            this.task = SetAutoNotificationFiltersConfigSession.this.getBleAdapter().setNotificationFilters(SetAutoNotificationFiltersConfigSession.this.getLogSession(), SetAutoNotificationFiltersConfigSession.this.mNewNotificationFilterSettings.getNotificationFilters(), this);
            if (this.task == null) {
                // A null task means the send never started, so the session stops with code 10000
                // and no timeout is armed.
                SetAutoNotificationFiltersConfigSession.this.stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        public void onSetNotificationFilterSuccess() {
            stopTimeout();
            // Success saves the filters without setting the flag; a flag set earlier in
            // initSettings is left as it is.
            SetAutoNotificationFiltersConfigSession.this.storeMappings(SetAutoNotificationFiltersConfigSession.this.mNewNotificationFilterSettings, false);
            SetAutoNotificationFiltersConfigSession.this.enterState(SetAutoNotificationFiltersConfigSession.this.createConcreteState(SessionState.SET_SETTING_DONE_STATE));
        }

        public void onSetNotificationFilterFailed(CodedLoggable error) {
            stopTimeout();
            // While retry allows another attempt, this callback does nothing more; the code below
            // runs only once the limit is reached.
            boolean retry = this.retry(SetAutoNotificationFiltersConfigSession.this.getContext(), SetAutoNotificationFiltersConfigSession.this.getSerial());
            if (!retry) {
                SetAutoNotificationFiltersConfigSession.this.log("Reach the limit retry. Stop.");
                // After the last attempt fails, the filters are saved with the flag set, then the
                // session stops with code 1924.
                SetAutoNotificationFiltersConfigSession.this.storeMappings(SetAutoNotificationFiltersConfigSession.this.mNewNotificationFilterSettings, true);
                SetAutoNotificationFiltersConfigSession.this.stop(1924);
            }
        }

        public void onSetNotificationFilterProgressChanged(float progress) {
        }

        public void onTimeout() {
            // The base timeout handling runs first, then any send still in progress is cancelled;
            // task is null only if the send never started.
            super.onTimeout();
            if (this.task != null) {
                this.task.cancel();
            }
        }
    }

    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoNotificationFiltersConfigSession.this.getTAG());
        }

        public boolean onEnter() {
            FLogger.INSTANCE.getLocal().d(this.getTAG(), "All done of " + this.getTAG());
            // Stops with code 0, the normal finish here, unlike the 10000 and 1924 used on
            // failure.
            SetAutoNotificationFiltersConfigSession.this.stop(0);
            return true;
        }
    }
}
