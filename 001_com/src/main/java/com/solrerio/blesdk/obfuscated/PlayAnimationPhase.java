/*
 * Asks the device to play an animation by running one PlayAnimationRequest for the given
 * peripheral. Its only change to the parent phase is the DEVICE_CONFIG resource, which is appended
 * to the parent's required resources once, at construction.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.logic.phase.SingleRequestPhase;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.resource.ResourceType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PlayAnimationPhase extends SingleRequestPhase {
    /**
     * Built during field initialization, so it holds the parent's resources as they were then;
     * getRequiredResources hands back this same list each time.
     */
    @NotNull
    private final ArrayList<ResourceType> resourceTypes = CollectionUtils.combine(super.getRequiredResources(), new ArrayList<>(java.util.Arrays.asList(new ResourceType[]{ResourceType.DEVICE_CONFIG})));

    public PlayAnimationPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate) {
        // The request takes nothing but the peripheral, so every instance sends an identical
        // request.
        super(peripheral, phaseDelegate, PhaseId.PLAY_ANIMATION, (Request) new PlayAnimationRequest(peripheral));
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
    }

    @Override
    @NotNull
    public ArrayList<ResourceType> getRequiredResources() {
        return this.resourceTypes;
    }
}
