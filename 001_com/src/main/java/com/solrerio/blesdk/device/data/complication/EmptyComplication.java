/*
 * Binds the EMPTY complication id to the Complication base, which stores the data, position and
 * theme configs. It can be created without arguments, with a position and theme, or from a Parcel
 * via CREATOR. Nothing is stored here, so parcelling and every config belong to Complication.
 */
package com.solrerio.blesdk.device.data.complication;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyComplication extends Complication {

    public static final EmptyComplicationCreator CREATOR = new EmptyComplicationCreator(null);

    public EmptyComplication() {
        // Null data, position and theme go to the base along with mask 14, leaving every config to
        // Complication.
        super(ComplicationId.EMPTY, null, null, null, 14, null);
    }

    public EmptyComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Position and theme are checked for null here. The data config is null and travels with
        // mask 2.
        super(ComplicationId.EMPTY, null, checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"), 2, null);
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ EmptyComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the theme can be defaulted. A null position still reaches the two-argument
        // constructor and fails its check.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class EmptyComplicationCreator implements Parcelable.Creator<EmptyComplication> {
        private EmptyComplicationCreator() {
        }

        public /* synthetic */ EmptyComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public EmptyComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker just selects the private Parcel constructor.
            return new EmptyComplication(parcel, null);
        }

        public EmptyComplication[] newArray(int i) {
            return new EmptyComplication[i];
        }
    }

    private EmptyComplication(Parcel parcel) {
        // Complication(Parcel) restores all state, as this class adds no fields.
        super(parcel);
    }

    public /* synthetic */ EmptyComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
