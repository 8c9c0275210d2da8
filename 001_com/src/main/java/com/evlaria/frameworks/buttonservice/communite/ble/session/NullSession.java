/*
 * Placeholder session for idle mode that does no work: it registers no states, builds no extra
 * info and refuses to start, logging an error for each of these calls. It is built from a
 * context-backed adapter with no callback, and copying it builds a fresh one from the same
 * context.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.session;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleSessionAbs;
import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class NullSession extends BleSessionAbs implements BleSession.INullSession {
    public NullSession(@NonNull Context context) {
        super(CommunicateMode.IDLE, new BleAdapterImpl(context, "", ""), null);
    }

    @Override
    public void initStateMap() {
        FLogger.INSTANCE.getLocal().e(getTAG(), ".initStateMap(), NullSessionV2 does nothing.");
    }

    @Override
    public void buildExtraInfoReturned() {
        FLogger.INSTANCE.getLocal().e(getTAG(), ".buildExtraInfoReturned(), NullSessionV2 does nothing.");
    }

    @Override
    public BleSession copyObject() {
        return new NullSession(getContext());
    }

    @Override
    public boolean onStart(@NonNull Object... objects) {
        FLogger.INSTANCE.getLocal().e(getTAG(), ".onStart(), NullSessionV2 does nothing.");
        // Returning false reports that the session did not start.
        return false;
    }
}
