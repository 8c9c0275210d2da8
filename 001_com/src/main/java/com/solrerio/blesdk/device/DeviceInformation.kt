/*
 * Holds the identity, revisions and component versions of a connected device, and converts them
 * between three forms: a tag-length-value byte payload, a JSON object and the immutable value
 * itself. fromByteArray walks the payload one item at a time and replaces one field per recognized
 * key through copy. Each copy rebuilds the object and reruns init, which derives deviceType from
 * modelNumber or serialNumber. merge combines two instances field by field and prefers the second
 * wherever it holds a non-default value. toJSONObject writes the JSON form and fromJSONObject
 * reads it, rejecting objects without a name or a valid Bluetooth address.
 */
package com.solrerio.blesdk.device

import android.bluetooth.BluetoothAdapter

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.device.data.config.DeviceConfigKey
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.obfuscated.BleConstants
import com.solrerio.blesdk.obfuscated.DeviceConfigKeysKt
import com.solrerio.blesdk.obfuscated.SdkLogger
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.toJSONArray
import com.solrerio.blesdk.setting.JSONKey

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fields default to empty strings, Version(0, 0), an empty map, NO_REQUIRE, an empty array and
 * en_US, and merge treats exactly these defaults as "not reported". supportedDeviceConfigKeys is
 * an array, so equals, hashCode and toString below are written by hand to compare and print it by
 * content.
 */
