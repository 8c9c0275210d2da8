/*
 * Binds the HEART_RATE complication id to the Complication base, which holds the data, position
 * and theme configs. A caller can use the no-argument constructor, pass a position and theme, or
 * let CREATOR rebuild an instance from a Parcel. With no fields of its own, the class relies on
 * the base for all state and for parcel reading.
 */
package com.solrerio.blesdk.device.data.complication;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateComplication extends Complication {

    public static final HeartRateComplicationCreator CREATOR = new HeartRateComplicationCreator(null);

    public HeartRateComplication() {
        // All three configs reach the base as null with mask 14, so Complication supplies each
        // one.
        super(ComplicationId.HEART_RATE, null, null, null, 14, null);
    }

    public HeartRateComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Fails on a null position or theme before calling the base. The data config remains null,
        // paired with mask 2.
        super(ComplicationId.HEART_RATE, null, checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"), 2, null);
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ HeartRateComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The theme is the only value with a fallback. The position passes through as is and must
        // be non-null.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class HeartRateComplicationCreator implements Parcelable.Creator<HeartRateComplication> {
        private HeartRateComplicationCreator() {
        }

        public /* synthetic */ HeartRateComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public HeartRateComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker is there only to reach the private Parcel constructor.
            return new HeartRateComplication(parcel, null);
        }

        public HeartRateComplication[] newArray(int i) {
            return new HeartRateComplication[i];
        }
    }

    private HeartRateComplication(Parcel parcel) {
        // Reading is delegated entirely to Complication(Parcel), because nothing extra is stored
        // here.
        super(parcel);
    }

    public /* synthetic */ HeartRateComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
