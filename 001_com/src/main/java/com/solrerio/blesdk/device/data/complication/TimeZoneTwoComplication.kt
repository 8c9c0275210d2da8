/*
 * Specializes Complication for the second-timezone kind: every constructor fixes the id to
 * SECOND_TIMEZONE, and the typed dataConfig getter casts the stored data config back to
 * TimeZoneTwoComplicationDataConfig. Its CREATOR is what the base Complication.CREATOR delegates
 * to after reading the id, and the private parcel constructor reads the whole object through the
 * base class.
 */
package com.solrerio.blesdk.device.data.complication

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.complication.config.data.TimeZoneTwoComplicationDataConfig
import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig

class TimeZoneTwoComplication : Complication {

    /**
     * The cast throws ClassCastException if the parcel held a different data config type.
     */
    val dataConfig: TimeZoneTwoComplicationDataConfig
        get() = mDataConfig as TimeZoneTwoComplicationDataConfig

    private constructor(parcel: Parcel) : super(parcel)

    /**
     * Uses the base class's default position and theme.
     */
    constructor(timeZoneTwoComplicationDataConfig: TimeZoneTwoComplicationDataConfig):
            super(ComplicationId.SECOND_TIMEZONE, timeZoneTwoComplicationDataConfig)

    constructor(timeZoneTwoComplicationDataConfig: TimeZoneTwoComplicationDataConfig,
                positionConfig: ComplicationPositionConfig,
                themeConfig: ComplicationThemeConfig = ComplicationThemeConfig(ComplicationThemeConfig.DEFAULT_FONT_COLOR)):
            super(ComplicationId.SECOND_TIMEZONE,
                  timeZoneTwoComplicationDataConfig,
                  positionConfig,
                  themeConfig)

    companion object CREATOR : Parcelable.Creator<TimeZoneTwoComplication> {

        override fun createFromParcel(parcel: Parcel): TimeZoneTwoComplication {
            return TimeZoneTwoComplication(parcel)
        }

        override fun newArray(size: Int): Array<TimeZoneTwoComplication?> {
            return arrayOfNulls(size)
        }
    }
}
