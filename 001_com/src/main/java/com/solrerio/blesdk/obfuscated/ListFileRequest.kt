/*
 * Lists the files on a device. FileTransferRequest2 collects the LIST_FILE data. onDataComplete
 * then splits it into 10-byte records, one DeviceFile per record tagged with the device's MAC
 * address. The records are serialised under FILE_LIST in the result extras.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

class ListFileRequest(
    dataSource: Short,
    peripheral: Peripheral,
    numberOfTries: Int = 3
) : FileTransferRequest2(
    fileOperation = FileControlOperationCode.LIST_FILE,
    dataSource = dataSource,
    requestId = RequestId.LIST_FILE,
    peripheral = peripheral,
    numberOfTries = numberOfTries
) {

    /**
     * Entries are only added, never cleared.
     */
    val fileList = ArrayList<DeviceFile>()

    private fun parseFileList(data: ByteArray) {
        // Each record holds a 2-byte handle, a 4-byte unsigned size at offset 2 and a 4-byte
        // unsigned CRC at offset 6, all little-endian.
        val size = 10
        var index = 0
        // For example, 25 bytes yield two records; the trailing 5 bytes are ignored.
        while (index + size <= data.size) {
            val byteBuffer = ByteBuffer.wrap(data.copyOfRange(index, index + size)).order(ByteOrder.LITTLE_ENDIAN)
            val fileHandle = byteBuffer.getShort(0)
            val fileSize = byteBuffer.getInt(2).toUnsignedLong()
            val fileCrc = byteBuffer.getInt(6).toUnsignedLong()
            fileList.add(DeviceFile(peripheral.macAddress, fileHandle, fileSize, fileCrc))
            index += size
        }
    }

    override fun getResultExtraData(): JSONObject = super.getResultExtraData()
        .putJsonKey(JSONKey.FILE_LIST, JSONArray().also { array -> fileList.forEach { array.put(it.toJSONObject(false)) } })

    override fun onDataComplete() {
        parseFileList(fileData)
    }

    companion object
}
