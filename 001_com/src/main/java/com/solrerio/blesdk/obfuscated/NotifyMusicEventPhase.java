/*
 * Sends one music event to the device through a single NotifyMusicEventRequest built from the
 * event and the peripheral. It adds the ASYNC resource to the parent's required resources and puts
 * the event, as JSON, into the log options. The event is kept here only for logging, because the
 * request is handed the event when it is built.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.phase.SingleRequestPhase;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.music.MusicEvent;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.resource.ResourceType;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class NotifyMusicEventPhase extends SingleRequestPhase {
    /**
     * Read only by getLogOption; the request gets the same event when it is constructed.
     */
    private final MusicEvent musicEvent;
    /**
     * Computed once per instance from the parent's resources plus ASYNC; getRequiredResources
     * returns this same list every time.
     */
    @NotNull
    private final ArrayList<ResourceType> resourceTypes = CollectionUtils.combine(super.getRequiredResources(), new ArrayList<>(java.util.Arrays.asList(new ResourceType[]{ResourceType.ASYNC})));

    public NotifyMusicEventPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull MusicEvent musicEvent) {
        super(peripheral, phaseDelegate, PhaseId.NOTIFY_MUSIC_EVENT, (Request) new NotifyMusicEventRequest(musicEvent, peripheral));
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(musicEvent, "musicEvent");
        this.musicEvent = musicEvent;
    }

    @Override
    @NotNull
    public ArrayList<ResourceType> getRequiredResources() {
        return this.resourceTypes;
    }

    @Override
    public JSONObject getLogOption() {
        // Adds the event under its own key on top of whatever options the parent logs.
        return JsonUtils.putJsonKey(super.getLogOption(), JSONKey.MUSIC_EVENT, this.musicEvent.toJSONObject());
    }
}
