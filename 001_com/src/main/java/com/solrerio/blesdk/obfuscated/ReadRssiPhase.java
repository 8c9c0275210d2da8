/*
 * Reads the peripheral's signal strength through one ReadRssiRequest and returns it as the phase
 * result. onRequestExecuted copies the value from the finished request into rssi, and getRssi,
 * getDefaultResult and the log data all read that field.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.phase.SingleRequestPhase;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.setting.JSONKey;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ReadRssiPhase extends SingleRequestPhase {
    /**
     * Starts at 0 and stays there until a ReadRssiRequest reports a value.
     */
    private int rssi;

    @Override
    @NotNull
    public Object getDefaultResult() {
        // getRssi boxes the int into an Integer, so the result fits the Object return type.
        return ReadRssiPhase.this.getRssi();
    }

    public ReadRssiPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate) {
        super(peripheral, phaseDelegate, PhaseId.READ_RSSI, (Request) new ReadRssiRequest(peripheral));
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
    }

    public Integer getRssi() {
        return this.rssi;
    }

    @Override
    public JSONObject getLogData() {
        return JsonUtils.putJsonKey(super.getLogData(), JSONKey.RSSI, this.rssi);
    }

    @Override
    public void onRequestExecuted(@NotNull Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Other request types are ignored, which leaves the previous value in place.
        if (request instanceof ReadRssiRequest) {
            this.rssi = ((ReadRssiRequest) request).getRssi();
        }
    }
}
