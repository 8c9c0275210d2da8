/*
 * Sends a complication-app mapping to the device as a single-state quick-response session of type
 * UI. SetComplicationsState starts the send through the adapter under a timeout. A success stores
 * the mapping as JSON for the serial and stops with code 0. A failure retries until the limit and
 * then stops with code 1920, storing nothing. A timeout cancels the pending task.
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
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;


public final class SetComplicationSession extends QuickResponseSession {
    private final ComplicationAppMappingSettings mComplicationAppMappingSettings;

    public SetComplicationSession(
            ComplicationAppMappingSettings complicationAppMappingSettings,
            BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_COMPLICATION_APPS, bleAdapter,
                bleSessionCallback);
        this.mComplicationAppMappingSettings = complicationAppMappingSettings;
    }

    @Override
    public boolean accept(BleSession bleSession) {
        return (getCommunicateMode() == bleSession.getCommunicateMode() ||
                bleSession.getCommunicateMode() == CommunicateMode.SET_AUTO_COMPLICATION_APPS ? false : true);
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    @Override
    public BleSession copyObject() {
        // The copy reuses the mapping, adapter and callback and takes this session's device.
        SetComplicationSession setComplicationSession =
                new SetComplicationSession(this.mComplicationAppMappingSettings, getBleAdapter(),
                        getBleSessionCallback());
        setComplicationSession.setDevice(getDevice());
        return setComplicationSession;
    }

    @Override
    public BleState getFirstState() {
        // Every run starts in the send state, which initStateMap maps to SetComplicationsState.
        return createConcreteState(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_COMPLICATIONS_STATE, SetComplicationsState.class.getName());
    }

    final class SetComplicationsState extends BleStateAbs {
        private CancellableTask<Unit> task;

        public SetComplicationsState() {
            super(SetComplicationSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            CancellableTask<Unit> complications = SetComplicationSession.this.getBleAdapter().setComplications(
                    SetComplicationSession.this.getLogSession(),
                    SetComplicationSession.this.mComplicationAppMappingSettings, this);
            this.task = complications;
            // Without a task no send is running, so the session stops with code 10000 before any
            // timeout is armed.
            if (complications == null) {
                SetComplicationSession.this.stop(10000);
                return true;
            }
            startTimeout();
            return true;
        }

        @Override
        public void onSetComplicationFailed(CodedLoggable codedLoggable) {
            stopTimeout();
            // retry decides whether another attempt is allowed; only a false result ends the
            // session here.
            if (!retry(SetComplicationSession.this.getContext(),
                    SetComplicationSession.this.getSerial())) {
                SetComplicationSession.this.log("Reach the limit retry. Stop.");
                SetComplicationSession.this.stop(1920);
            }
        }

        @Override
        public void onSetComplicationSuccess() {
            stopTimeout();
            // The mapping is stored as the automatic complication setting only after the device
            // confirms it, so the stored copy changes only on success.
            DevicePreferenceUtils.setAutoComplicationAppSettings(
                    SetComplicationSession.this.getBleAdapter().getContext(),
                    SetComplicationSession.this.getBleAdapter().getSerial(),
                    new Gson().toJson(SetComplicationSession.this.mComplicationAppMappingSettings));
            SetComplicationSession.this.stop(0);
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // Cancels the send that is still outstanding once the base timeout handling has run.
            CancellableTask<Unit> cancellableTask = this.task;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }
    }
}
