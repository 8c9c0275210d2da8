package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads a file from the device from offset on, at most length bytes (GET_FILE). The payload is
 * offset then length, each a 32-bit little-endian value; the data, size and CRC come back as in
 * every FileTransferRequest2.
 */
class GetFileRequest2(
    fileHandle: Short,
    private val offset: Long,
    private val length: Long,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : FileTransferRequest2(FileControlOperationCode.GET_FILE, fileHandle, RequestId.GET_FILE, peripheral, numberOfTries) {

    public override var fileData: ByteArray = byteArrayOf()

    public override var fileSize: Long = 0

    public override var fileCrc: Long = 0

    override val payload: ByteArray
        get() = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(offset.toInt()).putInt(length.toInt()).array()

    override fun getStartExtraData(): JSONObject =
        super.getStartExtraData().putJsonKey(JSONKey.OFFSET, offset).putJsonKey(JSONKey.LENGTH, length)
}
