/*
 * Models the steps complication as a Complication whose id is always ComplicationId.STEPS, fixed
 * by every constructor here. The two-config constructor attaches a new
 * ComplicationEmptyDataConfig, so no data settings are given, and the mask constructor picks a
 * theme before delegating to it. Creator rebuilds instances from a Parcel through the parcel
 * constructor, which leaves restoring the fields to Complication. CREATOR is the public static
 * field that the Parcelable contract requires.
 */
package com.solrerio.blesdk.device.data.complication;

import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StepComplication extends Complication {

    public StepComplication() {
        super(ComplicationId.STEPS);
    }

    public StepComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig) {
        super(ComplicationId.STEPS, new ComplicationEmptyDataConfig(), positionConfig, themeConfig);
    }

    // Falls back to the default theme when bit 2 of the mask is set.
    public StepComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig, int mask, DefaultConstructorMarker marker) {
        // Only the value-2 bit is tested: mask 2 or 3 swaps in a theme built from the default font
        // color, while mask 0 or 1 keeps themeConfig; positionConfig passes through unchanged.
        this(positionConfig, (mask & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : themeConfig);
    }

    private StepComplication(Parcel parcel) {
        super(parcel);
    }

    public StepComplication(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public static final class Creator implements Parcelable.Creator<StepComplication> {
        private Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public StepComplication createFromParcel(Parcel parcel) {
            return new StepComplication(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public StepComplication[] newArray(int size) {
            return new StepComplication[size];
        }
    }

    public static final Creator CREATOR = new Creator(null);
}
