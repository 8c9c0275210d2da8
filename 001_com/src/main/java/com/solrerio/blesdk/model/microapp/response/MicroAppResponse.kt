/*
 * Serves as the base for replies to a MicroAppEvent, where each subclass supplies the instruction
 * list. The data getter frames those instructions into a CRC-checked packet built from the system
 * version, the event's header bytes and an instruction section. Equality and hashing use only the
 * event and system version, not the instructions. writeToParcel writes the concrete class name
 * before the event and version. The shared CREATOR reads that name to pick the matching subclass
 * creator, which then reads the rest.
 */
package com.solrerio.blesdk.model.microapp.response

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.Version
import com.solrerio.blesdk.model.microapp.enumerate.FileType
import com.solrerio.blesdk.model.microapp.instruction.Instruction
import com.solrerio.blesdk.obfuscated.concatenate
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Base class for MicroApp Response Object.
 */
abstract class MicroAppResponse protected constructor(protected val event: MicroAppEvent, protected val systemVersion: Version) : JSONAbleObject(), Parcelable {

    abstract val instructions: List<Instruction>

    private fun buildInstructionPayload(): ByteArray {
        return this.instructions.fold(byteArrayOf()) { acc, instruction ->
            acc.concatenate(instruction.data)
        }.let {
            // The 3 extra bytes are the marker and the 2-byte size, so the stored size covers the
            // whole section. For example, two 2-byte instructions give 4 payload bytes and a
            // 7-byte section, FF 07 00 followed by the payload. With no instructions the section
            // is just FF 03 00.
            val instructionSectionSize = it.size + 3
            // Section layout: 0xFF marker, total section size, instruction bytes
            ByteBuffer.allocate(instructionSectionSize).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(0xFF.toByte())
                // toShort keeps only the low 16 bits of the size, and the value is written low
                // byte first.
                putShort(instructionSectionSize.toShort())
                put(it)
            }.array()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MicroAppResponse

        if (event != other.event) return false
        if (systemVersion != other.systemVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + systemVersion.hashCode()
        return result
    }

    val data: ByteArray
        get() {
            // Copies event bytes 0 to 7, from version through request id, and leaves out the byte
            // at offset 8.
            val headerSection: ByteArray = event.data.copyOfRange(0, 8)
            val instructionSection = buildInstructionPayload()
            val metaSection: ByteArray = byteArrayOf(systemVersion.major,
                    systemVersion.minor,
                    FileType.REMOTE_ACTIVITY.value)
            // The final layout is meta (major, minor, file type), 8 header bytes, the instruction
            // section, then the CRC32 of everything before it as 4 little-endian bytes. With an
            // empty instruction list the packet is 3 + 8 + 3 + 4 = 18 bytes.
            val contents: ByteArray = byteArrayOf().concatenate(metaSection)
                    .concatenate(headerSection)
                    .concatenate(instructionSection)
            val crc = Crc32Calculator.calculate(contents, Crc32Calculator.CrcType.CRC32).toInt()
            return ByteBuffer.allocate(contents.size + 4).order(ByteOrder.LITTLE_ENDIAN).apply {
                put(contents)
                putInt(crc)
            }.array()
        }

    override fun toJSONObject(): JSONObject {
        return JSONObject()
                .putJsonKey(JSONKey.MICRO_APP_EVENT, event.toJSONObject())
                .putJsonKey(JSONKey.SYSTEM_VERSION, systemVersion.toJSONObject())
    }

    /**
     * Implement object Parcelable
     */
    protected constructor(parcel: Parcel) : this(
            parcel.readParcelable(MicroAppEvent::class.java.classLoader)!!,
            parcel.readParcelable(Version::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(javaClass.name)
        parcel?.writeParcelable(event, flags)
        parcel?.writeParcelable(systemVersion, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicroAppResponse?> {
            override fun createFromParcel(parcel: Parcel): MicroAppResponse? {
                // Reading the class name first leaves the parcel positioned at the event, ready
                // for the subclass creator to read. A name that matches none of the listed
                // subclasses yields null.
                return when (val parcelClassName: String? = parcel.readString()) {
                    MicroAppCommuteTimeResponse::class.java.name ->
                        MicroAppCommuteTimeResponse.CREATOR.createFromParcel(parcel)
                    MicroAppRingPhoneResponse::class.java.name ->
                        MicroAppRingPhoneResponse.CREATOR.createFromParcel(parcel)
                    MicroAppErrorResponse::class.java.name ->
                        MicroAppErrorResponse.CREATOR.createFromParcel(parcel)
                    else -> null
                }
            }

            override fun newArray(size: Int): Array<MicroAppResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
