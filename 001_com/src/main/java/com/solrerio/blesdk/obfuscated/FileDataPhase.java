/*
 * A file transfer phase whose data is the byte array given at construction; loadFileData and
 * getFileData both return that same array reference. The second constructor applies defaults
 * chosen by mask bits, which is how Kotlin default arguments are passed.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;

import java.util.UUID;

public class FileDataPhase extends FileTransferPhase {
    private final byte[] fileData;

    public FileDataPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, PhaseId id, boolean requiresAuthentication, short fileHandle, byte[] fileData, float weight, String phaseUuid) {
        super(peripheral, delegate, id, requiresAuthentication, fileHandle, weight, phaseUuid);
        this.fileData = fileData;
    }

    @Override
    public byte[] loadFileData() {
        return this.fileData;
    }

    protected final byte[] getFileData() {
        return this.fileData;
    }

    // Bit 0x40 of the mask selects the default weight, bit 0x80 a newly generated phase UUID
    public FileDataPhase(Peripheral peripheral, Phase.PhaseDelegate delegate, PhaseId id, boolean requiresAuthentication, short fileHandle, byte[] fileData, float weight, String phaseUuid, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 0xC0 uses weight 0.001 and a fresh random UUID, ignoring both
        // values passed in.
        this(peripheral, delegate, id, requiresAuthentication, fileHandle, fileData, (mask & 64) != 0 ? 0.001f : weight, (mask & 128) != 0 ? UUID.randomUUID().toString() : phaseUuid);
    }
}
