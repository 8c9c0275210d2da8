/*
 * Binds the DATE complication id to the Complication base, which holds the data, position and
 * theme configs. Instances are built with no arguments, with a position and theme, or from a
 * Parcel through CREATOR. The class has no fields of its own, so the base handles all state and
 * parcelling.
 */
package com.solrerio.blesdk.device.data.complication;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateComplication extends Complication {

    public static final DateComplicationCreator CREATOR = new DateComplicationCreator(null);

    public DateComplication() {
        // Sends null for all three configs with mask 14, so the base decides every one of them.
        super(ComplicationId.DATE, null, null, null, 14, null);
    }

    public DateComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Rejects a null position or theme. The data config is left null and is passed with mask
        // 2.
        super(ComplicationId.DATE, null, checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"), 2, null);
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ DateComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Supplies a default theme only. The position goes on unchanged, and a null one is refused
        // by the two-argument constructor.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class DateComplicationCreator implements Parcelable.Creator<DateComplication> {
        private DateComplicationCreator() {
        }

        public /* synthetic */ DateComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public DateComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker only picks the private Parcel constructor.
            return new DateComplication(parcel, null);
        }

        public DateComplication[] newArray(int i) {
            return new DateComplication[i];
        }
    }

    private DateComplication(Parcel parcel) {
        // Everything is read by Complication(Parcel), since no subclass fields exist.
        super(parcel);
    }

    public /* synthetic */ DateComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
