/*
 * Sends a complication setting to the device as a UI script phase. The config's setting-assignment
 * JSON goes to UiScriptPhase with phase id SET_COMPLICATION, a true flag and weight 1.0. The
 * config is kept so that log options can include its JSON form.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.complication.ComplicationConfig;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

import java.util.UUID;

import org.json.JSONObject;

public final class SetComplicationPhase extends UiScriptPhase {

    private final ComplicationConfig complicationConfig;

    public SetComplicationPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, ComplicationConfig complicationConfig, String phaseUuid) {
        super(peripheral, delegate, PhaseId.SET_COMPLICATION, complicationConfig.getSettingAssignmentJSON$blesdk_productionRelease(), true, 1.0f, phaseUuid);
        this.complicationConfig = complicationConfig;
    }

    // Bit 8 of the mask asks for a newly generated phase UUID
    public SetComplicationPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, ComplicationConfig complicationConfig, String phaseUuid, int mask, DefaultConstructorMarker marker) {
        // When the mask lacks that bit, the given phaseUuid is used as is.
        this(peripheral, delegate, complicationConfig, (mask & 8) != 0 ? UUID.randomUUID().toString() : phaseUuid);
    }

    @Override
    public JSONObject getLogOption() {
        // Merges the config's JSON into the base log options.
        return JsonObjectsKt.combine(super.getLogOption(), this.complicationConfig.toJSONObject());
    }
}
