/*
 * Parses a micro-app declaration byte array, reading its little-endian header once at construction
 * and resolving the app and variant ids from the file id through MicroAppLookup. Equality, hashing
 * and parceling use only the bytes and the customization, since every other field is derived from
 * them. Unparceling runs the primary constructor, so the header is parsed again on the receiving
 * side. toJSONObject reports the parsed fields plus a CRC32 of the whole array.
 */
package com.solrerio.blesdk.model.microapp.declaration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.customization.MicroAppCustomization
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId
import com.solrerio.blesdk.obfuscated.MicroAppLookup
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.toUnsignedShort
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * data must hold at least 11 bytes, because the absolute read at offset 10 throws
 * IndexOutOfBoundsException on anything shorter.
 */
class MicroAppDeclaration(
    val data: ByteArray,
    val customization: MicroAppCustomization? = null
) : JSONAbleObject(), Parcelable {

    val majorVersion: Byte
    val minorVersion: Byte
    val microAppVersion: Byte
    internal val declarationFileId: Short
    val microAppVariantId: MicroAppVariantId
    val microAppId: MicroAppId
    val variationNumber: Byte
    internal val runtime: Short
    /**
     * True only when the signed short at offsets 7-8 is positive: bytes 0x01,0x00 give 1 and true,
     * while bytes 0x00,0x80 give -32768 and false.
     */
    val hasCustomization: Boolean

    override fun describeContents() = 0

    /**
     * The write order here must match the private Parcel constructor, which reads the byte array
     * first and the customization second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeByteArray(data)
        dest?.writeParcelable(customization, flags)
    }

    init {
        // Little-endian header: versions at 0..2, file id at 3, customization flag at 7, runtime at 9, variation at 10
        val byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        majorVersion = byteBuffer.get(0)
        minorVersion = byteBuffer.get(1)
        microAppVersion = byteBuffer.get(2)
        declarationFileId = byteBuffer.getShort(3)
        val hasCustomizationValue = byteBuffer.getShort(7).toInt()
        hasCustomization = hasCustomizationValue > 0
        runtime = byteBuffer.get(9).toUnsignedShort()
        variationNumber = byteBuffer.get(10)
        // Both ids come only from declarationFileId; for example, bytes 0x05,0x00 at offsets 3-4
        // give file id 5.
        microAppId = MicroAppLookup.INSTANCE.getMicroAppId(declarationFileId)
        microAppVariantId = MicroAppLookup.INSTANCE.getMicroAppVariantId(declarationFileId)
    }

    /**
     * The !! turns a parcel holding a null array into a NullPointerException.
     */
    private constructor(`in`: Parcel) : this(
        `in`.createByteArray()!!,
        `in`.readParcelable<MicroAppCustomization>(MicroAppCustomization::class.java.getClassLoader())
    )

    /**
     * The CRC is recomputed over all of data on every call.
     */
    override fun toJSONObject(): JSONObject = JSONObject()
        .putJsonKey(JSONKey.MICRO_APP_ID, microAppId.name)
        .putJsonKey(JSONKey.MICRO_APP_VERSION, microAppVersion)
        .putJsonKey(JSONKey.MINOR_VERSION, minorVersion)
        .putJsonKey(JSONKey.MAJOR_VERSION, majorVersion)
        .putJsonKey(JSONKey.VARIATION_NUMBER, variationNumber)
        .putJsonKey(JSONKey.VARIANT, microAppVariantId)
        .putJsonKey(JSONKey.RUN_TIME, runtime)
        .putJsonKey(JSONKey.HAS_CUSTOMIZATION, hasCustomization)
        .putJsonKey(JSONKey.CRC, Crc32Calculator.calculate(data, Crc32Calculator.CrcType.CRC32))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroAppDeclaration

        if (!data.contentEquals(other.data)) return false
        if (customization != other.customization) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + (customization?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<MicroAppDeclaration> {
        override fun createFromParcel(parcel: Parcel): MicroAppDeclaration = MicroAppDeclaration(parcel)

        override fun newArray(size: Int): Array<MicroAppDeclaration?> = arrayOfNulls(size)
    }
}
