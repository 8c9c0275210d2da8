/*
 * Wraps a single FontColor for a complication theme. The color crosses a Parcel as its enum name
 * and goes into JSON as its logName under "font_color". Equality and hashing depend on the color
 * alone.
 */
package com.solrerio.blesdk.model.complication.config.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.data.enumerate.FontColor
import org.json.JSONObject

class ComplicationThemeConfig(val fontColor: FontColor) : JSONAbleObject(), Parcelable {
    /**
     * The name is turned back into a constant with valueOf, which throws IllegalArgumentException
     * for an unknown name; a null string throws NullPointerException at the !!.
     */
    private constructor(parcel: Parcel) : this(FontColor.valueOf(parcel.readString()!!))

    override fun describeContents(): Int {
        return 0
    }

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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum name rather than logName because the parcel constructor resolves the
        // name with valueOf.
        dest?.writeString(fontColor.name)
    }

    override fun toJSONObject(): JSONObject {
        return JSONObject()
                .put("font_color", fontColor.logName)
    }

    companion object CREATOR : Parcelable.Creator<ComplicationThemeConfig> {
        @Keep
        val DEFAULT_FONT_COLOR = FontColor.DEFAULT

        override fun createFromParcel(parcel: Parcel): ComplicationThemeConfig {
            return ComplicationThemeConfig(parcel)
        }

        override fun newArray(size: Int): Array<ComplicationThemeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
