/*
 * Base for legacy file requests whose answer arrives as a run of notifications on the FTD
 * characteristic. Each notification starts with a header byte holding a six-bit sequence number
 * and an end flag. In-order payloads are appended to dataBuffer and, at the end flag, handed to
 * subclasses through onDataReceived and then onPacketReceived. Out-of-order or empty packets end
 * the wait with an error result. The first control response goes through the base parser and
 * switches responseHeader to a one-byte value; every later response is stored raw and marks the
 * response handled.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.and

/** @suppress */
internal abstract class LegacyMultiPacketRequest(fileOperation: LegacyFileControlOperationCode,
                                                 fileHandle: Short,
                                                 requestId: RequestId,
                                                 peripheral: Peripheral,
                                                 retries: Int) : LegacyFileControlRequest(fileOperation, fileHandle, requestId, peripheral, retries) {

    /**
     * Grows with every in-order payload and is never cleared here, so onDataReceived gets
     * everything received since the request started.
     */
    private var dataBuffer: ByteArray = byteArrayOf()
    private var responseSent: Boolean = false
    private var dataCharacteristicId: GattCharacteristic.CharacteristicId = GattCharacteristic.CharacteristicId.FTD
    /**
     * Starts at -1 so the first expected sequence is 0; after that it only holds values from 0 to
     * 63.
     */
    private var lastSequence: Byte = -1
    private var isFinalPacket: Boolean = false

    // The high bit of the packet header marks the last packet
    private fun hasEndFlag(b: Byte): Boolean = b.and(0x7f.inv().toByte()) != 0.toByte()
    /**
     * Keeps the low six bits and ignores bit 6, so 0xC5 gives sequence 5.
     */
    private fun extractSequence(b: Byte): Int = b.and(0x3f.toByte()).toUnsignedShort().toUnsignedInt()

    final override fun isExpectedNotification(characteristicChangeNotification: CharacteristicDataEvent): Boolean {
        // Accepts only notifications from dataCharacteristicId, which stays FTD.
        return characteristicChangeNotification.characteristicId == dataCharacteristicId
    }

    open protected fun onDataReceived(receivedData: ByteArray) {}
    open protected fun onPacketReceived() {}

    final override fun onNotification(characteristicChangedNotification: CharacteristicDataEvent) {
        // When isPaused is set, the bytes first pass through CharacteristicCrypto.decrypt with the
        // peripheral's MAC address and the data characteristic.
        val rawData = if (isPaused) {
            CharacteristicCrypto.INSTANCE.decrypt(peripheral.macAddress,
                    dataCharacteristicId, characteristicChangedNotification.data)
        } else {
            characteristicChangedNotification.data
        }
        // An empty packet has no header byte to read, so it fails the request as invalid data.
        if (rawData.isEmpty()) {
            result = result.copy(resultCode = Request.Result.ResultCode.INVALID_RESPONSE_DATA)
            responseHandled = true
            return
        }
        val currentSeq = extractSequence(rawData[0])
        // The sequence wraps at 64: after 63, the next expected value is (63 + 1) & 0x3f = 0.
        val expectedSeq = extractSequence(lastSequence.inc())
        if (currentSeq == expectedSeq) {
            // Each in-order packet restarts the timeout, so the limit applies to the gap between
            // packets.
            startTimeout(timeoutAction)
            lastSequence = expectedSeq.toByte()
            // The header byte is dropped, and only the payload is appended.
            dataBuffer = dataBuffer.concatenate(rawData.copyOfRange(1, rawData.size))
            isFinalPacket = hasEndFlag(rawData[0])
            if (isFinalPacket) {
                onDataReceived(dataBuffer)
                onPacketReceived()
            }
        } else {
            // A gap or repeat in the sequence is not recoverable here and ends the wait with
            // MISS_PACKAGE.
            result = result.copy(resultCode = Request.Result.ResultCode.MISS_PACKAGE)
            responseHandled = true
        }
    }

    final override fun parseResponse(characteristicChangedNotification: CharacteristicDataEvent) {
        // Until the first control response has been parsed, the base class handles it; afterwards,
        // responses are recorded raw with empty extra info.
        if (!responseSent) {
            super.parseResponse(characteristicChangedNotification)
        } else {
            val responseData = characteristicChangedNotification.data
            responseHandled = true
            addResponseInfo(Request.ResponseInfo(characteristicId = characteristicChangedNotification.characteristicId,
                    rawData = responseData, extraInfo = JSONObject()))
        }
    }

    final override fun parseResponseData(responseData: ByteArray): JSONObject {
        if (!responseSent) {
            responseSent = true
            // On success, the request stays open for the data packets and a later response; any
            // failure ends it now.
            responseHandled = result.resultCode != Request.Result.ResultCode.SUCCESS
            // Replaces the subclass header through its responseHeader setter for the responses
            // that follow.
            responseHeader = ByteBuffer.allocate(1)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .put(0x08.toByte())
                    .array()
        } else {
            responseHandled = true
        }
        return JSONObject()
    }
}
