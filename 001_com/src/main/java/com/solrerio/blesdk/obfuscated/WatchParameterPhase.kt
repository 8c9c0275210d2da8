package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.model.file.WatchParameterFile
import java.util.UUID

/**
 * Writes a watch parameter file to the device under the file's own handle.
 */
class WatchParameterPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    private val watchParameterFile: WatchParameterFile,
    phaseUuid: String = UUID.randomUUID().toString()
) : FileDataPhase(
    peripheral, delegate, PhaseId.PUT_WATCH_PARAMETERS_FILE, true,
    watchParameterFile.fileHandle, watchParameterFile.data, 0.001f, phaseUuid
)
