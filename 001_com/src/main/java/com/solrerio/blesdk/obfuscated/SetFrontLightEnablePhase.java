/*
 * Turns the front light on or off through a UI script phase. A FrontLightConfig built from the
 * flag yields the settings JSON, which goes to UiScriptPhase with phase id SET_FRONT_LIGHT_ENABLE,
 * a true flag and weight 1.0. The flag is also kept for log options.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.frontlight.FrontLightConfig;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.UUID;

import org.json.JSONObject;

public final class SetFrontLightEnablePhase extends UiScriptPhase {
    private final boolean enabled;

    public SetFrontLightEnablePhase(Peripheral peripheral, Phase.PhaseDelegate delegate, boolean enabled, String phaseUuid) {
        super(peripheral, delegate, PhaseId.SET_FRONT_LIGHT_ENABLE, new FrontLightConfig(enabled).getFrontLightSettingsJSON$blesdk_productionRelease(), true, 1.0f, phaseUuid);
        this.enabled = enabled;
    }

    @Override
    public JSONObject getLogOption() {
        // Logs the requested flag under ENABLE.
        return JsonExtensions.putJsonKey(super.getLogOption(), JSONKey.ENABLE, this.enabled);
    }

    // Bit 8 of the mask asks for a newly generated phase UUID
    public SetFrontLightEnablePhase(Peripheral peripheral, Phase.PhaseDelegate delegate, boolean enabled, String phaseUuid, int mask, DefaultConstructorMarker marker) {
        // When the mask lacks that bit, the given phaseUuid is kept.
        this(peripheral, delegate, enabled, (mask & 8) != 0 ? UUID.randomUUID().toString() : phaseUuid);
    }
}
