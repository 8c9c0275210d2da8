/*
 * Runs single queries against the device-file table and records each outcome in the SDK log as
 * well as returning it. Each public method gets the DAO through SdkDatabase.getInstance(), runs
 * one DAO call, and builds a JSON object describing the filter and the result. It passes that
 * object to logDatabaseEvent, which wraps it in a DATABASE-type SdkLogEntry for
 * LogManager.sdkLogger, and then writes a debug line. A null database instance does not throw: it
 * is logged as a failure with a message, and the caller gets 0, -1 or an empty list.
 */
package com.solrerio.blesdk.database

import com.solrerio.blesdk.database.entity.DeviceFile
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.log.sdklog.EventType
import com.solrerio.blesdk.log.sdklog.SdkLogEntry
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.LogManager
import com.solrerio.blesdk.obfuscated.Logger
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.setting.JSONKey

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

object SdkDatabaseWrapper {

    @JvmField
    val tag: String = SdkDatabaseWrapper::class.java.simpleName

    /**
     * When the database is missing, the log records -1 deleted rows but the caller gets 0, so the
     * return value alone cannot tell "nothing matched" from "no database".
     */
    fun deleteFileByDeviceMacAddress(deviceMacAddress: String): Int {
        val numberOfDeletedRow: Int? = SdkDatabase.getInstance()?.deviceFileDao()?.deleteFileByDeviceMacAddress(deviceMacAddress)
        // An empty message means success, and logDatabaseEvent stores a blank message as JSON null
        // rather than "".
        val message = numberOfDeletedRow?.let { "" } ?: "Database instance is null"
        val resultJSONObject = JsonUtils.putValueInJSONObject(JSONObject(), JSONKey.NUMBER_OF_DELETED_ROW, numberOfDeletedRow ?: -1)
        logDatabaseEvent(DatabaseEvent.DELETE_ALL, numberOfDeletedRow != null, deviceMacAddress, resultJSONObject, message)
        Logger.d(tag, "deleteFileByDeviceMacAddress: deviceMacAddress=$deviceMacAddress, numberOfDeletedRow=$numberOfDeletedRow.")
        return numberOfDeletedRow ?: 0
    }

