/*
 * Reads hardware log files from the peripheral and returns their raw bytes as the phase result.
 * The protected primary constructor lets subclasses supply their own phase id. The public
 * constructor fixes it to GET_HARDWARE_LOG. Both resolve the file handle mask from the
 * peripheral's MAC address and the HARDWARE_LOG type. defaultResult goes through the open
 * getHardwareLogs so that subclasses can reshape the result.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.phase.PhaseId
import java.util.UUID

open class HardwareLogPhase protected constructor(
        peripheral: Peripheral,
        delegate: Phase.PhaseDelegate,
        phaseId: PhaseId,
        options: HashMap<GetFilePhase.GetFileOption, Any> = HashMap(),
        phaseUuid: String = UUID.randomUUID().toString()
) : GetFilePhase(
        peripheral = peripheral,
        delegate = delegate,
        phaseId = phaseId,
        fileType = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.HARDWARE_LOG),
        options = options,
        phaseUuid = phaseUuid) {

    constructor(peripheral: Peripheral,
                delegate: Phase.PhaseDelegate,
                options: HashMap<GetFilePhase.GetFileOption, Any> = HashMap(),
                phaseUuid: String = UUID.randomUUID().toString()) : this(peripheral, delegate, PhaseId.GET_HARDWARE_LOG, options, phaseUuid)

    override val defaultResult: Any
        get() {
        return getHardwareLogs()
    }

    /**
     * An overridable hook. By default it returns the undecoded bytes unchanged.
     */
    open fun getHardwareLogs(): Array<ByteArray> = getRawLogData()

    fun getRawLogData(): Array<ByteArray> {
        // Produces one array entry per downloaded file, in the order of files, with no parsing. An
        // empty files list yields an empty array.
        return files.map {
            it.rawData
        }.toTypedArray()
    }
}
