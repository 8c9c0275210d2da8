/*
 * Turns an array of micro app mappings into a configuration file image. The constructor walks
 * every mapping once and fills three private frame lists (launch, declaration, customization);
 * `data` then writes a 3-byte header, each list as a count-prefixed section, and a CRC32 over all
 * of it. The lists are filled only in `init`, so the frames reflect the mappings as they were at
 * construction. Parceling stores only the mappings and version, and reading them back runs `init`
 * again to rebuild the frames.
 */
package com.solrerio.blesdk.model.microapp.configuration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.model.microapp.MicroAppMapping
import com.solrerio.blesdk.model.microapp.enumerate.FileType
import com.solrerio.blesdk.obfuscated.ByteArrayUtils2
import com.solrerio.blesdk.obfuscated.DeclarationFrame
import com.solrerio.blesdk.obfuscated.DeclarationHandle
import com.solrerio.blesdk.obfuscated.JsonUtils
import com.solrerio.blesdk.obfuscated.LaunchFrameBuilder
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONObject

class MicroAppConfiguration constructor(
    val mappings: Array<MicroAppMapping>,
    val systemVersion: Version = Version(1, 0)
) : JSONAbleObject(), Parcelable {

    /**
     * The frame lists hold raw bytes in mapping-then-declaration order and are left out of equals,
     * hashCode, JSON and the parcel.
     */
    private val customizationFrames: MutableList<ByteArray> = mutableListOf()
    private val declarationFrames: MutableList<ByteArray> = mutableListOf()
    private val launchFrames: MutableList<ByteArray> = mutableListOf()

    init {
        for(mapping in mappings) {
            // This local list shadows the field of the same name; it gathers only this mapping's
            // declaration frames for its launch frame, while `this.declarationFrames` gets the raw
            // declaration bytes.
            val declarationFrames = mutableListOf<DeclarationFrame>()
            for(declaration in mapping.microAppDeclarations) {
                val declarationHandle = DeclarationHandle(declaration.declarationFileId, declaration.microAppVersion, declaration.variationNumber)
                declarationFrames.add(DeclarationFrame(declarationHandle))
                this.declarationFrames.add(declaration.data)

                declaration.customization?.let {
                    // The handle is set before the customization's `data` is read, so its frame is
                    // produced with the handle of the declaration it belongs to; this changes the
                    // customization object held by the mapping.
                    it.microAppHandle = declarationHandle
                    this.customizationFrames.add(it.data)
                }
            }

            // Build the launch frame for this mapping's button
            val launchFrame = LaunchFrameBuilder(mapping.microAppButton, declarationFrames).build()
            launchFrames.add(launchFrame)
        }
    }

    /**
     * Reads mappings then version, as writeToParcel writes them, and delegates to the primary
     * constructor so `init` rebuilds the frames.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createTypedArray(MicroAppMapping.CREATOR)!!,
        parcel.readParcelable<Version>(Version::class.java.classLoader)!!
    )

    // Frame count followed by the concatenated frames
    private fun packFrames(frames: List<ByteArray>): ByteArray {
        // Example: frames of 2 and 3 bytes give [2, then the 5 frame bytes], 6 bytes in all; an
        // empty list gives the single byte 0. toByte keeps only the low 8 bits of the count.
        var array = byteArrayOf()
        for(item in frames) {
            array = ByteArrayUtils2.concat(array, item)
        }

        return ByteBuffer.allocate(array.size + 1).order(ByteOrder.LITTLE_ENDIAN)
            .put(frames.size.toByte())
            .put(array)
            .array()
    }

    // Header, packed frame sections and a trailing CRC32
    val data: ByteArray
    get() {
        val majorVersion = systemVersion.major
        val minorVersion = systemVersion.minor
        val fileType = FileType.CONFIGURATION_FILE.value
        // The sections follow the header in launch, declaration, customization order, each
        // starting with its own count byte.
        val launchFramesArray = packFrames(launchFrames)
        val declarationFramesArray = packFrames(declarationFrames)
        val customizationFramesArray = packFrames(customizationFrames)

        var dataArray = byteArrayOf()
        dataArray = ByteArrayUtils2.concat(dataArray, byteArrayOf(
            majorVersion,
            minorVersion,
            fileType
        ))
        dataArray = ByteArrayUtils2.concat(dataArray, launchFramesArray)
        dataArray = ByteArrayUtils2.concat(dataArray, declarationFramesArray)
        dataArray = ByteArrayUtils2.concat(dataArray, customizationFramesArray)

        // The CRC covers the header and all three sections and is appended as 4 little-endian
        // bytes. With one mapping, a launch frame of L bytes, one declaration of D bytes and no
        // customization, the total is 3 + (1+L) + (1+D) + 1 + 4 bytes.
        val crc = Crc32Calculator.calculate(dataArray, Crc32Calculator.CrcType.CRC32).toInt()
        return ByteBuffer.allocate(dataArray.size + 4).order(ByteOrder.LITTLE_ENDIAN)
            .put(dataArray)
            .putInt(crc)
            .array()
    }


    override fun toJSONObject(): JSONObject {
        val mappingsJSONArray = JSONArray()
        for(mapping in mappings) {
            mappingsJSONArray.put(mapping.toJSONObject())
        }

        return JsonUtils.put(
            JsonUtils.put(
                JsonUtils.put(
                    JSONObject(),
                    JSONKey.SYSTEM_VERSION,
                    systemVersion.toJSONObject()
                ),
                JSONKey.MICRO_APP_MAPPINGS, mappingsJSONArray
            ),
            JSONKey.TOTAL_MAPPINGS, mappingsJSONArray.length()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.run {
            writeTypedArray(mappings, flags)
            writeParcelable(systemVersion, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroAppConfiguration

        if (systemVersion != other.systemVersion) return false
        // Compares the mapping arrays element by element.
        if (!Arrays.equals(mappings, other.mappings)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = systemVersion.hashCode()
        result = 31 * result + mappings.contentHashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroAppConfiguration> {
            override fun createFromParcel(parcel: Parcel): MicroAppConfiguration {
                return MicroAppConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<MicroAppConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
