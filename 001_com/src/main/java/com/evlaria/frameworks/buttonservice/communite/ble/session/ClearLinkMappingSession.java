/*
 * Runs a UI session in CLEAN_LINK_MAPPINGS mode on top of the connection-maintaining session flow.
 * When the inherited flow asks for the next state through
 * getStateAfterEnableMaintainingConnection, it gets SET_SETTING_DONE_STATE. initStateMap binds
 * that key to DoneCleanLinkMappingState. On entry, that state clears the stored auto-set mapping
 * for the adapter's serial and stops the session.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.EnableMaintainingSession;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

public final class ClearLinkMappingSession extends EnableMaintainingSession {
    /**
     * Read in this class only by copyObject, which passes the same list to the copy.
     */
    private final List<BLEMapping> mMappings;

    final class DoneCleanLinkMappingState extends BleStateAbs {
        public DoneCleanLinkMappingState() {
            super(ClearLinkMappingSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = getTAG();
            StringBuilder sb = new StringBuilder();
            sb.append("All done of ");
            sb.append(getTAG());
            local.d(tag, sb.toString());
            // Runs before stop so that the stored mapping is cleared before the session ends.
            DevicePreferenceUtils.clearAutoSetMapping(ClearLinkMappingSession.this.getBleAdapter().getContext(), ClearLinkMappingSession.this.getBleAdapter().getSerial());
            ClearLinkMappingSession.this.stop(0);
            return true;
        }
    }

    @Override
    public BleSession copyObject() {
        // The copy shares this session's mapping list, adapter and callback rather than
        // duplicating them, and setDevice carries the current device over.
        ClearLinkMappingSession clearLinkMappingSession = new ClearLinkMappingSession(this.mMappings, getBleAdapter(), getBleSessionCallback());
        clearLinkMappingSession.setDevice(getDevice());
        return clearLinkMappingSession;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public BleState getStateAfterEnableMaintainingConnection() {
        return createConcreteState(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE);
    }

    @Override
    public void initStateMap() {
        // Calls the base setup first, so that the put below adds or replaces the done-state entry
        // after the inherited entries exist.
        super.initStateMap();
        // The map stores the state's class name, not an instance, under the key that
        // getStateAfterEnableMaintainingConnection requests.
        getSessionStateMap().put(BleSessionAbs.SessionState.SET_SETTING_DONE_STATE, DoneCleanLinkMappingState.class.getName());
    }

    public ClearLinkMappingSession(List<? extends BLEMapping> mappings, BleAdapterImpl bleAdapterImpl, BleSession.BleSessionCallback bleSessionCallback) {
        // Java requires the super call first, so the null checks below run only after the base
        // constructor has used its arguments.
        super(SessionType.UI, CommunicateMode.CLEAN_LINK_MAPPINGS, bleAdapterImpl, bleSessionCallback);
        Intrinsics.checkParameterIsNotNull(mappings, "mMappings");
        Intrinsics.checkParameterIsNotNull(bleAdapterImpl, "bleAdapter");
        // An unchecked cast, not a copy: later changes to the caller's list are visible here.
        this.mMappings = (List<BLEMapping>) mappings;
    }
}
