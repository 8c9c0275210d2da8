/*
 * Chooses its first state once, in initSettings, by comparing the new mappings with those stored
 * for this serial; getStartState then returns that choice. SetMicroAppMappingState sends the
 * mappings through the adapter under a timeout and, on success, moves to DoneState. DoneState ends
 * the session with 0 as soon as it is entered. Both states are inner classes that
 * createConcreteState builds from the names in the state map.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import java.util.List;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.SetAutoSettingsSession;

/**
 * The hybrid watch's button mappings, sent by the app on its own (after a preset changed or a
 * sync). They are stored and flagged first, so that a sync sends them again if this session
 * cannot; mappings equal to the stored ones, or older than them, are not sent.
 */
public final class SetAutoMappingsSession extends SetAutoSettingsSession {
    /**
     * Converted once, here. The SDK form is made from it for sending, and the BLEMapping form for
     * copies.
     */
    private final List<MicroAppMapping> mappings;
    /**
     * Null until initSettings sets it, or when createConcreteState cannot build the state.
     */
    private BleState startState;

    public SetAutoMappingsSession(List<? extends BLEMapping> mappings, BleAdapterImpl bleAdapter,
                                  BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.SET_AUTO_MAPPING, bleAdapter, bleSessionCallback);
        // The wildcard list is cast so that the converter, which takes List<BLEMapping>, can be
        // called.
        this.mappings = MicroAppMapping.convertToMicroAppMapping((List<BLEMapping>) mappings);
        setLogSession(FLogger.Session.OTHER);
    }

    @Override
    public void initSettings() {
        super.initSettings();
        List<MicroAppMapping> oldMappings = MicroAppMapping.convertToMicroAppMapping(
                DevicePreferenceUtils.getAutoMapping(getContext(), getSerial()));
        // Equal mappings go straight to DoneState: nothing is stored and nothing is sent.
        if (BLEMapping.isMappingTheSame(oldMappings, mappings)) {
            log("New mappings and old mappings are the same. No need to set again.");
            startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        } else if (BLEMapping.compareTimeStamp(mappings, oldMappings) > 0) {
            DevicePreferenceUtils.setAutoSetMapping(getContext(), getSerial(), new Gson().toJson(mappings));
            DevicePreferenceUtils.setSettingFlag(getContext(), DeviceSettings.MAPPINGS);
            startState = createConcreteState(BleSessionAbs.SessionState.SET_MICRO_APP_MAPPING_STATE);
        } else {
            log("Old mappings timestamp is greater then the new one. No need to set again.");
            startState = createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
        }
    }

    @Override
    public BleState getStartState() {
        // Falls back to the null state when initSettings chose none or the state could not be
        // built.
        return startState != null ? startState : createNullState();
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Each name must be an inner class of this session with a no-argument constructor, so that
        // createConcreteState can build it with this session as the outer instance.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_MICRO_APP_MAPPING_STATE, SetMicroAppMappingState.class.getName());
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneState.class.getName());
    }

    @Override
    public BleSession copyObject() {
        // The copy is rebuilt from the BLEMapping form and makes its own comparison in
        // initSettings.
        SetAutoMappingsSession session = new SetAutoMappingsSession(
                MicroAppMapping.convertToBLEMapping(mappings), getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    final class SetMicroAppMappingState extends BleStateAbs {
        private ProgressTask<?> task;

        public SetMicroAppMappingState() {
            super(SetAutoMappingsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Sends the SDK form of the converted mappings; this state listens for the result.
            task = getBleAdapter().configureMicroApp(getLogSession(), MicroAppMapping.convertToSDKMapping(mappings), this);
            if (task == null) {
                // With no task, nothing was sent, so the session stops with 10000 and the MAPPINGS
                // flag stays set.
                stop(10000);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onConfigureMicroAppSuccess() {
            stopTimeout();
            // The flag is cleared only here. enterStateAsync enters DoneState on the main thread
            // after this callback returns.
            DevicePreferenceUtils.removeSettingFlag(getContext(), DeviceSettings.MAPPINGS);
            enterStateAsync(createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE));
        }

        @Override
        public void onConfigureMicroAppFail(CodedLoggable error) {
            stopTimeout();
            // When retry returns false, the session stops with 1338 and the MAPPINGS flag stays
            // set.
            if (!retry(getContext(), getSerial())) {
                log("Reach the limit retry. Stop.");
                stop(1338);
            }
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            if (task != null) {
                // Cancels the configure task that is still pending when the timeout fires.
                task.cancel();
            }
        }
    }

    final class DoneState extends BleStateAbs {
        public DoneState() {
            super(SetAutoMappingsSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            // Reached both after a successful send and when nothing needed sending; it ends the
            // session with 0 on entry.
            stop(0);
            return true;
        }
    }
}