data class DeviceInformation @JvmOverloads constructor(

    val name: String,
    val macAddress: String,
    val serialNumber: String,
    val hardwareRevision: String = "",
    val firmwareVersion: String = "",
    val modelNumber: String = "",
    internal val heartRateSerialNumber: String = "",
    internal val bootloaderVersion: Version = Version(0, 0),
    internal val watchAppVersion: Version = Version(0, 0),
    internal val fontVersion: Version = Version(0, 0),
    internal val LUTsVersion: Version = Version(0, 0),
    internal val filesVersion: LinkedHashMap<FileType, Version> = LinkedHashMap(),
    internal val bondRequired: BondRequirement = BondRequirement.NO_REQUIRE,
    internal val supportedDeviceConfigKeys: Array<DeviceConfigKey> = emptyArray(),
    internal val deviceSecurityVersion: Version = Version(0, 0),
    val localeString: String = "en_US",
    val localeVersion: Version = Version(0, 0),
    val microAppVersion: Version = Version(0, 0)
) : JSONAbleObject() {

    /**
     * Derived rather than passed in, so it is not part of equals, hashCode or copy arguments. It
     * stays consistent with them because it depends only on modelNumber and serialNumber, which
     * they do cover.
     */
    var deviceType: DeviceType
        private set

    init {
        // Resolve the device type from the model number, falling back to the serial number
        deviceType = DeviceType.fromModelNumber(modelNumber)
        // The serial number is consulted only when the model number gives no match, so a
        // recognized model number always decides the type.
        if (deviceType == DeviceType.UNKNOWN) {
            deviceType = DeviceType.fromSerialNumber(serialNumber)
        }
    }

    /**
     * Wire value of the bond-requirement item: byte 0 maps to NO_REQUIRE and byte 1 to REQUIRE.
     */
    enum class BondRequirement(internal val id: Byte) {
        NO_REQUIRE(0),
        REQUIRE(1);

        companion object {
            /**
             * Linear search over the two constants; any other byte, e.g. 2, yields null, and both
             * callers then keep their current or default value.
             */
            fun fromId(id: Byte): BondRequirement? {
                for (bondRequirement in values()) {
                    if (bondRequirement.id == id) {
                        return bondRequirement
                    }
                }
                return null
            }
        }

        /**
         * Lowercased with Locale.US, e.g. "no_require", so the text does not change with the
         * device's locale-specific case rules.
         */
        internal val logName: String = name.lowercase(Locale.US)
    }

    /**
     * Two-byte item keys of the device-information payload, read little-endian by fromByteArray.
     * Ids are matched exactly; 0x000D has no constant and, like any other unlisted id, resolves to
     * UNKNOWN.
     */
    internal enum class DeviceInfoItemKey(internal val id: Short) {
        SERIAL_NUMBER(0x0001.toShort()),
        HARDWARE_REVISION(0x0002.toShort()),
        FIRMWARE_VERSION(0x0003.toShort()),
        MODEL_NUMBER(0x0004.toShort()),
        HEART_RATE_SERIAL_NUMBER(0x0005.toShort()),
        BOOTLOADER_VERSION(0x0006.toShort()),
        WATCH_APP_VERSION(0x0007.toShort()),
        FONT_VERSION(0x0008.toShort()),
        LUTS_VERSION(0x0009.toShort()),
        FILES_VERSION(0x000A.toShort()),
        BOND_REQUIREMENT(0x000B.toShort()),
        SUPPORTED_DEVICE_CONFIGS(0x000C.toShort()),
        DEVICE_SECURITY_VERSION(0x000E.toShort()),
        SOCKET_INFO(0x000F.toShort()),
        LOCALE(0x0010.toShort()),
        SYSTEM_VERSION(0x0011.toShort()),
        LOCALE_VERSION(0x0012.toShort()),
        UNKNOWN(0xFFFF.toShort());

        companion object {
            /**
             * Never returns null: an unmatched id maps to UNKNOWN, so the parser can skip that
             * item by its length byte instead of stopping.
             */
            fun fromId(id: Short): DeviceInfoItemKey {
                for (item in values()) {
                    if (item.id == id) {
                        return item
                    }
                }
                return UNKNOWN
            }
        }

        internal val logName: String = name.lowercase(Locale.US)
    }

    /**
     * Looks up the version reported for the watch-parameters file type. When the map is empty or
     * lacks that type, the shared default from BleConstants is returned instead of null.
     */
    val watchParameterVersion: Version
        get() {
            return filesVersion[FileType.WATCH_PARAMETERS_FILE] ?: BleConstants.defaultFileVersion
        }

    /**
     * Compares every constructor property. The array uses contentEquals because the generated
     * data-class equality would compare array references, and two instances parsed from identical
     * payloads would then be unequal.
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
        if (LUTsVersion != other.LUTsVersion) return false
        if (filesVersion != other.filesVersion) return false
        if (bondRequired != other.bondRequired) return false
        if (!supportedDeviceConfigKeys.contentEquals(other.supportedDeviceConfigKeys)) return false
        if (deviceSecurityVersion != other.deviceSecurityVersion) return false
        if (localeString != other.localeString) return false
        if (localeVersion != other.localeVersion) return false
        if (microAppVersion != other.microAppVersion) return false

        return true
    }

    /**
     * Same field order and 31-multiplier pattern as equals, with contentHashCode for the array, so
     * equal instances always produce equal hashes; deviceType is left out in both.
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
        result = 31 * result + LUTsVersion.hashCode()
        result = 31 * result + filesVersion.hashCode()
        result = 31 * result + bondRequired.hashCode()
        result = 31 * result + supportedDeviceConfigKeys.contentHashCode()
        result = 31 * result + deviceSecurityVersion.hashCode()
        result = 31 * result + localeString.hashCode()
        result = 31 * result + localeVersion.hashCode()
        result = 31 * result + microAppVersion.hashCode()
        return result
    }

    /**
     * Arrays.toString renders the config keys by content, e.g. [A, B]; plain appending would print
     * only the array's identity.
     */
    override fun toString(): String =
        StringBuilder().apply {
            append("DeviceInformation(")
            append("name=").append(this@DeviceInformation.name).append(", ")
            append("macAddress=").append(this@DeviceInformation.macAddress).append(", ")
            append("serialNumber=").append(this@DeviceInformation.serialNumber).append(", ")
            append("hardwareRevision=").append(this@DeviceInformation.hardwareRevision).append(", ")
            append("firmwareVersion=").append(this@DeviceInformation.firmwareVersion).append(", ")
            append("modelNumber=").append(this@DeviceInformation.modelNumber).append(", ")
            append("heartRateSerialNumber=").append(this@DeviceInformation.heartRateSerialNumber).append(", ")
            append("bootloaderVersion=").append(this@DeviceInformation.bootloaderVersion).append(", ")
            append("watchAppVersion=").append(this@DeviceInformation.watchAppVersion).append(", ")
            append("fontVersion=").append(this@DeviceInformation.fontVersion).append(", ")
            append("LUTsVersion=").append(this@DeviceInformation.LUTsVersion).append(", ")
            append("filesVersion=").append(this@DeviceInformation.filesVersion).append(", ")
            append("bondRequired=").append(this@DeviceInformation.bondRequired).append(", ")
            append("supportedDeviceConfigKeys=")
                .append(Arrays.toString(this@DeviceInformation.supportedDeviceConfigKeys)).append(", ")
            append("deviceSecurityVersion=").append(this@DeviceInformation.deviceSecurityVersion).append(", ")
            append("localeString=").append(this@DeviceInformation.localeString).append(", ")
            append("localeVersion=").append(this@DeviceInformation.localeVersion).append(", ")
            append("microAppVersion=").append(this@DeviceInformation.microAppVersion)
            append(")")
        }.toString()

    /**
     * Writes each map entry as an object holding the file type's logName and the version's
     * toString, in the map's iteration order. For the LinkedHashMap filesVersion, that is the
     * order in which entries were inserted.
     */
    internal fun HashMap<FileType, Version>.toJSONArray(): JSONArray {
        return JSONArray().apply {
            this@toJSONArray.entries
                .forEach {
                    put(JSONObject().apply {
                        put(JSONKey.FILE_TYPE, it.key.logName)
                        put(JSONKey.VERSION, it.value.toString())
                    })
                }
        }
    }

    /**
     * Top-level versions are written with shortDescription, while per-file versions go through the
     * extension above. deviceType is written here but not read by fromJSONObject, because init
     * recomputes it.
     */
    override fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            put(JSONKey.NAME, name)
            put(JSONKey.DEVICE_TYPE, deviceType.logName)
            put(JSONKey.MAC_ADDRESS, macAddress)
            put(JSONKey.SERIAL_NUMBER, serialNumber)
            put(JSONKey.HARDWARE_REVISION, hardwareRevision)
            put(JSONKey.FIRMWARE_VERSION, firmwareVersion)
            put(JSONKey.MODEL_NUMBER, modelNumber)
            put(JSONKey.HEART_RATE_SERIAL_NUMBER, heartRateSerialNumber)
            put(JSONKey.BOOT_LOADER_VERSION, bootloaderVersion.shortDescription)
            put(JSONKey.WATCH_APP_VERSION, watchAppVersion.shortDescription)
            put(JSONKey.FONT_VERSION, fontVersion.shortDescription)
            put(JSONKey.LUTS_VERSION, LUTsVersion.shortDescription)
            put(JSONKey.FILES_VERSION, filesVersion.toJSONArray())
            // Written as a boolean; fromJSONObject maps true back to id 1 and otherwise accepts a
            // numeric id.
            put(JSONKey.BOND_REQUIRED, when (bondRequired) {
                BondRequirement.NO_REQUIRE -> false
                BondRequirement.REQUIRE -> true
            })
            put(JSONKey.SUPPORTED_DEVICE_CONFIG, DeviceConfigKeysKt.toJSONArray(supportedDeviceConfigKeys))
            put(JSONKey.DEVICE_SECURITY_VERSION, deviceSecurityVersion.shortDescription)
            put(JSONKey.LOCALE, localeString)
            put(JSONKey.LOCALE_VERSION, localeVersion.shortDescription)
            put(JSONKey.MICRO_APP_VERSION, microAppVersion.shortDescription)
        }
    }

    companion object {

        /**
         * Parses a sequence of items, each a little-endian 2-byte key, a 1-byte unsigned length
         * and that many value bytes. Unknown keys and SOCKET_INFO are skipped by their length, and
         * a later item with the same key replaces the earlier value. An item whose declared length
         * runs past the array ends parsing and returns what was built so far. A malformed serial
         * number throws instead.
         */
        @Throws(IllegalArgumentException::class)
        internal fun fromByteArray(value: ByteArray): DeviceInformation {
            // No item sets name or macAddress, so both stay empty in the result; every other field
            // keeps its default until an item replaces it.
            var deviceInformation = DeviceInformation(name = "", macAddress = "", serialNumber = "")
            // The absolute-index getShort and get calls below never move the buffer's position, so
            // i alone tracks the cursor.
            val byteBuffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
            var i = 0
            // Each item is encoded as: 2-byte key, 1-byte length, value bytes
            while (i <= value.size - 3) {
                val key = byteBuffer.getShort(i)
                // Masking with 0xFF turns the signed byte into 0..255, so a length byte of 0xC8
                // means 200 rather than -56.
                val valueLength = byteBuffer.get(i + 2).toInt() and 0xFF
                val deviceInfoItemKey = DeviceInfoItemKey.fromId(key)
                val start = i + 3
                val end = start + valueLength
                // Example: in a 10-byte array, an item at i = 0 declaring length 20 gives end = 23
                // > 10, so parsing stops here. An item ending exactly at the array end (end ==
                // size) is accepted, since copyOfRange's end is exclusive.
                if (value.size < end) {
                    return deviceInformation
                }
                val itemValue = value.copyOfRange(start, end)

                // Each branch yields either a copy with one field replaced or the unchanged
                // instance. The when must stay exhaustive over DeviceInfoItemKey, so a new key
                // needs a branch here.
                deviceInformation = when (deviceInfoItemKey) {
                    DeviceInfoItemKey.SERIAL_NUMBER -> {
                        // Trace: bytes 01 00 0A followed by ten ASCII characters give key 0x0001,
                        // length 10 and a value at indices 3..12. The string is kept only if
                        // isValidSerialNumber accepts it; otherwise the whole parse fails with an
                        // exception rather than returning a partial result.
                        val serialStr = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        if (isValidSerialNumber(serialStr)) {
                            deviceInformation.copy(serialNumber = serialStr)
                        } else throw IllegalArgumentException("Invalid Serial Number: $serialStr")
                    }
                    DeviceInfoItemKey.HARDWARE_REVISION -> {
                        val hardwareRevisionStr = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        deviceInformation.copy(hardwareRevision = hardwareRevisionStr)
                    }
                    DeviceInfoItemKey.FIRMWARE_VERSION -> {
                        val firmwareVersionStr = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        deviceInformation.copy(firmwareVersion = firmwareVersionStr)
                    }
                    DeviceInfoItemKey.MODEL_NUMBER -> {
                        val modelNumberStr = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        deviceInformation.copy(modelNumber = modelNumberStr)
                    }
                    DeviceInfoItemKey.HEART_RATE_SERIAL_NUMBER -> {
                        val heartRateSerialNumberStr = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        deviceInformation.copy(heartRateSerialNumber = heartRateSerialNumberStr)
                    }
                    DeviceInfoItemKey.BOOTLOADER_VERSION -> {
                        // A null from Version.fromBytes keeps the earlier value, so an unparseable
                        // version item is ignored rather than resetting the field.
                        val version = Version.fromBytes(itemValue)
                        if (version != null) {
                            deviceInformation.copy(bootloaderVersion = version)
                        } else deviceInformation
                    }
                    DeviceInfoItemKey.WATCH_APP_VERSION -> {
                        val version = Version.fromBytes(itemValue)
                        if (version != null) {
                            deviceInformation.copy(watchAppVersion = version)
                        } else deviceInformation
                    }
                    DeviceInfoItemKey.FONT_VERSION -> {
                        val version = Version.fromBytes(itemValue)
                        if (version != null) {
                            deviceInformation.copy(fontVersion = version)
                        } else deviceInformation
                    }
                    DeviceInfoItemKey.LUTS_VERSION -> {
                        val version = Version.fromBytes(itemValue)
                        if (version != null) {
                            deviceInformation.copy(LUTsVersion = version)
                        } else deviceInformation
                    }
                    DeviceInfoItemKey.FILES_VERSION -> {
                        val newFileVersions = linkedMapOf<FileType, Version>()
                        // Each entry is 3 bytes: file type id, major, minor
                        for (fileVersionIndex in 0..itemValue.size - 3 step 3) {
                            // Triples are read at offsets 0, 3, 6 and so on, up to size - 3. A
                            // 7-byte value yields two entries with its last byte ignored, and a
                            // value shorter than 3 bytes yields an empty map. Unknown file type
                            // ids are dropped, and a repeated type overwrites the earlier version.
                            FileType.fromId(itemValue[fileVersionIndex])?.also { fileType: FileType ->
                                newFileVersions[fileType] = Version(itemValue[fileVersionIndex + 1], itemValue[fileVersionIndex + 2])
                            }
                        }
                        // The new map replaces, rather than extends, anything an earlier
                        // FILES_VERSION item stored.
                        deviceInformation.copy(filesVersion = newFileVersions)
                    }
                    // An empty value, or a first byte other than 0 or 1, keeps the current
                    // bondRequired.
                    DeviceInfoItemKey.BOND_REQUIREMENT -> {
                        if (itemValue.isNotEmpty()) {
                            val bondRequirement: BondRequirement? = BondRequirement.fromId(itemValue[0])
                            if (bondRequirement != null) {
                                deviceInformation.copy(bondRequired = bondRequirement)
                            } else deviceInformation
                        } else deviceInformation
                    }
                    DeviceInfoItemKey.SUPPORTED_DEVICE_CONFIGS -> {
                        val bufferValue = ByteBuffer.wrap(itemValue).order(ByteOrder.LITTLE_ENDIAN)
                        val supportedDeviceConfigKeys: List<DeviceConfigKey> = mutableListOf<DeviceConfigKey>().apply {
                            // Reads little-endian 2-byte ids at even offsets, so an odd trailing
                            // byte is ignored; a 5-byte value, for example, gives ids at offsets 0
                            // and 2. Ids that DeviceConfigKey.fromId does not recognize are left
                            // out, and order is preserved.
                            for (index in 0..itemValue.size - 2 step 2) {
                                val configId = bufferValue.getShort(index)
                                DeviceConfigKey.fromId(configId)?.let {
                                    add(it)
                                }
                            }
                        }.toList()
                        deviceInformation.copy(supportedDeviceConfigKeys = supportedDeviceConfigKeys.toTypedArray())
                    }
                    DeviceInfoItemKey.DEVICE_SECURITY_VERSION -> {
                        val version = Version.fromBytes(itemValue)
                        if (version != null) {
                            deviceInformation.copy(deviceSecurityVersion = version)
                        } else deviceInformation
                    }
                    // Accepted and skipped by its length; no field holds socket information.
                    DeviceInfoItemKey.SOCKET_INFO -> deviceInformation
                    DeviceInfoItemKey.LOCALE -> {
                        val localeString = itemValue.toString(charset = Charset.forName("US-ASCII"))
                        deviceInformation.copy(localeString = localeString)
                    }
                    DeviceInfoItemKey.LOCALE_VERSION -> {
                        Version.fromBytes(itemValue)?.let {
                            deviceInformation.copy(localeVersion = it)
                        } ?: deviceInformation
                    }
                    // SYSTEM_VERSION items fill microAppVersion; there is no separate
                    // system-version field.
                    DeviceInfoItemKey.SYSTEM_VERSION -> {
                        Version.fromBytes(itemValue)?.let {
                            deviceInformation.copy(microAppVersion = it)
                        } ?: deviceInformation
                    }
                    DeviceInfoItemKey.UNKNOWN -> deviceInformation
                }
                // Advances past the 3 header bytes and the value. Since valueLength is at least 0,
                // i grows by at least 3 on each pass and the loop always ends. The loop test i <=
                // size - 3 guarantees a full header; fewer than 3 trailing bytes are left unread.
                i += 3 + valueLength
            }
            return deviceInformation
        }

        /**
         * Takes each field from second when it differs from its default, and from first otherwise.
         * For example, a second with firmwareVersion "" and a first with "1.2" gives "1.2".
         * Because defaults mark "missing", a real Version(0, 0) or en_US in second never overrides
         * first. The serial number comes from second only if it passes isValidSerialNumber, while
         * bondRequired always comes from second. Map and array instances are passed through as
         * they are.
         */
        fun merge(first: DeviceInformation, second: DeviceInformation): DeviceInformation {
            return DeviceInformation(
                name = if (second.name.isNotEmpty()) second.name else first.name,
                macAddress = if (second.macAddress.isNotEmpty()) second.macAddress else first.macAddress,
                serialNumber = if (isValidSerialNumber(second.serialNumber)) second.serialNumber else first.serialNumber,
                hardwareRevision = if (second.hardwareRevision.isNotEmpty()) second.hardwareRevision else first.hardwareRevision,
                firmwareVersion = if (second.firmwareVersion.isNotEmpty()) second.firmwareVersion else first.firmwareVersion,
                modelNumber = if (second.modelNumber.isNotEmpty()) second.modelNumber else first.modelNumber,
                heartRateSerialNumber = if (second.heartRateSerialNumber.isNotEmpty()) second.heartRateSerialNumber else first.heartRateSerialNumber,
                bootloaderVersion = if (second.bootloaderVersion != Version(0, 0)) second.bootloaderVersion else first.bootloaderVersion,
                watchAppVersion = if (second.watchAppVersion != Version(0, 0)) second.watchAppVersion else first.watchAppVersion,
                fontVersion = if (second.fontVersion != Version(0, 0)) second.fontVersion else first.fontVersion,
                LUTsVersion = if (second.LUTsVersion != Version(0, 0)) second.LUTsVersion else first.LUTsVersion,
                filesVersion = if (second.filesVersion.isNotEmpty()) second.filesVersion else first.filesVersion,
                bondRequired = second.bondRequired,
                supportedDeviceConfigKeys = if (second.supportedDeviceConfigKeys.isNotEmpty()) second.supportedDeviceConfigKeys else first.supportedDeviceConfigKeys,
                deviceSecurityVersion = if (second.deviceSecurityVersion != Version(0, 0)) second.deviceSecurityVersion else first.deviceSecurityVersion,
                localeString = if (second.localeString != "en_US") second.localeString else first.localeString,
                localeVersion = if (second.localeVersion != Version(0, 0)) second.localeVersion else first.localeVersion,
                microAppVersion = if (second.microAppVersion != Version(0, 0)) second.microAppVersion else first.microAppVersion
            )
        }

        /**
         * Reads each property under its key's logName. Returns null when the name is empty or
         * checkBluetoothAddress rejects the address; that check accepts only the colon-separated
         * upper-case form, such as 00:11:22:AA:BB:CC. Other properties are optional: missing
         * strings become "", locale becomes en_US, and versions come from Version.fromString of
         * the text read.
         */
        fun fromJSONObject(jsonObject: JSONObject): DeviceInformation? {
            val deviceName = jsonObject.optString(JSONKey.NAME.logName, "")
            val macAddress = jsonObject.optString(JSONKey.MAC_ADDRESS.logName, "")
            if (deviceName.isEmpty() || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                return null
            }
            val filesVersion = linkedMapOf<FileType, Version>()
            jsonObject.optJSONArray(JSONKey.FILES_VERSION.logName)?.let {
                for (i in 0 until it.length()) {
                    // Each entry is handled on its own: an entry that is not an object, or that
                    // names an unknown file type, is skipped. A JSONException is logged so that
                    // the remaining entries are still read.
                    try {
                        val fileVersionJsonObject = it.optJSONObject(i)
                        if (fileVersionJsonObject != null) {
                            val fileTypeLogName = fileVersionJsonObject.optString(JSONKey.FILE_TYPE.logName)
                            val fileType = FileType.fromLogName(fileTypeLogName)
                            if (fileType != null) {
                                val fileVersion = fileVersionJsonObject.optString(JSONKey.VERSION.logName)
                                filesVersion[fileType] = Version.fromString(fileVersion)
                            }
                        }
                    } catch (e: JSONException) {
                        SdkLogger.logException(e)
                    }
                }
            }
            // Config keys are stored by logName. Each element is turned to text with toString,
            // unmatched names are dropped, and array order is kept.
            val supportedDeviceConfigKeys: List<DeviceConfigKey> = mutableListOf<DeviceConfigKey>().apply {
                jsonObject.optJSONArray(JSONKey.SUPPORTED_DEVICE_CONFIG.logName)?.let {
                    for (i in 0 until it.length()) {
                        try {
                            val rawValue = it.get(i).toString()
                            val configKey = DeviceConfigKey.fromLogName(rawValue)
                            if (configKey != null) {
                                add(configKey)
                            }
                        } catch (e: JSONException) {
                            SdkLogger.logException(e)
                        }
                    }
                }
            }
            // deviceType is not read from the JSON; the constructor's init recomputes it from the
            // model and serial numbers read here.
            return DeviceInformation(
                name = deviceName,
                macAddress = macAddress,
                serialNumber = jsonObject.optString(JSONKey.SERIAL_NUMBER.logName, ""),
                hardwareRevision = jsonObject.optString(JSONKey.HARDWARE_REVISION.logName, ""),
                firmwareVersion = jsonObject.optString(JSONKey.FIRMWARE_VERSION.logName, ""),
                modelNumber = jsonObject.optString(JSONKey.MODEL_NUMBER.logName, ""),
                heartRateSerialNumber = jsonObject.optString(JSONKey.HEART_RATE_SERIAL_NUMBER.logName, ""),
                bootloaderVersion = Version.fromString(jsonObject.optString(JSONKey.BOOT_LOADER_VERSION.logName, "")),
                watchAppVersion = Version.fromString(jsonObject.optString(JSONKey.WATCH_APP_VERSION.logName, "")),
                fontVersion = Version.fromString(jsonObject.optString(JSONKey.FONT_VERSION.logName, "")),
                LUTsVersion = Version.fromString(jsonObject.optString(JSONKey.LUTS_VERSION.logName, "")),
                filesVersion = filesVersion,
                bondRequired = (if (jsonObject.optBoolean(JSONKey.BOND_REQUIRED.logName, false)) 1 else jsonObject.optInt(JSONKey.BOND_REQUIRED.logName, 0)).toByte()
                    .let {
                        // A boolean true gives id 1. Otherwise optInt supplies a numeric id, and
                        // false or a missing key gives 0. An id with no constant, e.g. 7, makes
                        // fromId return null, and the elvis falls back to NO_REQUIRE.
                        BondRequirement.fromId(it)
                    } ?: BondRequirement.NO_REQUIRE,
                supportedDeviceConfigKeys = supportedDeviceConfigKeys.toTypedArray(),
                deviceSecurityVersion = Version.fromString(jsonObject.optString(JSONKey.DEVICE_SECURITY_VERSION.logName, "")),
                localeString = jsonObject.optString(JSONKey.LOCALE.logName, "en_US"),
                localeVersion = Version.fromString(jsonObject.optString(JSONKey.LOCALE_VERSION.logName, "")),
                microAppVersion = Version.fromString(jsonObject.optString(JSONKey.MICRO_APP_VERSION.logName, ""))
            )
        }

        /**
         * True only for exactly ten characters that are all letters or digits: "AB12345678"
         * passes, while "AB1234567" (nine characters) or "AB-2345678" fails. fromByteArray uses it
         * to reject serial-number items, and merge uses it to choose between two serials.
         */
        fun isValidSerialNumber(serialNumber: String): Boolean =
            serialNumber.length == 10 && serialNumber.all { it.isLetterOrDigit() }
    }
}
