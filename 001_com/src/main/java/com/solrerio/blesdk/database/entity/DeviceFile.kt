package com.solrerio.blesdk.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toHexString
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * A file read from (or listed on) the device, kept in SdkDatabase until it is parsed; an unfinished
 * read is stored with isCompleted false so that it resumes from its cached bytes.
 */
@Entity
data class DeviceFile(
    var deviceMacAddress: String,
    var fileType: Byte,
    var fileIndex: Byte,
    var rawData: ByteArray,
    var fileLength: Long,
    var fileCrc: Long,
    var createdTimeStamp: Long,
    var isCompleted: Boolean
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /** A file listed on the device: its handle, size and CRC, no data yet. */
    constructor(deviceMacAddress: String, fileHandle: Short, fileLength: Long, fileCrc: Long) :
        this(deviceMacAddress, fileHandle, ByteArray(0), fileLength, fileCrc)

    /** A file to write to the device under the given handle. */
    constructor(serialNumber: String, fileHandle: Short, fileData: ByteArray, fileLength: Long, fileCrc: Long) :
        this(serialNumber, FileHandle(fileHandle).fileType, FileHandle(fileHandle).fileIndex, fileData, fileLength, fileCrc,
            System.currentTimeMillis(), false)

    val fileHandle: Short
        get() = FileHandle(fileType, fileIndex).`getFileHandle$blesdk_productionRelease`()

    fun toJSONObject(includeRawData: Boolean): JSONObject {
        val json = JSONObject()
            .putJsonKey(JSONKey.MAC_ADDRESS, deviceMacAddress)
            .putJsonKey(JSONKey.FILE_HANDLE, fileHandle.toHexString())
            .putJsonKey(JSONKey.FILE_SIZE, fileLength)
            .putJsonKey(JSONKey.FILE_CRC, fileCrc)
            .putJsonKey(JSONKey.CREATED_AT, createdTimeStamp)
            .putJsonKey(JSONKey.IS_COMPLETED, isCompleted)
        return if (includeRawData) json.putJsonKey(JSONKey.RAW_DATA, rawData.toHexString()) else json
    }
}
