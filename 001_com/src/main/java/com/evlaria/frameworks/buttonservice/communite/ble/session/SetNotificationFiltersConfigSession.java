/*
 * Writes the app notification filter settings to the connected device in a quick-response UI
 * session that has a single state. initStateMap registers SetNotificationFilters as the first
 * state. Its onEnter passes the filters held by the settings object to the adapter and starts a
 * timeout. The adapter answers through the success, failure or progress callbacks on that state.
 * On success the whole settings object is saved under the adapter's serial and the session stops
 * with code 0; on failure the state retries or stops.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.QuickResponseSession;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

public final class SetNotificationFiltersConfigSession extends QuickResponseSession {

    /**
     * Settings given at construction; only its notification filters are sent to the device, but
     * the whole object is persisted on success.
     */
    private final AppNotificationFilterSettings mNotificationFilterSettings;

    public SetNotificationFiltersConfigSession(
            AppNotificationFilterSettings appNotificationFilterSettings,
            BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_NOTIFICATION_FILTERS, bleAdapter, bleSessionCallback);
        this.mNotificationFilterSettings = appNotificationFilterSettings;
    }

    /**
     * True only when the other session's mode differs from this one and is not
     * SET_AUTO_NOTIFICATION_FILTERS; another SET_NOTIFICATION_FILTERS session or an automatic
     * filter session gives false.
     */
    @Override
    public boolean accept(BleSession bleSession) {
        boolean result = false;
        if (getCommunicateMode() != bleSession.getCommunicateMode() &&
                bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_NOTIFICATION_FILTERS) {
            result = true;
        }
        return result;
    }

    @Override
    public BleSession copyObject() {
        // Builds a fresh session over the same settings object, adapter and callback, then carries
        // over the current device.
        SetNotificationFiltersConfigSession bleSession = new SetNotificationFiltersConfigSession(
                mNotificationFilterSettings, getBleAdapter(), getBleSessionCallback());
        bleSession.setDevice(getDevice());
        return bleSession;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleState getFirstState() {
        return this.createConcreteState(BleSessionAbs.SessionState.SET_NOTIFICATION_FILTERS_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap()
                .put(BleSessionAbs.SessionState.SET_NOTIFICATION_FILTERS_STATE, SetNotificationFilters.class.getName());
    }

    final class SetNotificationFilters extends BleStateAbs {
        /**
         * Handle of the filter write, kept so onTimeout can cancel it; it stays null when the
         * adapter started nothing.
         */
        private ProgressTask<Unit> task;

        public SetNotificationFilters() {
            super(SetNotificationFiltersConfigSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            task = getBleAdapter()
                    .setNotificationFilters(getLogSession(),
                            mNotificationFilterSettings.getNotificationFilters(), this);
            // A null task stops the session with code 10000 without starting the timeout.
            if (task == null) {
                stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onSetNotificationFilterSuccess() {
            stopTimeout();
            // The config is stored keyed by the adapter's serial only after the device reports
            // success, and before the session stops with code 0.
            DevicePreferenceUtils.setAutoNotificationFiltersConfig(getBleAdapter().getContext(), getBleAdapter().getSerial(), mNotificationFilterSettings);
            stop(0);
        }

        @Override
        public void onSetNotificationFilterFailed(CodedLoggable error) {
            stopTimeout();
            // A false result from retry stops the session with code 1924; a true result does
            // nothing more in this handler.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1924);
            }
        }

        @Override
        public void onSetNotificationFilterProgressChanged(float progress) {

        }

        @Override
        public void onTimeout() {
            // Base timeout handling runs first, then the filter write is cancelled if a task
            // exists.
            super.onTimeout();
            if (task != null)
                task.cancel();
        }
    }

}
