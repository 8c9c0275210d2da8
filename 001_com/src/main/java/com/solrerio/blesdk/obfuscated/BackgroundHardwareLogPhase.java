/*
 * Fetches the hardware log through HardwareLogPhase, but under the background phase id and with a
 * new random UUID for each instance. Its priority starts at LOW rather than the parent's value.
 * The priority is held in a mutable field, so whatever schedules the phase can raise or lower it
 * later, and getPriority returns the latest value.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.enumerate.Priority;
import com.solrerio.blesdk.device.logic.phase.GetFilePhase;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class BackgroundHardwareLogPhase extends HardwareLogPhase {
    /**
     * Each instance begins at LOW; the value changes only through setPriority.
     */
    @NotNull
    private Priority priority = Priority.LOW;

    public BackgroundHardwareLogPhase(@NotNull Peripheral peripheral, @NotNull Phase.PhaseDelegate phaseDelegate, @NotNull HashMap<GetFilePhase.GetFileOption, Object> options) {
        // The UUID is generated here, per instance, so callers cannot pass their own identifier
        // through this constructor.
        super(peripheral, phaseDelegate, PhaseId.GET_HARDWARE_LOG_IN_BACKGROUND, options, java.util.UUID.randomUUID().toString());
        Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        Intrinsics.checkNotNullParameter(phaseDelegate, "delegate");
        Intrinsics.checkNotNullParameter(options, "options");
    }

    @Override
    @NotNull
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public void setPriority(@NotNull Priority priority2) {
        Intrinsics.checkNotNullParameter(priority2, "<set-?>");
        this.priority = priority2;
    }
}
