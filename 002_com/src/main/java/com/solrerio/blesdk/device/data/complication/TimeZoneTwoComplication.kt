/*
 * Builds the second-time-zone complication, always tagged SECOND_TIMEZONE and carrying a
 * TimeZoneTwoComplicationDataConfig, from either a config (with or without position and theme) or
 * a Parcel. The superclass holds the data config, and dataConfig casts it back to the specific
 * type. CREATOR is the static hook that Android unparceling looks up.
 */
package com.solrerio.blesdk.device.data.complication

import android.os.Parcel
import android.os.Parcelable
import com.solrerio.blesdk.model.complication.config.data.TimeZoneTwoComplicationDataConfig
import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig

class TimeZoneTwoComplication : Complication {
  private constructor(parcel: Parcel) : super(parcel)

  constructor(timeZoneTwoComplicationDataConfig: TimeZoneTwoComplicationDataConfig) : super(
    ComplicationId.SECOND_TIMEZONE,
    timeZoneTwoComplicationDataConfig
  )

  /**
   * When no theme is given, the theme is built from ComplicationThemeConfig.DEFAULT_FONT_COLOR.
   */
  constructor(
    timeZoneTwoComplicationDataConfig: TimeZoneTwoComplicationDataConfig,
    positionConfig: ComplicationPositionConfig,
    themeConfig: ComplicationThemeConfig = ComplicationThemeConfig(ComplicationThemeConfig.DEFAULT_FONT_COLOR)
  ) : super(
    ComplicationId.SECOND_TIMEZONE,
    timeZoneTwoComplicationDataConfig,
    positionConfig,
    themeConfig
  )

  /**
   * The cast holds for objects built by the public constructors, since both pass this config type
   * to the superclass.
   */
  val dataConfig: TimeZoneTwoComplicationDataConfig
    get() = mDataConfig as TimeZoneTwoComplicationDataConfig

  class ParcelCreator : Parcelable.Creator<TimeZoneTwoComplication> {
    override fun createFromParcel(parcel: Parcel): TimeZoneTwoComplication {
      return TimeZoneTwoComplication(parcel)
    }

    override fun newArray(size: Int): Array<TimeZoneTwoComplication?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR = ParcelCreator()
  }
}
