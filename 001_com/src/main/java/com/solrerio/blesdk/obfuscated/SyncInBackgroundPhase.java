/*
 * Fetches the activity file as a low-priority background get-file phase. The handle comes from
 * FileHandleMapper for the peripheral's MAC address and the ACTIVITY_FILE type. The option map
 * always gains SKIP_ERASE_CACHE_AFTER_SUCCESS = true, the weight is 0.001, and each instance gets
 * a fresh random UUID. Authentication is always required; the priority starts LOW and can be
 * changed.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.enumerate.Priority;
import com.solrerio.blesdk.device.data.file.FileType;
import com.solrerio.blesdk.device.logic.phase.GetFilePhase;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

import java.util.HashMap;

public final class SyncInBackgroundPhase extends GetFilePhase {
    public static final Companion Companion = new Companion(null);
    /**
     * Always true, so isAuthRequiredForPhase returns true for every instance.
     */
    private final boolean enabled = true;
    private Priority priority = Priority.LOW;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes into the caller's map and returns that same map, so the caller sees the added
         * option and any existing value for that key is replaced.
         */
        private final HashMap<GetFilePhase.GetFileOption, Object> addSkipEraseOption(HashMap<GetFilePhase.GetFileOption, Object> options) {
            options.put(GetFilePhase.GetFileOption.SKIP_ERASE_CACHE_AFTER_SUCCESS, true);
            return options;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SyncInBackgroundPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, HashMap<GetFilePhase.GetFileOption, Object> options) {
        // The options passed in are changed in place before the superclass receives them.
        super(peripheral, delegate, PhaseId.SYNC_IN_BACKGROUND, FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.getMacAddress(), FileType.ACTIVITY_FILE), Companion.addSkipEraseOption(options), 0.001f, java.util.UUID.randomUUID().toString());
    }

    /**
     * Starts with no options of the caller's own; only the skip-erase option is set.
     */
    public SyncInBackgroundPhase(Peripheral peripheral, Phase.PhaseDelegate delegate) {
        this(peripheral, delegate, new HashMap<GetFilePhase.GetFileOption, Object>());
    }

    // Bit 4 of the mask asks for an empty option map
    public SyncInBackgroundPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, HashMap options, int mask, DefaultConstructorMarker marker) {
        // Without that bit, the given map is used and still gains the skip-erase option.
        this(peripheral, delegate, (mask & 4) != 0 ? new HashMap() : options);
    }

    @Override
    public boolean isAuthRequiredForPhase() {
        return this.enabled;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
