/*
 * Holds a two-part major.minor version, one signed byte per part. It can be built from raw bytes,
 * from a dotted string or from a Parcel. It serialises to JSON and Parcel, and it orders versions
 * by major and then by minor.
 */
package com.solrerio.blesdk.device.data

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.contract.JSONAbleObject
import org.json.JSONObject

class Version(
    val major: Byte,
    val minor: Byte
) : JSONAbleObject(), Parcelable, Comparable<Version> {

    // region Parcelable
    private constructor(parcel: Parcel) : this(
        parcel.readByte(), parcel.readByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeByte(this.major)
        parcel?.writeByte(this.minor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(parcel)
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }

        /**
         * Only the first two bytes are used. For example, [1, 4, 9] gives 1.4, and fewer than two
         * bytes gives null.
         */
        fun fromBytes(data: ByteArray): Version? {
            return when {
                data.size >= 2 -> Version(data[0], data[1])
                else -> null
            }
        }

        /**
         * Extra parts are ignored, so "2.10.3" gives 2.10. A single part, a non-numeric part or a
         * number outside -128..127 (such as "300.1") gives 0.0 rather than null.
         */
        fun fromString(versionString: String): Version {
            val splits = versionString.split(".")

            return if (splits.size >= 2) {
                val major = splits[0].toByteOrNull()
                val minor = splits[1].toByteOrNull()

                if (major != null && minor != null) {
                    Version(major, minor)
                } else {
                    Version(0, 0)
                }
            } else
                Version(0, 0)
        }
    }
    // endregion

    override fun toJSONObject(): JSONObject = JSONObject()
        .put("major", major)
        .put("minor", minor)

    /**
     * Bytes are signed, so a raw byte of 0x80 prints as -128.
     */
    override fun toString(): String = "$major.$minor"

    val shortDescription: String
        get() = "$major.$minor"

    /**
     * The comparison is on signed bytes, so a major of 0x80 from fromBytes counts as -128 and
     * sorts below 1.0. The result is 0 exactly when equals returns true.
     */
    override fun compareTo(other: Version): Int  = when {
        this.major > other.major -> 1
        this.major < other.major -> -1
        this.minor > other.minor -> 1
        this.minor < other.minor -> -1
        else -> 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Version

        if (major != other.major) return false
        if (minor != other.minor) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, 1.2 hashes to 1 * 31 + 2 = 33.
        return major * 31 + minor
    }
}
