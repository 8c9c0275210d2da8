package com.solrerio.blesdk.model.microapp.declaration

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.customization.MicroAppCustomization
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId
import com.solrerio.blesdk.obfuscated.MicroAppIdMapper
import com.solrerio.blesdk.obfuscated.put
import com.solrerio.blesdk.obfuscated.uint8
import com.solrerio.blesdk.setting.JSONKey
import com.solrerio.blesdk.utils.Crc32Calculator
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

/**
 * A class that wraps MicroAppDeclaration file data.
 *
 * @property data A [ByteArray] represents for the data of the MicroAppDeclaration file in raw format.
 */
class MicroAppDeclaration(val data: ByteArray,
                          /**
                           * Customization of the micro app, if any.
                           */
                          val customization: MicroAppCustomization? = null) : JSONAbleObject(), Parcelable {

    /**
     * Indicates the major version of the micro app
     */
    val majorVersion: Byte = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).get(0)

    /**
     * Indicates the minor version of the micro app
     */
    val minorVersion: Byte = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).get(1)

    /**
     * Indicates the version of the micro app
     */
    val microAppVersion: Byte = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).get(2)

    /**
     * Id of the declaration file, from which the micro app id and variant id are derived
     */
    internal val declarationFileId: Short = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort(3)

    /**
     * Indicates this MicroAppDeclaration has a MicroApp Customization or not
     */
    val hasCustomization: Boolean = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort(7) > 0

    /**
     * Runtime of the micro app, read as an unsigned byte
     */
    internal val runtime: Short = data[9].uint8()

    /**
     * The number of variations possible
     */
    val variationNumber: Byte = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).get(10)

    /**
     * Id of the micro app, derived from the declaration file id.
     */
    val microAppId: MicroAppId = MicroAppIdMapper.getMicroAppId(declarationFileId)

    /**
     * Id of the variant of a specific MicroApp
     */
    val microAppVariantId: MicroAppVariantId = MicroAppIdMapper.getMicroAppVariantId(declarationFileId)

    /**
     * Fields are read in the order writeToParcel writes them: raw bytes, then customization. All
     * header fields are re-read from data, so data needs at least 11 bytes or construction throws.
     */
    constructor(parcel: Parcel): this(parcel.createByteArray()!!, parcel.readParcelable(MicroAppCustomization::class.java.classLoader))

    override fun describeContents(): Int = 0

    /**
     * Compares data by content, not by array reference. Every header field is derived from data,
     * so only data and customization are checked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicroAppDeclaration

        if (!Arrays.equals(data, other.data)) return false
        if (customization != other.customization) return false

        return true
    }

    /**
     * Must match equals: content hash of data, then customization. With a null customization the
     * result is 31 * Arrays.hashCode(data) + 0.
     */
    override fun hashCode(): Int {
        var result = Arrays.hashCode(data)
        result = 31 * result + (customization?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order must match the Parcel constructor. The header fields are not written because
     * they are rebuilt from data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeByteArray(data)
        parcel?.writeParcelable(customization, flags)
    }

    /**
     * @return The information about this MicroAppDeclaration in a JSONObject format.
     */
    override fun toJSONObject(): JSONObject {
        // HAS_CUSTOMIZATION is the flag read from the data header, not whether customization is
        // set. The CRC is recomputed over all of data on every call.
        return JSONObject()
            .put(JSONKey.MICRO_APP_ID, microAppId.name)
            .put(JSONKey.MICRO_APP_VERSION, microAppVersion)
            .put(JSONKey.MINOR_VERSION, minorVersion)
            .put(JSONKey.MAJOR_VERSION, majorVersion)
            .put(JSONKey.VARIATION_NUMBER, variationNumber)
            .put(JSONKey.VARIANT, microAppVariantId)
            .put(JSONKey.RUN_TIME, runtime)
            .put(JSONKey.HAS_CUSTOMIZATION, hasCustomization)
            .put(JSONKey.CRC, Crc32Calculator.calculate(data, Crc32Calculator.CrcType.CRC32))
    }

    /**
     * Named CREATOR so it is exposed as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<MicroAppDeclaration> {
        override fun createFromParcel(parcel: Parcel): MicroAppDeclaration = MicroAppDeclaration(parcel)
        override fun newArray(size: Int): Array<MicroAppDeclaration?> = arrayOfNulls(size)
    }
}
