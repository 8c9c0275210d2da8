/*
 * Extends a phase with one file handle. It adds file resources to what the base phase needs and
 * tags its log options with the handle. It lets only an abort-file request continue, and it
 * decides conflicts by comparing handles. Subclasses read the handle through getFileHandle.
 */
package com.solrerio.blesdk.obfuscated;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.data.file.FileHandle;
import com.solrerio.blesdk.device.logic.phase.Phase;
import com.solrerio.blesdk.device.logic.phase.PhaseId;
import com.solrerio.blesdk.device.logic.request.Request;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.resource.ResourceType;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseFilePhase extends Phase {
    private final short fileHandle;
    private final ArrayList<ResourceType> resourceTypes;

    public BaseFilePhase(Peripheral peripheral, Phase.PhaseDelegate delegate, PhaseId id, short fileHandle, String phaseUuid) {
        super(peripheral, delegate, id, phaseUuid);
        this.fileHandle = fileHandle;
        // The list is built once, here, so super.getRequiredResources() is called during
        // construction and later changes to it are not seen. The result holds the base resources
        // followed by FILE_CONFIG and TRANSFER_DATA.
        this.resourceTypes = CollectionUtils.combine(super.getRequiredResources(), new ArrayList<>(java.util.Arrays.asList(new ResourceType[]{ResourceType.FILE_CONFIG, ResourceType.TRANSFER_DATA})));
    }

    @Override
    public ArrayList<ResourceType> getRequiredResources() {
        return this.resourceTypes;
    }

    @Override
    public JSONObject getLogOption() {
        // On top of the base log options, adds the handle as a hex string and FileHandle's
        // description of that handle.
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getLogOption(), JSONKey.FILE_HANDLE, NumbersKt.toHexString(this.fileHandle)), JSONKey.FILE_HANDLE_DESCRIPTION, FileHandle.Companion.describe(this.fileHandle));
    }

    @Override
    public boolean canContinueRequest(Request request) {
        RequestId requestId;
        if (request != null) {
            requestId = request.getRequestId();
        } else {
            requestId = null;
        }
        // A null request gives a null id and so returns false; ABORT_FILE is the only id that
        // returns true.
        if (requestId == RequestId.ABORT_FILE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isConflictingWith(Phase otherPhase) {
        // Returns false only when the other phase is a BaseFilePhase with the same handle; a
        // different handle, or any phase of another type, yields true.
        if (!(otherPhase instanceof BaseFilePhase) || ((BaseFilePhase) otherPhase).fileHandle != this.fileHandle) {
            return true;
        }
        return false;
    }

    protected final short getFileHandle() {
        return this.fileHandle;
    }
}
