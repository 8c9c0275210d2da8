/*
 * Binds the COMMUTE_TIME complication id to the Complication base. Unlike the other complications,
 * it uses plain base constructors without a mask. The no-argument form passes only the id. The
 * two-argument form supplies a new ComplicationEmptyDataConfig for data together with the caller's
 * position and theme. A Parcel can also rebuild an instance through CREATOR, and all state stays
 * in the base.
 */
package com.solrerio.blesdk.device.data.complication;

import com.solrerio.blesdk.model.complication.config.data.ComplicationEmptyDataConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommuteTimeComplication extends Complication {

    public static final CommuteTimeComplicationCreator CREATOR = new CommuteTimeComplicationCreator(null);

    public CommuteTimeComplication() {
        // Only the id is given, so every config comes from whatever the one-argument Complication
        // constructor sets.
        super(ComplicationId.COMMUTE_TIME);
    }

    public CommuteTimeComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Each call creates its own ComplicationEmptyDataConfig as the data config. Position and
        // theme are checked for null first.
        super(ComplicationId.COMMUTE_TIME, new ComplicationEmptyDataConfig(), checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"));
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ CommuteTimeComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Falls back only for the theme. A null position still fails the check in the two-argument
        // constructor.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class CommuteTimeComplicationCreator implements Parcelable.Creator<CommuteTimeComplication> {
        private CommuteTimeComplicationCreator() {
        }

        public /* synthetic */ CommuteTimeComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public CommuteTimeComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker only selects the private Parcel constructor.
            return new CommuteTimeComplication(parcel, (DefaultConstructorMarker) null);
        }

        public CommuteTimeComplication[] newArray(int i) {
            return new CommuteTimeComplication[i];
        }
    }

    private CommuteTimeComplication(Parcel parcel) {
        // Restoring is done wholly by Complication(Parcel), because this class declares no fields.
        super(parcel);
    }

    public /* synthetic */ CommuteTimeComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
