/*
 * Sends the legacy get-file command for one data source. It then waits for a notification on FTD
 * before finishing. A successful command response leaves the request open. The notification,
 * decrypted when isPaused, always ends it, with RESPONSE_ERROR only when the packet is empty.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode
import org.json.JSONObject

class LegacyCloseCurrentActivityFileRequest(
    dataSource: Short,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : ResponseMatchingCommandRequest(
    id = RequestId.LEGACY_CLOSE_CURRENT_ACTIVITY_FILE,
    peripheral = peripheral,
    retries = numberOfTries
) {

    /**
     * The prefix is 11 bytes: a 1-byte operation code, a 2-byte data source, a 4-byte 0 and a
     * 4-byte 1, all little-endian.
     */
    override val prefix: ByteArray = java.nio.ByteBuffer.allocate(11).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        .put(LegacyFileControlOperationCode.LEGACY_GET_FILE.code)
        .putShort(dataSource)
        .putInt(0)
        .putInt(1)
        .array()

    private var finished = false


    /**
     * A response matches only if its second byte is 0 and it echoes the data source in
     * little-endian order.
     */
    override var responseHeader: ByteArray = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        .put(LegacyFileControlOperationCode.LEGACY_GET_FILE.responseCode())
        .put(0.toByte())
        .putShort(dataSource)
        .array()

    /**
     * Notifications on any other characteristic are ignored by isExpectedNotification.
     */
    private var characteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.FTD

    private val writeCharacteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.FTC

    private val notifyCharacteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.FTC

    fun isFinished(): Boolean {
        return finished
    }

    /**
     * A successful response keeps the request waiting for the FTD notification; an error code
     * finishes it.
     */
    override fun parseResponseData(responseData: ByteArray): JSONObject {
        responseHandled = result.resultCode != Request.Result.ResultCode.SUCCESS
        return JSONObject()
    }

    /**
     * Both characteristic getters return FTC, so the command is written to FTC and its response is
     * read from FTC.
     */
    override fun getResponseCharacteristicId(): GattCharacteristic.CharacteristicId {
        return writeCharacteristicId
    }

    override fun getRequestCharacteristicId(): GattCharacteristic.CharacteristicId {
        return notifyCharacteristicId
    }

    override fun isExpectedNotification(characteristicChangeNotification: CharacteristicDataEvent): Boolean {
        return characteristicChangeNotification.characteristicId == characteristicId
    }

    override fun onNotification(characteristicChangedNotification: CharacteristicDataEvent) {
        val packet = if (isPaused) {
            CharacteristicCrypto.INSTANCE.decrypt(
                peripheral.macAddress,
                characteristicId,
                characteristicChangedNotification.data
            )
        } else {
            characteristicChangedNotification.data
        }

        // A non-empty packet leaves the current result as it is.
        if (packet.isEmpty()) {
            result = result.copy(resultCode = Request.Result.ResultCode.RESPONSE_ERROR)
        }
        responseHandled = true
    }

    /**
     * Response status bytes are interpreted with the legacy file-control status table.
     */
    override fun toResultStatus(responseCode: Byte): ResponseStatus {
        return LegacyFileControlStatusCode.fromCode(responseCode)
    }
}
