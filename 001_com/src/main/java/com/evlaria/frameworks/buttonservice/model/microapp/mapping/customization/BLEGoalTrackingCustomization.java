/*
 * Goal-tracking customization that carries one goal id and passes type 1 to its superclass. The id
 * feeds three places: the SDK frame built from it, the hash string, and the Parcel, where it is
 * written after the superclass's data and read back in the same order.
 */
package com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization;

import android.os.Parcel;

import com.solrerio.blesdk.model.microapp.customization.GoalTrackingMicroAppCustomization;
import com.solrerio.blesdk.model.microapp.customization.MicroAppCustomization;
import kotlin.jvm.internal.Intrinsics;

public final class BLEGoalTrackingCustomization extends BLECustomization {
    private int goalId;

    @Override // com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
    public MicroAppCustomization getCustomizationFrame() {
        // The cast to short keeps only the low 16 bits, so a goal id of 70000 is sent as 4464.
        return new GoalTrackingMicroAppCustomization((short) this.goalId);
    }

    @Override // com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
    public String getHash() {
        // The hash is the type, a colon, then the goal id, so two customizations with the same
        // type and id hash alike.
        return getType() + ":" + this.goalId;
    }

    @Override // com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization.BLECustomization
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The superclass writes first; the Parcel constructor calls super before reading goalId,
        // so both sides use the same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.goalId);
    }

    protected BLEGoalTrackingCustomization(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.goalId = parcel.readInt();
    }

    public final int getGoalId() {
        return this.goalId;
    }

    public final void setGoalId(int i) {
        this.goalId = i;
    }

    public BLEGoalTrackingCustomization(int i) {
        super(1);
        this.goalId = i;
    }
}
