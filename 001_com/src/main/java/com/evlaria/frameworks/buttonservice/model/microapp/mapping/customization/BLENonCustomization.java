/*
 * Placeholder customization with type 0, used when no customization applies. It has no SDK frame,
 * a fixed hash suffix, and adds no Parcel fields beyond the superclass's.
 */
package com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization;

import android.os.Parcel;

import com.solrerio.blesdk.model.microapp.customization.MicroAppCustomization;
import kotlin.jvm.internal.Intrinsics;

public final class BLENonCustomization extends BLECustomization {
    @Override // com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
    public MicroAppCustomization getCustomizationFrame() {
        // Callers get null here instead of a frame, so they must handle the absent case.
        return null;
    }

    @Override // com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
    public String getHash() {
        return getType() + ":non";
    }

    protected BLENonCustomization(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "in");
    }

    public BLENonCustomization() {
        super(0);
    }
}
