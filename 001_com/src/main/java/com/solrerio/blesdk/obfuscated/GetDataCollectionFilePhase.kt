/*
 * Fetches the data-collection file through GetFilePhase, using FileHandleMapper's mask for this
 * peripheral's MAC address as the file type. The public constructor fixes the phase id to
 * GET_DATA_COLLECTION_FILE, while subclasses can pass another id through the protected one. Both
 * constructors default to empty options and a new random UUID.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.GetFilePhase
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

open class GetDataCollectionFilePhase
protected constructor(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseId: PhaseId,
    options: HashMap<GetFilePhase.GetFileOption, Any> = hashMapOf(),
    phaseUuid: String = UUID.randomUUID().toString()
) : GetFilePhase(peripheral, delegate, phaseId = phaseId,
    fileType = FileHandleMapper.INSTANCE.getFileHandleMask(peripheral.macAddress, FileType.DATA_COLLECTION_FILE),
    options = options, phaseUuid = phaseUuid) {

    constructor(
            peripheral: Peripheral,
            delegate: PhaseDelegate,
            options: HashMap<GetFilePhase.GetFileOption, Any> = hashMapOf(),
            phaseUuid: String = UUID.randomUUID().toString()
    ) : this(peripheral, delegate, phaseId = PhaseId.GET_DATA_COLLECTION_FILE,
            options = options, phaseUuid = phaseUuid)

    override val defaultResult: Any
        get() {
        // The result is an array holding each received file's raw bytes, in the same order as
        // files.
        return files.map(transform = { it.rawData }).toTypedArray()
    }

    override val logData: JSONObject
        get() {
            val files = JSONArray()
            this.files.forEach(action = {
                files.put(it.toJSONObject(false))
            })
            // Logs whether erasing was skipped, together with the JSON form of every received
            // file.
            return super.logData.put(GetFilePhase.GetFileOption.SKIP_ERASE.logName, isSkipErase)
                .putJsonKey(JSONKey.FILES, files)
        }
}
