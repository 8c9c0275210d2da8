/*
 * Models the identity, firmware and file-version details of a connected device, and converts them
 * to and from JSON and a binary key-length-value payload. fromByteArray walks the payload item by
 * item, building a result through copy() for plain fields and filling the version maps in place.
 * fromJSONObject reverses toJSONObject, and merge overlays a newer, partly filled record onto an
 * older one. The two version maps are keyed by short file handles; the computed version properties
 * read pairs of entries from them, falling back to the default from BleConstants.versionProvider
 * when a handle is absent.
 */
package com.solrerio.blesdk.device

import android.bluetooth.BluetoothAdapter

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.VersionInformation
import com.solrerio.blesdk.device.data.WatchParametersFileVersion
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileHandle
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toBytes
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.setting.JSONKey.*

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fields left at their defaults (empty string, Version(0, 0), empty map or array, "en_US") are
 * treated as "not reported" by merge. Default arguments are evaluated on each call, so every
 * instance built without explicit maps gets its own fresh LinkedHashMaps.
 */
data class DeviceInformation constructor(val name: String, val macAddress: String, val serialNumber: String, val hardwareRevision: String = "", val firmwareVersion: String = "", val modelNumber: String = "", internal val heartRateSerialNumber: String = "", internal val bootloaderVersion: Version = Version(0, 0), internal val watchAppVersion: Version = Version(0, 0), internal val fontVersion: Version = Version(0, 0), internal val supportedFilesVersion: LinkedHashMap<Short, Version> = LinkedHashMap(), internal val currentFilesVersion: LinkedHashMap<Short, Version> = LinkedHashMap(), internal val bondRequired: BondRequirement = BondRequirement.NO_REQUIRE, internal val supportedDeviceConfigKeys: Array<DeviceConfigKey> = emptyArray(), internal val deviceSecurityVersion: Version = Version(0, 0), val localeString: String = "en_US", val microAppVersion: Version = Version(0, 0)) : JSONAbleObject() {
    // 1794 is the file handle under which the locale version is kept in currentFilesVersion
    val localeVersion: Version
        get() = currentFilesVersion[1794.toShort()] ?: BleConstants.versionProvider.createDefault()

    /**
     * Pairs the locale entry of currentFilesVersion with the ASSET file-type entry of
     * supportedFilesVersion; each side falls back to the provider default on its own.
     */
    val localeVersions: VersionInformation
        get() {
            val currentVersion = currentFilesVersion[1794.toShort()] ?: BleConstants.versionProvider.createDefault()
            val latestVersion = supportedFilesVersion[FileType.ASSET.fileHandleMask] ?: BleConstants.versionProvider.createDefault()
            return VersionInformation(currentVersion, latestVersion)
        }

    /**
     * Reads the same two map entries as watchParametersFileVersion and differs only in the wrapper
     * type returned.
     */
    val watchParameterVersions: VersionInformation
        get() {
            val currentVersion = currentFilesVersion[FileType.WATCH_PARAMETERS_FILE.fileHandleMask] ?: BleConstants.versionProvider.createDefault()
            val latestVersion = supportedFilesVersion[FileType.WATCH_PARAMETERS_FILE.fileHandleMask] ?: BleConstants.versionProvider.createDefault()
            return VersionInformation(currentVersion, latestVersion)
        }

    val watchParametersFileVersion: WatchParametersFileVersion
        get() {
            val currentVersion = currentFilesVersion[FileType.WATCH_PARAMETERS_FILE.fileHandleMask] ?: BleConstants.versionProvider.createDefault()
            val supportedVersion = supportedFilesVersion[FileType.WATCH_PARAMETERS_FILE.fileHandleMask] ?: BleConstants.versionProvider.createDefault()
            return WatchParametersFileVersion(currentVersion, supportedVersion)
        }

    /**
     * Assigned once in init and derived from other fields, so equals, hashCode and copy never
     * treat it as independent state.
     */
    val deviceType: DeviceType

    /**
     * The model number is tried first; only when it yields UNKNOWN is the serial number consulted.
     * If both are unrecognised the result stays whatever fromSerialNumber returns.
     */
    init {
        this.deviceType = DeviceType.fromModelNumber(this.modelNumber).let {
            when (it) {
                DeviceType.UNKNOWN -> return@let DeviceType.fromSerialNumber(this.serialNumber)
                else -> return@let it
            }
        }
    }

