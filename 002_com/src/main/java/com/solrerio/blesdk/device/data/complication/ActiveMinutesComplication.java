/*
 * Defines the active-minutes complication, a Complication subclass whose id is always
 * ComplicationId.ACTIVE_MINUTES. The no-argument constructor passes only the id. The two-config
 * constructor adds a fresh empty data config with the caller's position and theme. The mask
 * constructor can swap in a default theme. The parcel constructor leaves all reading to
 * Complication, and the Creator rebuilds instances from a Parcel through it.
 */
package com.solrerio.blesdk.device.data.complication;

import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveMinutesComplication extends Complication {

    public static final Creator CREATOR = new Creator(null);

    public ActiveMinutesComplication() {
        // Only the id is passed; every other setting comes from Complication's own defaults.
        super(ComplicationId.ACTIVE_MINUTES);
    }

    public ActiveMinutesComplication(Parcel parcel) {
        // No subclass fields exist, so Complication reads everything from the parcel.
        super(parcel);

    }

    public ActiveMinutesComplication(Parcel parcel, DefaultConstructorMarker marker) {
        this(parcel);
    }

    public ActiveMinutesComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig) {
        // This type carries no data payload, so each instance gets its own new
        // ComplicationEmptyDataConfig. Both configs are null-checked inside the argument list,
        // before super runs.
        super(ComplicationId.ACTIVE_MINUTES, new ComplicationEmptyDataConfig(), checkParameter(positionConfig, "positionConfig"), checkParameter(themeConfig, "themeConfig"));
    }

    // Uses the default theme when bit 2 of defaultMask is set
    public ActiveMinutesComplication(ComplicationPositionConfig positionConfig, ComplicationThemeConfig themeConfig, int defaultMask, DefaultConstructorMarker marker) {
        // For example, defaultMask 2 or 3 replaces the theme with one built from the default font
        // colour, while defaultMask 1 gives 1 & 2 = 0 and keeps the caller's theme. The position
        // config is never defaulted and is still null-checked.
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
    public static final class Creator implements Parcelable.Creator<ActiveMinutesComplication> {
        public Creator() {
        }

        public Creator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ActiveMinutesComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The null marker only selects the delegating parcel constructor.
            return new ActiveMinutesComplication(parcel, null);
        }

        @Override
        public ActiveMinutesComplication[] newArray(int size) {
            return new ActiveMinutesComplication[size];
        }
    }
}
