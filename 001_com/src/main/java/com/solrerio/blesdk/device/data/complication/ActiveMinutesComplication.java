/*
 * Binds the ACTIVE_MINUTES complication id to the shared Complication base, which holds the data,
 * position and theme configs. An instance comes from one of three sources: a no-argument
 * constructor that leaves every config to the base, a constructor taking position and theme, or a
 * Parcel read through CREATOR. No fields are added here, so all state lives in Complication.
 */
package com.solrerio.blesdk.device.data.complication;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.model.complication.config.position.ComplicationPositionConfig;
import com.solrerio.blesdk.model.complication.config.theme.ComplicationThemeConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveMinutesComplication extends Complication {

    public static final ActiveMinutesComplicationCreator CREATOR = new ActiveMinutesComplicationCreator(null);

    public ActiveMinutesComplication() {
        // Passes null for data, position and theme together with mask 14, so every choice is made
        // inside Complication.
        super(ComplicationId.ACTIVE_MINUTES, null, null, null, 14, null);
    }

    public ActiveMinutesComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig) {
        // Both configs are null-checked here before the base sees them. The data config is passed
        // as null, together with mask 2.
        super(ComplicationId.ACTIVE_MINUTES, null, checkParameter(complicationPositionConfig, "positionConfig"), checkParameter(complicationThemeConfig, "themeConfig"), 2, null);
    }

    // Bit 2 of the mask selects the default theme config.
    public /* synthetic */ ActiveMinutesComplication(ComplicationPositionConfig complicationPositionConfig, ComplicationThemeConfig complicationThemeConfig, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the theme has a fallback. The position is passed on as given, so a null position
        // still fails the check in the two-argument constructor.
        this(complicationPositionConfig, (i & 2) != 0 ? new ComplicationThemeConfig(ComplicationThemeConfig.CREATOR.getDEFAULT_FONT_COLOR()) : complicationThemeConfig);
    }

    private static final <T> T checkParameter(T t, String str) {
        Intrinsics.checkNotNullParameter(t, str);
        return t;
    }

    public static final class ActiveMinutesComplicationCreator implements Parcelable.Creator<ActiveMinutesComplication> {
        private ActiveMinutesComplicationCreator() {
        }

        public /* synthetic */ ActiveMinutesComplicationCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public ActiveMinutesComplication createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ActiveMinutesComplication(parcel, (DefaultConstructorMarker) null);
        }

        public ActiveMinutesComplication[] newArray(int i) {
            return new ActiveMinutesComplication[i];
        }
    }

    private ActiveMinutesComplication(Parcel parcel) {
        // All state is restored by Complication(Parcel), because this class adds nothing to read.
        super(parcel);
    }

    public /* synthetic */ ActiveMinutesComplication(Parcel parcel, DefaultConstructorMarker defaultConstructorMarker) {
        this(parcel);
    }
}