    /**
     * Iterates in the map's own order, so the LinkedHashMap fields come out in insertion order.
     * Each entry becomes an object holding the handle as bytes, its FileHandle description and the
     * version string.
     */
    private fun toFileVersionsJSONArray(map: HashMap<Short, Version>): JSONArray {
        val result = JSONArray()
        map.entries.forEach { (key, value) ->
            result.put(JSONObject().put(FILE_HANDLE, key.toBytes()).put(FILE_HANDLE_DESCRIPTION, FileHandle.describe(key)).put(VERSION, value.toString()))
        }
        return result
    }

    /**
     * A member extension, callable only inside this class or with it as receiver. Each entry is
     * written as the file type's logName plus the version string.
     */
    internal fun HashMap<FileType, Version>.toJSONArray(): JSONArray {
        val result = JSONArray()
        entries.forEach { (key, value) ->
            result.put(JSONObject().put(FILE_TYPE, key.logName).put(VERSION, value.toString()))
        }
        return result
    }

    /**
     * Written by hand because a data class compares array properties by reference; here the
     * config-key array is compared by content. deviceType is left out since it follows from
     * modelNumber and serialNumber.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceInformation

        if (name != other.name) return false
        if (macAddress != other.macAddress) return false
        if (serialNumber != other.serialNumber) return false
        if (hardwareRevision != other.hardwareRevision) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (modelNumber != other.modelNumber) return false
        if (heartRateSerialNumber != other.heartRateSerialNumber) return false
        if (bootloaderVersion != other.bootloaderVersion) return false
        if (watchAppVersion != other.watchAppVersion) return false
        if (fontVersion != other.fontVersion) return false
        // Map equality ignores insertion order, so two LinkedHashMaps with the same entries in
        // different order are equal.
        if (supportedFilesVersion != other.supportedFilesVersion) return false
        if (currentFilesVersion != other.currentFilesVersion) return false
        if (bondRequired != other.bondRequired) return false
        if (!supportedDeviceConfigKeys.contentEquals(other.supportedDeviceConfigKeys)) return false
        if (deviceSecurityVersion != other.deviceSecurityVersion) return false
        if (localeString != other.localeString) return false
        if (microAppVersion != other.microAppVersion) return false

        return true
    }

    /**
     * Mirrors equals field for field, including contentHashCode for the array, so equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + macAddress.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + hardwareRevision.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + modelNumber.hashCode()
        result = 31 * result + heartRateSerialNumber.hashCode()
        result = 31 * result + bootloaderVersion.hashCode()
        result = 31 * result + watchAppVersion.hashCode()
        result = 31 * result + fontVersion.hashCode()
        result = 31 * result + supportedFilesVersion.hashCode()
        result = 31 * result + currentFilesVersion.hashCode()
        result = 31 * result + bondRequired.hashCode()
        result = 31 * result + supportedDeviceConfigKeys.contentHashCode()
        result = 31 * result + deviceSecurityVersion.hashCode()
        result = 31 * result + localeString.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        return result
    }

    /**
     * bondRequired is written as a boolean. fromJSONObject reads true back as REQUIRE, and false
     * or a missing key as NO_REQUIRE.
     */
    override fun toJSONObject(): JSONObject = JSONObject().put(NAME, name).put(DEVICE_TYPE, deviceType.logName).put(MAC_ADDRESS, macAddress).put(SERIAL_NUMBER, serialNumber).put(HARDWARE_REVISION, hardwareRevision).put(FIRMWARE_VERSION, firmwareVersion).put(MODEL_NUMBER, modelNumber).put(HEART_RATE_SERIAL_NUMBER, heartRateSerialNumber).put(BOOT_LOADER_VERSION, bootloaderVersion.shortDescription).put(WATCH_APP_VERSION, watchAppVersion.shortDescription).put(FONT_VERSION, fontVersion.shortDescription).put(SUPPORTED_FILES_VERSION, toFileVersionsJSONArray(supportedFilesVersion)).put(CURRENT_FILES_VERSION, toFileVersionsJSONArray(currentFilesVersion)).put(BOND_REQUIRED, when (bondRequired) {
        BondRequirement.NO_REQUIRE -> false
        BondRequirement.REQUIRE -> true
    }).put(SUPPORTED_DEVICE_CONFIG, supportedDeviceConfigKeys.toJSONArray()).put(DEVICE_SECURITY_VERSION, deviceSecurityVersion.shortDescription).put(LOCALE, localeString).put(MICRO_APP_VERSION, microAppVersion.shortDescription)

