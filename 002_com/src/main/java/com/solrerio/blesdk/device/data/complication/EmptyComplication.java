/*
 * Defines the empty complication, a Complication fixed to ComplicationId.EMPTY with no data
 * payload. It follows the same construction paths as the other complications: id only, id with a
 * fresh empty data config and caller-given position and theme, or a mask variant that may default
 * the theme. Parcel reading is left to Complication through the Creator.
 */
package com.solrerio.blesdk.device.data.complication;

import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyComplication extends Complication {
    public static final EmptyComplication.Creator CREATOR = new EmptyComplication.Creator(null);

    public EmptyComplication() {
        // Only the EMPTY id is supplied; all other state comes from Complication.
        super(ComplicationId.EMPTY);
    }

    public EmptyComplication(Parcel parcel) {
        // Complication reads every parcelled field; this subclass adds nothing.
        super(parcel);
    }

    public EmptyComplication(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public EmptyComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig) {
        // Even an empty slot gets a position and theme. Both are null-checked inside the super
        // argument list, and a new empty data config is created each time.
        super(ComplicationId.EMPTY, new ComplicationEmptyDataConfig(), checkParameter(positionConfig, "positionConfig"), checkParameter(themeConfig, "themeConfig"));
    }

    // Uses the default theme when bit 2 of defaultMask is set
    public EmptyComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig, int defaultMask, DefaultConstructorMarker marker) {
        // Example: defaultMask 2 builds a theme from the default font colour. defaultMask 0 or 1
        // keeps the given theme, since 0 & 2 and 1 & 2 both equal 0. Position is always taken as
        // passed.
        this(positionConfig, (defaultMask & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : themeConfig);
    }

    // Non-null parameter check that has to run before the super constructor
    private static <T> T checkParameter(T value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
        return value;
    }

    /**
     * Parcelable Implementation
     */
    public static final class Creator implements Parcelable.Creator<EmptyComplication> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public EmptyComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The marker argument is passed as null and not used.
            return new EmptyComplication(parcel, null);
        }

        @Override
        public EmptyComplication[] newArray(int size) {
            return new EmptyComplication[size];
        }
    }
}
