/*
 * Turns an array of microapp mappings into a configuration file. The init block walks every
 * mapping once and collects launch, declaration and customization frames. The data getter then
 * serializes those frames behind a version and file-type header and appends a CRC32. The frame
 * lists are filled only during construction, so every read of data reuses them. Building them also
 * assigns handles to customization objects that the caller passed in. Parcels carry only the
 * mappings and the version, and the frames are rebuilt when an object is unparceled.
 */
package com.solrerio.blesdk.model.microapp.configuration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.model.microapp.MicroAppMapping
import com.solrerio.blesdk.model.microapp.enumerate.FileType
import com.solrerio.blesdk.obfuscated.MicroAppButtonFrames
import com.solrerio.blesdk.obfuscated.MicroAppHandle
import com.solrerio.blesdk.obfuscated.MicroAppReferenceFrame
import com.solrerio.blesdk.obfuscated.concatenate
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Contains all information concerning the microapps.
 * @property systemVersion Version of the microapp system
 */
class MicroAppConfiguration(
    private val mappings: Array<MicroAppMapping>,
    private val systemVersion: Version = Version(1, 0)) : JSONAbleObject(), Parcelable {

    /**
     * Delegates to the primary constructor, so the init block rebuilds all frames from the
     * unparceled mappings.
     */
    @Suppress("ConvertSecondaryConstructorToPrimary")
    private constructor(parcel: Parcel) : this(
        mappings = parcel.createTypedArray(MicroAppMapping.CREATOR)!!,
        systemVersion = parcel.readParcelable(Version::class.java.classLoader)!!)

    /**
     * These lists must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in source order; declared below it, they would still be unset
     * when init adds to them.
     */
    private val customizationFrames = mutableListOf<ByteArray>()
    private val declarationFrames = mutableListOf<ByteArray>()
    private val launchFrames = mutableListOf<ByteArray>()

    // Frame count byte followed by all frames concatenated
    private fun framesToBytes(frames: List<ByteArray>): ByteArray {
        // An empty list folds to an empty array, which leaves a single 0 count byte.
        val allFrames = frames
            .fold(byteArrayOf(), { totalBytes, nextFrame -> totalBytes.concatenate(nextFrame) })
        val byteBuffer = ByteBuffer.allocate(allFrames.size + 1).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.put(frames.size.toByte())
        byteBuffer.put(allFrames)
        return byteBuffer.array()
    }

    /**
     * Creates the data for the microapp configuration
     */
    val data: ByteArray
        get() {
            // The layout is major, minor, file-type byte, then the launch, declaration and
            // customization sections, each led by its frame count, then a 4-byte little-endian
            // CRC32 over everything before it. With no mappings this is 3 header bytes, three 0
            // counts and the CRC, 10 bytes in all.
            val systemVersionMajor: Byte = systemVersion.major
            val systemVersionMinor: Byte = systemVersion.minor
            val fileTypeByte: Byte = FileType.CONFIGURATION_FILE.value
            val launchFramesData: ByteArray = framesToBytes(launchFrames)
            val declarationFramesData: ByteArray = framesToBytes(declarationFrames)
            val customizationFramesData: ByteArray = framesToBytes(customizationFrames)
            val fileData: ByteArray = byteArrayOf(systemVersionMajor, systemVersionMinor, fileTypeByte).concatenate(launchFramesData)
                .concatenate(declarationFramesData)
                .concatenate(customizationFramesData)
            val crc32 = Crc32Calculator.calculate(fileData, Crc32Calculator.CrcType.CRC32)
            val byteBuffer = ByteBuffer.allocate(fileData.size + 4).order(ByteOrder.LITTLE_ENDIAN)
            byteBuffer.put(fileData)
            byteBuffer.putInt(crc32.toInt())
            return byteBuffer.array()
        }

    /**
     * Only the mappings and the version are compared; the frame lists are derived from the
     * mappings and are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MicroAppConfiguration
        if (systemVersion != other.systemVersion) return false
        // contentEquals compares the elements pairwise instead of comparing array identity.
        if (!mappings.contentEquals(other.mappings)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = systemVersion.hashCode()
        result = 31 * result + mappings.contentHashCode()
        return result
    }

    override fun toJSONObject(): JSONObject {
        val jsonArray = JSONArray()
        for (mapping in mappings) {
            jsonArray.put(mapping.toJSONObject())
        }
        // TOTAL_MAPPINGS always equals the number of entries in the mappings array.
        return JSONObject()
            .putJsonKey(JSONKey.SYSTEM_VERSION, systemVersion.toJSONObject())
            .putJsonKey(JSONKey.MICRO_APP_MAPPINGS, jsonArray)
            .putJsonKey(JSONKey.TOTAL_MAPPINGS, jsonArray.length())
    }

    /**
     * @param mappings The mappings for the microapps
     */
    init {
        // Each mapping yields one launch frame. Each of its declarations yields one declaration
        // frame and at most one customization frame, so the customization section can hold fewer
        // frames than the declaration section, and its frames do not line up with the declarations
        // by index.
        for (microAppMapping in mappings) {
            val referenceFrames = mutableListOf<MicroAppReferenceFrame>()
            for (declaration in microAppMapping.microAppDeclarations) {
                // The same handle goes into the reference frame and onto the customization, tying
                // the launch entry and the customization to this declaration.
                val handle = MicroAppHandle(declaration.declarationFileId, declaration.microAppVersion, declaration.variationNumber)
                val referenceFrame = MicroAppReferenceFrame(handle)
                referenceFrames.add(referenceFrame)
                declarationFrames.add(declaration.data)
                val customization = declaration.customization
                customization?.let {
                    // The handle is stored on the caller's customization object and stays there
                    // after construction; it is set before that object's data is read.
                    customization.microAppHandle = handle
                    customizationFrames.add(it.data)
                }
            }
            // Reference frames follow the mapping's declaration order.
            val buttonFrame = MicroAppButtonFrames(microAppMapping.microAppButton, referenceFrames)
            launchFrames.add(buttonFrame.data)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the mappings and then the version, the order in which the Parcel constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeTypedArray(mappings, flags)
        dest?.writeParcelable(systemVersion, flags)
    }

    class MicroAppConfigurationCreator : Parcelable.Creator<MicroAppConfiguration> {
        override fun createFromParcel(source: Parcel): MicroAppConfiguration = MicroAppConfiguration(source)
        override fun newArray(size: Int): Array<MicroAppConfiguration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = MicroAppConfigurationCreator()
    }
}
