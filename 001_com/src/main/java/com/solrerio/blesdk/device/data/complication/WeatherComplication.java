/*
 * Models the weather complication as a Complication whose id is always ComplicationId.WEATHER,
 * fixed by every constructor here. The two-config constructor attaches a new
 * ComplicationEmptyDataConfig, so no data settings are given, and the mask constructor chooses the
 * theme before delegating to it. Creator rebuilds instances from a Parcel through the parcel
 * constructor, leaving the restoring of fields to Complication. CREATOR is the public static field
 * that the Parcelable contract requires.
 */
package com.solrerio.blesdk.device.data.complication;

import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeatherComplication extends Complication {

    public WeatherComplication() {
        super(ComplicationId.WEATHER);
    }

    public WeatherComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig) {
        super(ComplicationId.WEATHER, new ComplicationEmptyDataConfig(), positionConfig, themeConfig);
    }

    // Falls back to the default theme when bit 2 of the mask is set.
    public WeatherComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig, int mask, DefaultConstructorMarker marker) {
        // Only the value-2 bit matters: mask 2 or 3 swaps in a theme built from the default font
        // color, while mask 0 or 1 keeps themeConfig; positionConfig is passed through as given.
        this(positionConfig, (mask & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : themeConfig);
    }

    private WeatherComplication(Parcel parcel) {
        super(parcel);
    }

    public WeatherComplication(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<WeatherComplication> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public WeatherComplication createFromParcel(Parcel parcel) {
            return new WeatherComplication(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public WeatherComplication[] newArray(int size) {
            return new WeatherComplication[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
