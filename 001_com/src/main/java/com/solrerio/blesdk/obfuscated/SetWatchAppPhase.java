/*
 * Applies a watch app setting through a UI script phase. The config's setting-assignment JSON goes
 * to UiScriptPhase with phase id SET_WATCH_APP, a true flag and weight 1.0. The config is kept so
 * that log options can include its JSON form.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.watchapp.WatchAppConfig;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

import java.util.UUID;

import org.json.JSONObject;

public final class SetWatchAppPhase extends UiScriptPhase {

    private final WatchAppConfig watchAppConfig;

    public SetWatchAppPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, WatchAppConfig watchAppConfig, String phaseUuid) {
        super(peripheral, delegate, PhaseId.SET_WATCH_APP, watchAppConfig.getSettingAssignmentJSON$blesdk_productionRelease(), true, 1.0f, phaseUuid);
        this.watchAppConfig = watchAppConfig;
    }

    // Bit 8 of the mask asks for a newly generated phase UUID
    public SetWatchAppPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, WatchAppConfig watchAppConfig, String phaseUuid, int mask, DefaultConstructorMarker marker) {
        // When the mask lacks that bit, the given phaseUuid is used as is.
        this(peripheral, delegate, watchAppConfig, (mask & 8) != 0 ? UUID.randomUUID().toString() : phaseUuid);
    }

    @Override
    public JSONObject getLogOption() {
        // Merges the config's JSON into the base log options.
        return JsonObjectsKt.combine(super.getLogOption(), this.watchAppConfig.toJSONObject());
    }
}
