/*
 * Builds a DeviceInformation for the peripheral, starting from its name and MAC address with three
 * empty fields. It first reads the software revision. If that parses to
 * BlePhaseConfig.targetVersion, a ReadDeviceInfoFilePhase sub-phase supplies the information;
 * otherwise a ReadDeviceInformationByCharacteristicPhase does. Both sub-phases share this phase's
 * UUID, and their result replaces deviceInformation, which is the default result and log value.
 */
package com.solrerio.blesdk.device.logic.phase

import com.solrerio.blesdk.device.DeviceInformation
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.logic.resource.ResourceType
import com.solrerio.blesdk.obfuscated.CollectionUtils
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.BlePhaseConfig
import com.solrerio.blesdk.obfuscated.ReadDeviceInfoFilePhase
import com.solrerio.blesdk.obfuscated.ReadSoftwareRevisionRequest
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.util.UUID

/**
 * @suppress
 */
open class FetchDeviceInformationPhase(
    peripheral: Peripheral,
    delegate: Phase.PhaseDelegate,
    phaseUuid: String = UUID.randomUUID().toString()
) : Phase(peripheral, delegate, PhaseId.FETCH_DEVICE_INFORMATION, phaseUuid) {

    override val requiredResources: ArrayList<ResourceType> = CollectionUtils.merge(
        super.requiredResources,
        arrayListOf(ResourceType.FILE_CONFIG, ResourceType.TRANSFER_DATA)
    )
    /**
     * A placeholder until a sub-phase succeeds. After any failure the default result stays as
     * name, MAC address and empty strings.
     */
    private var deviceInformation =
        DeviceInformation(peripheral.deviceName, peripheral.macAddress, "", "", "")

    override fun onStart() {
        readSoftwareRevision()
    }

    private fun readSoftwareRevision() {
        // A failed revision read finishes the phase with that request's result, and neither
        // sub-phase runs.
        executeRequest(ReadSoftwareRevisionRequest(peripheral),
            actionOnSuccess = {
                val softwareRevision = (it as ReadSoftwareRevisionRequest).softwareRevision
                val softwareVersion = Version.fromString(softwareRevision)
                // Only this firmware version provides the device information as a file
                if (softwareVersion == BlePhaseConfig.targetVersion) {
                    readDeviceInformationFile()
                } else {
                    readDeviceInformationFromCharacteristics()
                }
            },
            actionOnError = {
                finishWithRequestResult(it.result)
            })
    }

    private fun readDeviceInformationFile() {
        // On success the file sub-phase's own result is reported, carrying this phase's id. On
        // error it is reported with this phase's phaseId.
        executeSubPhase(ReadDeviceInfoFilePhase(peripheral, delegate, phaseUuid = phaseUuid),
            actionOnSuccess = {
                val deviceInformationFile = (it as ReadDeviceInfoFilePhase).defaultResult
                deviceInformation = deviceInformationFile
                finish(it.phaseResult.copy(phaseId = id))
            },
            actionOnError = {
                finish(it.phaseResult.copy(phaseId = this.phaseResult.phaseId))
            })
    }

    private fun readDeviceInformationFromCharacteristics() {
        // Passing the same phaseUuid ties the sub-phase's entries to this phase.
        val phase = ReadDeviceInformationByCharacteristicPhase(peripheral = peripheral, delegate = delegate, phaseUuid = phaseUuid)
        // Unlike the file path, success here reports this phase's own result marked SUCCESS
        // instead of copying the sub-phase's result.
        executeSubPhase(phase,
            actionOnSuccess = {
                deviceInformation = (it as ReadDeviceInformationByCharacteristicPhase).defaultResult
                finish(phaseResult.copy(resultCode = Result.ResultCode.SUCCESS))
            },
            actionOnError = {
                finish(it.phaseResult.copy(phaseId = phaseResult.phaseId))
            })
    }

    override val defaultResult: DeviceInformation
        get() {
        return deviceInformation
    }

    override val logData: JSONObject
        get() {
        // Logs whatever information is current, including the placeholder if no sub-phase
        // succeeded.
        return JsonUtils.put(super.logData, JSONKey.DEVICE_INFO, deviceInformation.toJSONObject())
    }
}
