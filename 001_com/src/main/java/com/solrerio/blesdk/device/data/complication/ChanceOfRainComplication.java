/*
 * Binds the CHANCE_OF_RAIN complication id to the Complication base, which holds the data,
 * position and theme configs. There are three ways in: a no-argument constructor that defers every
 * config to the base, a constructor with position and theme, and a Parcel read through CREATOR.
 * The class keeps no fields, so the base carries all state.
 */
package com.solrerio.blesdk.device.data.complication;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChanceOfRainComplication extends Complication {

    public static final ChanceOfRainComplicationCreator CREATOR = new ChanceOfRainComplicationCreator(null);

    public ChanceOfRainComplication() {
        // Hands the base null data, position and theme configs plus mask 14, so Complication
        // chooses all three.
        super(ComplicationId.CHANCE_OF_RAIN, null, null, null, 14, null);
    }

    public ChanceOfRainComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Position and theme are null-checked before reaching the base. The data config is null
        // and goes with mask 2.
        super(ComplicationId.CHANCE_OF_RAIN, null, checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"), 2, null);
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ ChanceOfRainComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The theme alone gets a default when its bit is set. The position is passed through and
        // must already be non-null.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class ChanceOfRainComplicationCreator implements Parcelable.Creator<ChanceOfRainComplication> {
        private ChanceOfRainComplicationCreator() {
        }

        public /* synthetic */ ChanceOfRainComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public ChanceOfRainComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The null marker exists only to reach the private Parcel constructor.
            return new ChanceOfRainComplication(parcel, (DefaultConstructorMarker) null);
        }

        public ChanceOfRainComplication[] newArray(int i) {
            return new ChanceOfRainComplication[i];
        }
    }

    private ChanceOfRainComplication(Parcel parcel) {
        // Complication(Parcel) reads everything, because this subclass adds nothing.
        super(parcel);
    }

    public /* synthetic */ ChanceOfRainComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
