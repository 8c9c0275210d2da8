/*
 * Closes the BLE connection to a device as a SPECIAL-type session with one state, no timeout and
 * no adapter callback. The constructor copies the serial and context from the adapter. onStart
 * runs the parent's start and then enters CloseConnectionState asynchronously. That state calls
 * closeConnection, logs the serial and stops with 0, all within the same onEnter call.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;

import java.util.Arrays;

public final class UnlinkSession extends BleSessionAbs {
    @Override
    public BleSession copyObject() {
        UnlinkSession session = new UnlinkSession(getBleAdapter(), getBleSessionCallback());
        session.setDevice(getDevice());
        return session;
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public void initStateMap() {
        // Unlike the other sessions here, this does not call super.initStateMap, so this class
        // registers only the close state.
        getSessionStateMap().put(SessionState.CLOSE_CONNECTION_STATE, CloseConnectionState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The parent receives a copy of the varargs array rather than the caller's array.
        super.onStart(Arrays.copyOf(params, params.length));
        enterStateAsync(createConcreteState(SessionState.CLOSE_CONNECTION_STATE));
        return true;
    }

    public UnlinkSession(BleAdapterImpl bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.SPECIAL, CommunicateMode.UNLINK, bleAdapter, bleSessionCallback);
        Intrinsics.checkNotNullParameter(bleAdapter, "bleAdapter");
        // Set here so the log line in CloseConnectionState can print the serial.
        setSerial(bleAdapter.getSerial());
        setContext(bleAdapter.getContext());
    }

    final class CloseConnectionState extends BleStateAbs {
        public CloseConnectionState() {
            super(UnlinkSession.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The call is not awaited: the session logs and stops with 0 right after it, whatever
            // the connection does next.
            UnlinkSession.this.getBleAdapter().closeConnection(UnlinkSession.this.getLogSession(), true);
            UnlinkSession unlinkSession = UnlinkSession.this;
            StringBuilder sb = new StringBuilder();
            sb.append("Unlink Device ");
            sb.append(UnlinkSession.this.getSerial());
            sb.append(": Close connection is called.");
            unlinkSession.log(sb.toString());
            UnlinkSession.this.stop(0);
            return true;
        }
    }
}
