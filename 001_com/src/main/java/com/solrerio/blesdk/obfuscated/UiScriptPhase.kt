/*
 * Uploads a JSON object as the device's UI script file. The object is serialized to a string,
 * encoded with BleConstants.utf8Charset, and passed to FileDataPhase with the handle that
 * FileHandleMapper returns for this device address and FileType.UI_SCRIPT. Resume is skipped by
 * default.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.logic.phase.Phase.PhaseDelegate
import com.solrerio.blesdk.device.logic.phase.PhaseId
import org.json.JSONObject
import java.util.UUID

open class UiScriptPhase(
    peripheral: Peripheral,
    delegate: PhaseDelegate,
    phaseId: PhaseId,
    jsonFileContent: JSONObject,
    skipResume: Boolean = true,
    progressThreshold: Float = 1.0f,
    phaseUuid: String = UUID.randomUUID().toString()
) : FileDataPhase(
    peripheral,
    delegate,
    phaseId,
    skipResume,
    FileHandleMapper.INSTANCE.getFileHandle(peripheral.macAddress, FileType.UI_SCRIPT),
    jsonToBytes(jsonFileContent),
    progressThreshold,
    phaseUuid
) {
    companion object {
        /**
         * Runs once, while the constructor arguments are evaluated, so later changes to the JSON
         * object are not uploaded.
         */
        private fun jsonToBytes(jsonObject: JSONObject): ByteArray {
            return jsonObject.toString().toByteArray(charset = BleConstants.utf8Charset)
        }
    }
}
