/*
 * Sends a list of micro app button mappings to a device, skips the write when it would change
 * nothing, and records what was sent. onStart first loads the previously stored mappings for the
 * device serial and ends early in the done state if they equal the new ones. getFirstState
 * separately checks device readiness, equality and timestamps, and only a newer list reaches
 * WatchSetMicroAppMappingState. That state converts the mappings to SDK commands. On success it
 * stores them as JSON and clears the MAPPINGS setting flag before stopping through
 * DoneSetLinkMappingState.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.ProgressTask;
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
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.Arrays;
import java.util.List;

public final class SetLinkMappingsSession extends QuickResponseSession {

    /**
     * Held as MicroAppMapping, converted from the BLEMapping list given to the constructor.
     */
    private List<? extends MicroAppMapping> mappings;
    /**
     * Null until initSettings loads it from stored preferences; onStart calls initSettings before
     * any comparison.
     */
    private List<? extends MicroAppMapping> oldMappings;

    public SetLinkMappingsSession(List<? extends BLEMapping> mappings, BleAdapterImpl bleAdapter,
            BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_LINK_MAPPING, bleAdapter, bleSessionCallback);
        this.mappings = MicroAppMapping.convertToMicroAppMapping((List<BLEMapping>) mappings);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_MICRO_APP_MAPPING_STATE,
                WatchSetMicroAppMappingState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE,
                DoneSetLinkMappingState.class.getName());
    }

    @Override
    public BleState getFirstState() {
        // Each early exit goes to the done state, which stops with code 0, rather than failing the
        // session.
        if (!getBleAdapter().isDeviceReady()) {
            log("Device is not ready. Cannot set mapping.");
            return createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        if (BLEMapping.isMappingTheSame(oldMappings, mappings)) {
            log("New mappings and old mappings are the same. No need to set again.");
            return createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
        // The write happens only when compareTimeStamp returns a positive value; zero or a
        // negative value falls through to the done state.
        if (BLEMapping.compareTimeStamp(mappings, oldMappings) > 0) {
            return createConcreteState(BleSessionAbs.SessionState.SET_MICRO_APP_MAPPING_STATE);
        }
        log("Old mappings timestamp is greater then the new one. No need to set again.");
        return createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
    }


    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public boolean accept(BleSession bleSession) {
        // Returns false for another session of this same mode or of SET_AUTO_MAPPING, and true for
        // every other mode.
        return getCommunicateMode() != bleSession.getCommunicateMode() && bleSession.getCommunicateMode() != CommunicateMode.SET_AUTO_MAPPING;
    }

    @Override
    public BleSession copyObject() {
        // Converted back because the constructor takes BLEMapping; oldMappings is not copied,
        // since onStart reloads it.
        List<BLEMapping> bleMappings = MicroAppMapping.convertToBLEMapping((List<MicroAppMapping>) mappings);
        SetLinkMappingsSession session = new SetLinkMappingsSession(bleMappings, getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void initSettings() {
        String serial = getBleAdapter().getSerial();
        // Reads the stored auto mappings for this device's serial through the adapter's context.
        List<BLEMapping> requestMapping = DevicePreferenceUtils.getAutoMapping(getBleAdapter().getContext(), serial);
        oldMappings = MicroAppMapping.convertToMicroAppMapping(requestMapping);
    }

    @Override
    public boolean onStart(Object... params) {
        initSettings();
        // Ending here skips super.onStart entirely and still returns true; otherwise super gets a
        // new array holding the same params.
        if (BLEMapping.isMappingTheSame(oldMappings, mappings)) {
            log("New mappings and old mappings are the same. No need to set again.");
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
            return true;
        }
        return super.onStart(Arrays.copyOf(params, params.length));
    }

    final class DoneSetLinkMappingState extends BleStateAbs {

        public DoneSetLinkMappingState() {
            super(SetLinkMappingsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            FLogger.INSTANCE.getLocal().d(getTAG(), "All done of " + getTAG());
            stop(0);
            return true;
        }
    }

    final class WatchSetMicroAppMappingState extends BleStateAbs {

        private ProgressTask<Unit> task;

        public WatchSetMicroAppMappingState() {
            super(SetLinkMappingsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // An empty list sends nothing and goes straight to the done state.
            if (!mappings.isEmpty()) {
                List commands = MicroAppMapping.convertToSDKMapping(mappings);
                task = getBleAdapter().configureMicroApp(getLogSession(), commands, this);
                // With no task there is nothing to time out or cancel, so the session stops with
                // code 10000.
                if (task == null) {
                    stop(10000);
                    return true;
                }
                startTimeout();
                return true;
            }
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
            return true;
        }

        @Override
        public void onConfigureMicroAppSuccess() {
            stopTimeout();
            // The mappings are saved only after the device confirms the write, and before the done
            // state is entered directly with enterState rather than enterStateAsync.
            storeSettings(mappings);
            enterState(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onConfigureMicroAppFail(CodedLoggable error) {
            stopTimeout();
            // A true result from retry leaves nothing else to do here; false stops the session
            // with code 1338.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1338);
                return;
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // The task is stored before startTimeout is called, so this check only guards the
            // cancel.
            if (task != null) {
                task.cancel();
            }
        }

        private void storeSettings(List<? extends MicroAppMapping> list) {
            // The list is saved as Gson JSON under the device serial, and then the MAPPINGS
            // setting flag is removed.
            DevicePreferenceUtils.setAutoSetMapping(getBleAdapter().getContext(),
                    getBleAdapter().getSerial(),
                    new Gson().toJson(list));
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.MAPPINGS);
        }
    }

}