    companion object {
        // Builds a record field by field, taking second's value whenever it differs from the "not
        // reported" default and first's otherwise. For example, first.name "Watch" and second.name
        // "" give "Watch". The serial number is taken from second only if it passes
        // isValidSerialNumber. bondRequired always comes from second. A locale explicitly equal to
        // "en_US" in second cannot override first. The chosen maps and array are passed through as
        // is, so the result shares them with its source.
        fun merge(first: DeviceInformation, second: DeviceInformation): DeviceInformation = DeviceInformation(if (second.name.isNotEmpty()) {
            second.name
        } else {
            first.name
        }, if (second.macAddress.isNotEmpty()) {
            second.macAddress
        } else {
            first.macAddress
        }, if (isValidSerialNumber(second.serialNumber)) {
            second.serialNumber
        } else {
            first.serialNumber
        }, if (second.hardwareRevision.isNotEmpty()) {
            second.hardwareRevision
        } else {
            first.hardwareRevision
        }, if (second.firmwareVersion.isNotEmpty()) {
            second.firmwareVersion
        } else {
            first.firmwareVersion
        }, if (second.modelNumber.isNotEmpty()) {
            second.modelNumber
        } else {
            first.modelNumber
        }, if (second.heartRateSerialNumber.isNotEmpty()) {
            second.heartRateSerialNumber
        } else {
            first.heartRateSerialNumber
        }, if (second.bootloaderVersion != Version(0, 0)) {
            second.bootloaderVersion
        } else {
            first.bootloaderVersion
        }, if (second.watchAppVersion != Version(0, 0)) {
            second.watchAppVersion
        } else {
            first.watchAppVersion
        }, if (second.fontVersion != Version(0, 0)) {
            second.fontVersion
        } else {
            first.fontVersion
        }, if (second.supportedFilesVersion.isNotEmpty()) {
            second.supportedFilesVersion
        } else {
            first.supportedFilesVersion
        }, if (second.currentFilesVersion.isNotEmpty()) {
            second.currentFilesVersion
        } else {
            first.currentFilesVersion
        }, second.bondRequired, if (second.supportedDeviceConfigKeys.isNotEmpty()) {
            second.supportedDeviceConfigKeys
        } else {
            first.supportedDeviceConfigKeys
        }, if (second.deviceSecurityVersion != Version(0, 0)) {
            second.deviceSecurityVersion
        } else {
            first.deviceSecurityVersion
        }, if (second.localeString != "en_US") {
            second.localeString
        } else {
            first.localeString
        }, if (second.microAppVersion != Version(0, 0)) {
            second.microAppVersion
        } else {
            first.microAppVersion
        })

        // Returns null unless the name is non-empty and the MAC passes
        // BluetoothAdapter.checkBluetoothAddress, which accepts only colon-separated upper-case
        // hex. Every other field is optional and falls back to its constructor default or an empty
        // string.
        fun fromJSONObject(jsonObject: JSONObject): DeviceInformation? {
            val name = jsonObject.optString(NAME.logName, "")
            val macAddress = jsonObject.optString(MAC_ADDRESS.logName, "")
            if ((name.isNotEmpty()) && BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                val supportedFilesVersion = LinkedHashMap<Short, Version>()
                val supportedFilesVersionArray = jsonObject.optJSONArray(SUPPORTED_FILES_VERSION.logName)
                if (null != supportedFilesVersionArray) {
                    for (i in 0 until supportedFilesVersionArray.length()) {
                        try {
                            val element = supportedFilesVersionArray.optJSONObject(i)
                            if (null != element) {
                                // get throws JSONException when the handle key is missing; the
                                // catch below logs it and skips only that entry. Non-object array
                                // elements come back null from optJSONObject and are skipped
                                // silently. A repeated handle keeps the last version read.
                                val fileHandle = element.get(FILE_HANDLE.logName).toString().toShort()
                                val fileVersion = Version.CREATOR.fromString(element.optString(VERSION.logName))
                                supportedFilesVersion[fileHandle] = fileVersion
                            }
                        } catch (e: JSONException) {
                            SdkLogger.logException(e)
                        }
                    }
                }
                val currentFilesVersion = LinkedHashMap<Short, Version>()
                val currentFilesVersionArray = jsonObject.optJSONArray(CURRENT_FILES_VERSION.logName)
                if (null != currentFilesVersionArray) {
                    for (i in 0 until currentFilesVersionArray.length()) {
                        try {
                            val element = currentFilesVersionArray.optJSONObject(i)
                            if (null != element) {
                                val fileHandle = element.get(FILE_HANDLE.logName).toString().toShort()
                                val fileVersion = Version.CREATOR.fromString(element.optString(VERSION.logName))
                                currentFilesVersion[fileHandle] = fileVersion
                            }
                        } catch (e: JSONException) {
                            SdkLogger.logException(e)
                        }
                    }
                }
                val supportedDeviceConfigKeys = mutableListOf<DeviceConfigKey>()
                val supportedDeviceConfigKeyArray = jsonObject.optJSONArray(SUPPORTED_DEVICE_CONFIG.logName)
                if (null != supportedDeviceConfigKeyArray) {
                    for (i in 0 until supportedDeviceConfigKeyArray.length()) {
                        try {
                            // Log names that fromLogName does not recognise yield null and are
                            // dropped, so the array holds only known keys.
                            DeviceConfigKey.fromLogName(supportedDeviceConfigKeyArray[i].toString())?.run {
                                supportedDeviceConfigKeys.add(this)
                            }
                        } catch (e: JSONException) {
                            SdkLogger.logException(e)
                        }
                    }
                }
                // The bond flag accepts a boolean or a number: true maps to id 1. Otherwise optInt
                // is used, which gives 0 for false or a missing key. An id unknown to
                // BondRequirement falls back to NO_REQUIRE.
                return DeviceInformation(name, macAddress, jsonObject.optString(SERIAL_NUMBER.logName, ""), jsonObject.optString(HARDWARE_REVISION.logName, ""), jsonObject.optString(FIRMWARE_VERSION.logName, ""), jsonObject.optString(MODEL_NUMBER.logName, ""), jsonObject.optString(HEART_RATE_SERIAL_NUMBER.logName, ""), Version.CREATOR.fromString(jsonObject.optString(BOOT_LOADER_VERSION.logName, "")), Version.CREATOR.fromString(jsonObject.optString(WATCH_APP_VERSION.logName, "")), Version.CREATOR.fromString(jsonObject.optString(FONT_VERSION.logName, "")), supportedFilesVersion, currentFilesVersion, BondRequirement.fromId((if (jsonObject.optBoolean(BOND_REQUIRED.logName, false)) 1 else jsonObject.optInt(BOND_REQUIRED.logName, 0)).toByte())
                        ?: BondRequirement.NO_REQUIRE, supportedDeviceConfigKeys.toTypedArray(), Version.CREATOR.fromString(jsonObject.optString(DEVICE_SECURITY_VERSION.logName, "")), jsonObject.optString(LOCALE.logName, "en_US"), Version.CREATOR.fromString(jsonObject.optString(MICRO_APP_VERSION.logName, "")))
            }
            return null
        }

        // Each item is a 2-byte key, a 1-byte length and the value bytes
        @Throws(IllegalArgumentException::class)
        fun fromByteArray(data: ByteArray): DeviceInformation {
            // Multi-byte keys and handles in the payload are little-endian. The buffer is read
            // with absolute indexes, so its position never moves.
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            var index = 0
            // Starts from an empty name, MAC and serial number; fields absent from the payload
            // keep their defaults.
            var result = DeviceInformation("", "", "")
            // Needs at least the 3 header bytes to read an item. For data 02 00 03 41 42 43: key
            // 0x0002 is HARDWARE_REVISION, length is 3, the value is "ABC" and index becomes 6,
            // which ends the loop.
            while (index <= data.size - 3) {
                val itemKey = DeviceInfoItemKey.fromId(buffer.getShort(index))
                val length = buffer.get(index + 2)
                // An item whose declared length runs past the end stops parsing, and the fields
                // read so far are returned without an error.
                if (data.size < (index + 3 + length)) {
                    break
                }
                val value = data.copyOfRange(index + 3, index + 3 + length)
                // Immutable fields are replaced with copy(), while the version maps are mutated in
                // place on the current result. Since copy() is shallow, every later copy carries
                // the same map instances.
                result = when (itemKey) {
                    DeviceInfoItemKey.SERIAL_NUMBER -> {
                        // All text items are decoded as US-ASCII. An invalid serial number aborts
                        // the whole parse with IllegalArgumentException, unlike the other items,
                        // which are ignored when unreadable.
                        val serialNumber = String(value, Charset.forName("US-ASCII"))
                        if (isValidSerialNumber(serialNumber)) {
                            result.copy(serialNumber = serialNumber)
                        } else {
                            throw IllegalArgumentException("Invalid Serial Number: $serialNumber")
                        }
                    }
                    DeviceInfoItemKey.HARDWARE_REVISION -> result.copy(hardwareRevision = String(value, Charset.forName("US-ASCII")))
                    DeviceInfoItemKey.FIRMWARE_VERSION -> result.copy(firmwareVersion = String(value, Charset.forName("US-ASCII")))
                    DeviceInfoItemKey.MODEL_NUMBER -> result.copy(modelNumber = String(value, Charset.forName("US-ASCII")))
                    DeviceInfoItemKey.HEART_RATE_SERIAL_NUMBER -> result.copy(heartRateSerialNumber = String(value, Charset.forName("US-ASCII")))
                    DeviceInfoItemKey.BOOTLOADER_VERSION -> {
                        val bootloaderVersion = Version.CREATOR.fromByteArray(value)
                        if (null != bootloaderVersion) {
                            result.copy(bootloaderVersion = bootloaderVersion)
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.WATCH_APP_VERSION -> {
                        val watchAppVersion = Version.CREATOR.fromByteArray(value)
                        if (null != watchAppVersion) {
                            result.copy(watchAppVersion = watchAppVersion)
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.FONT_VERSION -> {
                        val fontVersion = Version.CREATOR.fromByteArray(value)
                        if (null != fontVersion) {
                            result.copy(fontVersion = fontVersion)
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.LUTS_VERSION -> {
                        val lutsVersion = Version.CREATOR.fromByteArray(value)
                        if (null != lutsVersion) {
                            // Stores the LUTS version under the LUTS file-type handle in
                            // currentFilesVersion rather than in a field of its own.
                            result.apply { currentFilesVersion.put(FileType.LUTS_FILE.fileHandleMask, lutsVersion) }
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.SUPPORTED_FILES_VERSION -> {
                        // Records are 3 bytes each: a file-type id followed by the two bytes that
                        // build the Version. For a 7-byte value, i takes 0 and 3, and the trailing
                        // byte is ignored. Records with an unknown file-type id are skipped.
                        // Entries add to the map instead of replacing it.
                        for (i in 0 until value.size - 2 step 3) {
                            FileType.fromId(value[i])?.run {
                                result.supportedFilesVersion.put(this.fileHandleMask, Version(value[i + 1], value[i + 2]))
                            }
                        }
                        result
                    }
                    DeviceInfoItemKey.CURRENT_FILES_VERSION -> {
                        // Records are 4 bytes each: a little-endian 2-byte handle, then two
                        // version bytes. For example, 10 00 02 05 stores handle 16 with Version(2,
                        // 5). A trailing partial record is ignored.
                        for (i in 0 until value.size - 3 step 4) {
                            val buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
                            result.currentFilesVersion.put(buffer.getShort(i), Version(buffer.get(i + 2), buffer.get(i + 3)))
                        }
                        result
                    }
                    DeviceInfoItemKey.LOCALE_VERSION -> {
                        val localeVersion = Version.CREATOR.fromByteArray(value)
                        if (null != localeVersion) {
                            // Stored under the same handle that localeVersion and localeVersions
                            // read back.
                            result.apply { currentFilesVersion.put(1794.toShort(), localeVersion) }
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.BOND_REQUIREMENT -> {
                        // Only the first byte counts. An empty value or an unknown id leaves the
                        // current requirement unchanged.
                        if (value.isNotEmpty()) {
                            val bondRequirement = BondRequirement.fromId(value[0])
                            if (null != bondRequirement) {
                                result.copy(bondRequired = bondRequirement)
                            } else {
                                result
                            }
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.SUPPORTED_DEVICE_CONFIGS -> {
                        val buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
                        val supportedDeviceConfigKeys = mutableListOf<DeviceConfigKey>()
                        // Reads 2-byte little-endian ids; an odd trailing byte is ignored and
                        // unknown ids are dropped.
                        for (i in 0 until value.size - 1 step 2) {
                            val element = buffer.getShort(i)
                            DeviceConfigKey.fromId(element)?.run {
                                supportedDeviceConfigKeys.add(this)
                            }
                        }
                        // Replaces the whole array, so a second SUPPORTED_DEVICE_CONFIGS item
                        // overrides the first instead of adding to it.
                        result.copy(supportedDeviceConfigKeys = supportedDeviceConfigKeys.toTypedArray())
                    }
                    DeviceInfoItemKey.DEVICE_SECURITY_VERSION -> {
                        val deviceSecurityVersion = Version.CREATOR.fromByteArray(value)
                        if (null != deviceSecurityVersion) {
                            result.copy(deviceSecurityVersion = deviceSecurityVersion)
                        } else {
                            result
                        }
                    }
                    DeviceInfoItemKey.LOCALE -> result.copy(localeString = String(value, Charset.forName("US-ASCII")))
                    DeviceInfoItemKey.MICRO_APP_SYSTEM_VERSION -> {
                        val microAppVersion = Version.CREATOR.fromByteArray(value)
                        if (null != microAppVersion) {
                            result.copy(microAppVersion = microAppVersion)
                        } else {
                            result
                        }
                    }
                    // Socket info and unrecognised keys leave the result unchanged. The index
                    // still advances past them, so later items are parsed.
                    DeviceInfoItemKey.SOCKET_INFO -> result
                    else -> result
                }
                // Skips the 3-byte header plus the value to reach the next item's key.
                index += 3 + length
            }
            return result
        }

        // Valid means exactly 10 characters, each a letter or digit by Character.isLetterOrDigit.
        // "AB12345678" passes, while "AB-1234567" and a 9-character string fail.
        fun isValidSerialNumber(serialNumber: String): Boolean {
            if (serialNumber.length == 10) {
                for (i in 0 until serialNumber.length) {
                    if (!Character.isLetterOrDigit(serialNumber[i])) {
                        return false
                    }
                }
                return true
            }
            return false
        }

    }

    /**
     * The ids match the single byte read from the payload and the 0/1 number accepted by
     * fromJSONObject.
     */
    enum class BondRequirement private constructor(internal val id: Byte) {
        NO_REQUIRE(0),
        REQUIRE(1);

        /**
         * Locale.US keeps the lower-casing the same whatever the default locale of the device.
         */
        internal val logName = name.toLowerCase(Locale.US)

        companion object {
            // Returns null for an id with no matching constant; callers decide the fallback.
            fun fromId(id: Byte) = values().firstOrNull { it.id == id }
        }
    }

    /**
     * Ids of the 2-byte item keys in the fromByteArray payload. 0x0D has no constant, so it maps
     * to UNKNOWN.
     */
    enum class DeviceInfoItemKey private constructor(internal val id: Short) {
        SERIAL_NUMBER(0x01),
        HARDWARE_REVISION(0x02),
        FIRMWARE_VERSION(0x03),
        MODEL_NUMBER(0x04),
        HEART_RATE_SERIAL_NUMBER(0x05),
        BOOTLOADER_VERSION(0x06),
        WATCH_APP_VERSION(0x07),
        FONT_VERSION(0x08),
        LUTS_VERSION(0x09),
        SUPPORTED_FILES_VERSION(0x0A),
        BOND_REQUIREMENT(0x0B),
        SUPPORTED_DEVICE_CONFIGS(0x0C),
        DEVICE_SECURITY_VERSION(0x0E),
        SOCKET_INFO(0x0F),
        LOCALE(0x10),
        MICRO_APP_SYSTEM_VERSION(0x11),
        LOCALE_VERSION(0x12),
        CURRENT_FILES_VERSION(0x13),
        UNKNOWN((-1).toShort());

        internal val logName = name.toLowerCase(Locale.US)

        companion object {
            // Any id without a constant becomes UNKNOWN instead of null, so the parser can skip
            // the item and continue.
            fun fromId(id: Short): DeviceInfoItemKey {
                return values().find { it.id == id } ?: UNKNOWN
            }
        }
    }
}
