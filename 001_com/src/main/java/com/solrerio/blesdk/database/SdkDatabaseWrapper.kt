/*
 * Stores, finds and deletes device file records through the device-file DAO of the SdkDatabase
 * instance, keyed by device MAC address, file type and sometimes file index. Each public method
 * gets the DAO through a null-safe chain, runs one call, then logs the outcome twice: a DATABASE
 * SdkLogEntry through logEvent and a debug line through DebugLogDispatcher. When getInstance
 * returns null the DAO call is skipped, the log entry is marked failed with "Database instance is
 * null", and the method returns a neutral value instead of throwing. The only shared state is the
 * constant TAG, so calls need no set order.
 */
package com.solrerio.blesdk.database

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object SdkDatabaseWrapper {

    private val TAG = SdkDatabaseWrapper::class.java.simpleName

    /**
     * Names the operation written into each log entry; DELETE_ALL is used only for the
     * whole-device delete.
     */
    enum class DatabaseEvent {
        INSERT, DELETE, QUERY, DELETE_ALL;

        /**
         * Locale.US keeps the lowercase name the same on every device locale, for example
         * "delete_all", rather than following locale-specific case rules.
         */
        internal val logName: String = name.toLowerCase(Locale.US)
    }

    /**
     * Builds the SdkLogEntry from the event's logName, the MAC address, two empty string fields
     * and the success flag, after adding the message to the payload.
     */
    private fun logEvent(event: DatabaseEvent, success: Boolean, deviceMacAddress: String, payload: JSONObject, message: String) {

        SdkLogger.log(
            SdkLogEntry(
                event.logName,
                EventType.DATABASE,
                deviceMacAddress,
                "",
                "",
                success,
                payload.putJsonKey(JSONKey.MESSAGE, if (message.isBlank()) JSONObject.NULL else message)
            )
        )
    }

    fun addFile(deviceFile: DeviceFile): Long {
        val insertedRowId = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.insert(deviceFile)

        // A negative row id means the insert failed
        val insertError = insertedRowId != null && insertedRowId in Long.MIN_VALUE until 0
        // The branches are checked in order: a negative id wins first, then a null id (no
        // database), and anything else counts as success; for example, id 12 gives (true, "").
        val (isSuccessful, errorMessage) =
            when {
                insertError -> false to "Insert Fail"
                insertedRowId == null -> false to "Database instance is null"
                else -> true to ""
            }

        logEvent(
            DatabaseEvent.INSERT,
            isSuccessful,
            deviceFile.deviceMacAddress,
            JSONObject()
                .putJsonKey(JSONKey.FILE, deviceFile.toJSONObject(true))
                .putJsonKey(JSONKey.ROW_ID, insertedRowId ?: -1),
            errorMessage
        )

        DebugLogDispatcher.debug(TAG,
                                 "addFile: " +
                                 "macAddress=${deviceFile.deviceMacAddress}, " +
                                 "fileType=${deviceFile.fileType}, " +
                                 "fileIndex=${deviceFile.fileIndex}, " +
                                 "fileCrc=${deviceFile.fileCrc}, " +
                                 "dataLength=${deviceFile.rawData.size}, " +
                                 "fileLength=${deviceFile.fileLength}, " +
                                 "isCompleted=${deviceFile.isCompleted}, " +
                                 "insertedRowId=$insertedRowId")
        // Callers get -1 both for a missing database and possibly for a failed insert, so only the
        // log tells the two apart.
        return insertedRowId ?: -1
    }

    fun getAllFilesByFileType(deviceMacAddress: String, fileType: Byte): List<DeviceFile> {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.getFiles(deviceMacAddress, fileType)

        val errorMessage = if (result != null) "" else "Database instance is null"

        logEvent(
            DatabaseEvent.QUERY,
            result != null,
            deviceMacAddress,
            FileHandle(fileType, 0xFF.toByte()).toJSONObject()
                .putJsonKey(JSONKey.IS_COMPLETED, JSONObject.NULL)
                .putJsonKey(JSONKey.FILES, JSONArray().apply { result?.forEach { put(it.toJSONObject(false)) } }),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "getAllFilesByFileType: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "fileType=$fileType, " +
            "numberOfRow=${result?.size}."
        )
        // A missing database and a match-free query both return an empty list to the caller.
        return result ?: emptyList()
    }

    fun findIncompleteFilesByFileHandle(deviceMacAddress: String, fileType: Byte, fileIndex: Byte): List<DeviceFile> {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.getUncompletedFile(deviceMacAddress, fileType, fileIndex)

        val errorMessage = if (result != null) "" else "Database instance is null"

        logEvent(
            DatabaseEvent.QUERY,
            result != null,
            deviceMacAddress,
            FileHandle(fileType, fileIndex).toJSONObject()
                .putJsonKey(JSONKey.IS_COMPLETED, false)
                .putJsonKey(JSONKey.FILES, JSONArray().apply { result?.forEach { put(it.toJSONObject(false)) } }),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "findIncompleteFilesByFileHandle: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "fileType=$fileType, " +
            "fileIndex=$fileIndex, " +
            "numberOfRow=${result?.size}."
        )
        return result ?: emptyList()
    }

    fun deleteIncompleteFileByFileHandle(deviceMacAddress: String, fileType: Byte, fileIndex: Byte): Int {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.deleteUncompletedFile(deviceMacAddress, fileType, fileIndex)

        val errorMessage = if (result == null) "Database instance is null" else ""

        logEvent(
            DatabaseEvent.DELETE,
            result != null,
            deviceMacAddress,
            FileHandle(fileType, fileIndex).toJSONObject()
                .putJsonKey(JSONKey.IS_COMPLETED, false)
                .putJsonKey(JSONKey.NUMBER_OF_DELETED_ROW, result ?: -1),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "deleteIncompleteFileByFileHandle: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "fileType=$fileType, " +
            "fileIndex=$fileIndex, " +
            "numberOfDeletedRow=$result."
        )
        // 0 is returned both when no rows matched and when there was no database.
        return result ?: 0
    }

    fun getIncompleteFilesByFileType(deviceMacAddress: String, fileType: Byte): List<DeviceFile> {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.getUncompletedFiles(deviceMacAddress, fileType)
        val errorMessage = if (result != null) "" else "Database instance is null"

        logEvent(
            DatabaseEvent.QUERY,
            result != null,
            deviceMacAddress,
            FileHandle(fileType, 0xFF.toByte()).toJSONObject()
                .putJsonKey(JSONKey.IS_COMPLETED, false)
                .putJsonKey(JSONKey.FILES, JSONArray().apply { result?.forEach { put(it.toJSONObject(false)) } }),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "getIncompleteFilesByFileType: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "fileType=$fileType, " +
            "numberOfRow=${result?.size}."
        )
        return result ?: emptyList()
    }

    fun deleteFileByFileType(deviceMacAddress: String, fileType: Byte): Int {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.deleteFilesByType(deviceMacAddress, fileType)

        val errorMessage = if (result == null) "Database instance is null" else ""

        logEvent(
            DatabaseEvent.DELETE,
            result != null,
            deviceMacAddress,
            FileHandle(fileType, 0xFF.toByte()).toJSONObject()
                .putJsonKey(JSONKey.IS_COMPLETED, JSONObject.NULL)
                .putJsonKey(JSONKey.NUMBER_OF_DELETED_ROW, result ?: -1),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "deleteFileByFileType: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "fileType=$fileType, " +
            "numberOfDeletedRow=$result."
        )
        return result ?: 0
    }

    fun deleteFileByDeviceMacAddress(deviceMacAddress: String): Int {
        val result = SdkDatabase.companion.getInstance()?.getDeviceFileDao()?.deleteFilesByDevice(deviceMacAddress)

        val errorMessage = if (result == null) "Database instance is null" else ""

        logEvent(
            DatabaseEvent.DELETE_ALL,
            result != null,
            deviceMacAddress,
            JSONObject()
                .putJsonKey(JSONKey.NUMBER_OF_DELETED_ROW, result ?: -1),
            errorMessage
        )

        DebugLogDispatcher.debug(
            TAG,
            "deleteFileByDeviceMacAddress: " +
            "deviceMacAddress=$deviceMacAddress, " +
            "numberOfDeletedRow=$result."
        )
        // This returns 0 for a missing database, matching the other delete methods.
        return result ?: 0
    }
}
