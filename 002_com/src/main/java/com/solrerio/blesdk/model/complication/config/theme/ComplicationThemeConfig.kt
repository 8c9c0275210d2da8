/*
 * Holds the font color chosen for a complication and carries it as JSON or through a Parcel. The
 * two forms store different names. JSON gets the color's logName. The Parcel gets the enum
 * constant's name, so the parcel constructor can restore it with FontColor.valueOf.
 */
package com.solrerio.blesdk.model.complication.config.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.FontColor
import org.json.JSONObject

class ComplicationThemeConfig(val fontColor: FontColor) : JSONAbleObject(), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComplicationThemeConfig

        if (fontColor != other.fontColor) return false

        return true
    }

    override fun hashCode(): Int {
        return fontColor.hashCode()
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject()
            .put("font_color", fontColor.logName)
    }

    /**
     * For Parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For Parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reading back throws IllegalArgumentException from valueOf if the stored text is not a
        // FontColor constant name, and a null string fails on !!.
        parcel?.writeString(fontColor.name)
    }

    /**
     * For Parcelable
     */
    private constructor(parcel: Parcel) : this(
        FontColor.valueOf(parcel.readString()!!))

    /**
     * For Parcelable
     */
    companion object CREATOR : Parcelable.Creator<ComplicationThemeConfig> {
        @Keep
        val DEFAULT_FONT_COLOR = FontColor.DEFAULT

        override fun createFromParcel(parcel: Parcel) = ComplicationThemeConfig(parcel)

        override fun newArray(size: Int): Array<ComplicationThemeConfig?> = arrayOfNulls(size)
    }
}