    fun deleteFileByFileType(deviceMacAddress: String, fileType: Byte): Int {
        val numberOfDeletedRow: Int? = SdkDatabase.getInstance()?.deviceFileDao()?.deleteFileByFileType(deviceMacAddress, fileType)
        val message = numberOfDeletedRow?.let { "" } ?: "Database instance is null"
        // Only the type goes to the DAO, so the logged handle carries 0xFF in its index slot and
        // IS_COMPLETED as JSON null.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(FileHandle(fileType, 0xFF.toByte()).toJSONObject(), JSONKey.IS_COMPLETED, JSONObject.NULL)
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.NUMBER_OF_DELETED_ROW, numberOfDeletedRow ?: -1)
        logDatabaseEvent(DatabaseEvent.DELETE, numberOfDeletedRow != null, deviceMacAddress, resultJSONObject, message)
        Logger.d(tag, "deleteFileByFileType: deviceMacAddress=$deviceMacAddress, fileType=$fileType, numberOfDeletedRow=$numberOfDeletedRow.")
        return numberOfDeletedRow ?: 0
    }

    fun deleteIncompleteFileByFileHandle(deviceMacAddress: String, fileType: Byte, fileIndex: Byte): Int {
        val numberOfDeletedRow: Int? = SdkDatabase.getInstance()?.deviceFileDao()?.deleteIncompleteFileByFileHandle(deviceMacAddress, fileType, fileIndex)
        val message = numberOfDeletedRow?.let { "" } ?: "Database instance is null"
        // The logged filter holds the exact type and index given, with IS_COMPLETED set to false.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(FileHandle(fileType, fileIndex).toJSONObject(), JSONKey.IS_COMPLETED, false)
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.NUMBER_OF_DELETED_ROW, numberOfDeletedRow ?: -1)
        logDatabaseEvent(DatabaseEvent.DELETE, numberOfDeletedRow != null, deviceMacAddress, resultJSONObject, message)
        Logger.d(tag, "deleteIncompleteFileByFileHandle: deviceMacAddress=$deviceMacAddress, fileType=$fileType, fileIndex=$fileIndex, numberOfDeletedRow=$numberOfDeletedRow.")
        return numberOfDeletedRow ?: 0
    }

    fun addFile(deviceFile: DeviceFile): Long {
        val rowId: Long? = SdkDatabase.getInstance()?.deviceFileDao()?.addFile(deviceFile)
        // A negative row id means the insert failed
        val insertFailed = rowId != null && rowId in Long.MIN_VALUE until 0
        // For example, rowId -1 gives "Insert Fail" and success false, rowId 7 gives "" and
        // success true, and null gives "Database instance is null".
        val message =
                when {
                    insertFailed -> "Insert Fail"
                    rowId != null -> ""
                    else -> "Database instance is null"
                }
        // The whole file, as produced by its own toJSONObject(true), goes into the log entry next
        // to the resulting row id.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(JSONObject(), JSONKey.FILE, deviceFile.toJSONObject(true))
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.ROW_ID, rowId ?: -1)
        logDatabaseEvent(DatabaseEvent.INSERT, !insertFailed && rowId != null, deviceFile.deviceMacAddress, resultJSONObject, message)
        Logger.d(
                tag, "addFile: macAddress=${deviceFile.deviceMacAddress}, "
                        + "fileType=${deviceFile.fileType}, "
                        + "fileIndex=${deviceFile.fileIndex}, "
                        + "fileCrc=${deviceFile.fileCrc}, "
                        + "dataLength=${deviceFile.rawData.size}, "
                        + "fileLength=${deviceFile.fileLength}, "
                        + "isCompleted=${deviceFile.isCompleted}, "
                        + "insertedRowId=$rowId"
        )
        // A negative id from a failed insert is returned unchanged, and only a null id becomes -1.
        return rowId ?: -1
    }

    fun getAllFilesByFileType(deviceMacAddress: String, fileType: Byte): List<DeviceFile> {
        val list: List<DeviceFile>? = SdkDatabase.getInstance()?.deviceFileDao()?.getAllFilesByDeviceMacAddressAndFileType(deviceMacAddress, fileType)
        val success = list != null
        val message = if (success) "" else "Database instance is null"

        // As in deleteFileByFileType, the filter has no index, so the logged handle uses 0xFF and
        // IS_COMPLETED is null.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(
                FileHandle(fileType, 0xFF.toByte()).toJSONObject(),
                JSONKey.IS_COMPLETED,
                JSONObject.NULL
        )
        // Every returned row is serialised into the FILES array of the log entry. With no
        // database, an empty JSONArray is logged instead.
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.FILES, list?.toTypedArray()?.toJSONArray() ?: JSONArray())

        logDatabaseEvent(DatabaseEvent.QUERY, success, deviceMacAddress, resultJSONObject, message)

        Logger.d(tag, "getAllFilesByFileType: deviceMacAddress=$deviceMacAddress, fileType=$fileType, numberOfRow=${list?.size}.")
        return list ?: emptyList()
    }

    fun findIncompleteFilesByFileHandle(deviceMacAddress: String, fileType: Byte, fileIndex: Byte): List<DeviceFile> {
        val list: List<DeviceFile>? = SdkDatabase.getInstance()?.deviceFileDao()?.findIncompleteFilesByFileHandle(deviceMacAddress, fileType, fileIndex)
        val success = list != null
        val message = if (success) "" else "Database instance is null"

        // Both type and index are part of this filter, and IS_COMPLETED false marks that the
        // results are the incomplete files.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(
                FileHandle(fileType, fileIndex).toJSONObject(),
                JSONKey.IS_COMPLETED,
                false
        )
        // The matching files are converted to a typed array so they can go through toJSONArray
        // into the FILES field.
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.FILES, list?.toTypedArray()?.toJSONArray() ?: JSONArray())

        logDatabaseEvent(DatabaseEvent.QUERY, success, deviceMacAddress, resultJSONObject, message)

        Logger.d(
                tag, "findIncompleteFilesByFileHandle: deviceMacAddress=$deviceMacAddress, "
                + "fileType=$fileType, "
                + "fileIndex=$fileIndex, "
                + "numberOfRow=${list?.size}.")
        return list ?: emptyList()
    }

    fun getIncompleteFilesByFileType(deviceMacAddress: String, fileType: Byte): List<DeviceFile> {
        val list: List<DeviceFile>? = SdkDatabase.getInstance()?.deviceFileDao()?.getIncompleteFilesByFileType(deviceMacAddress, fileType)
        val success = list != null
        val message = if (success) "" else "Database instance is null"

        // The filter here is type only (index slot 0xFF) but still limited to incomplete files, so
        // IS_COMPLETED is false rather than null.
        val filterValueJSONObject = JsonUtils.putValueInJSONObject(
                FileHandle(fileType, 0xFF.toByte()).toJSONObject(),
                JSONKey.IS_COMPLETED,
                false
        )
        val resultJSONObject = JsonUtils.putValueInJSONObject(filterValueJSONObject, JSONKey.FILES, list?.toTypedArray()?.toJSONArray() ?: JSONArray())

        logDatabaseEvent(DatabaseEvent.QUERY, success, deviceMacAddress, resultJSONObject, message)

        Logger.d(
                tag, "getIncompleteFilesByFileType: deviceMacAddress=$deviceMacAddress, "
                + "fileType=$fileType, "
                + "numberOfRow=${list?.size}.")
        return list ?: emptyList()
    }

    /**
     * Builds the log entry from the event's lowercase name, the DATABASE type, the device address,
     * two empty string fields, the success flag, and the JSON with MESSAGE added. A blank message
     * becomes JSON null.
     */
    fun logDatabaseEvent(logEvent: DatabaseEvent, success: Boolean, macAddress: String, jsonObject: JSONObject, message: String) {
        LogManager.sdkLogger.add(SdkLogEntry(logEvent.logName, EventType.DATABASE, macAddress, "", "", success, JsonUtils.putValueInJSONObject(jsonObject, JSONKey.MESSAGE, if (message.isBlank()) JSONObject.NULL else message)))
    }

    /**
     * Selects the log name for each operation. DELETE_ALL is used only when every file of a device
     * is removed, and DELETE is used for the filtered deletes.
     */
    enum class DatabaseEvent {
        INSERT,
        DELETE,
        QUERY,
        DELETE_ALL;

        internal val logName: String = name.toLowerCase(Locale.US)
    }
}
