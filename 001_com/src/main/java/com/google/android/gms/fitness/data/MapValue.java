/*
 * Wraps one float tagged with an int format, and only format 2 lets VP read the float. Equality,
 * hashing, text and parcel output all work from these two fields.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fitness.data.MapValueCreator;
import com.google.android.gms.common.internal.ReflectedParcelable;

public class MapValue extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<MapValue> CREATOR = new MapValueCreator();
    private final int format;
    private final float value;

    public MapValue(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public final float VP() {
        // Any other format throws IllegalStateException, so callers must check the format first.
        Preconditions.checkState(this.format == 2, "Value is not in float format");
        return this.value;
    }

    @Override
    public boolean equals(Object rhs) {
        boolean z = false;
        if (rhs == this) {
            return true;
        }
        if (!(rhs instanceof MapValue)) {
            return false;
        }
        MapValue that = (MapValue) rhs;
        // Values of different formats never compare equal, even when they hold the same float.
        if (this.format != that.format) {
            return false;
        }
        if (this.format != 2) {
            if (this.value == that.value) {
                z = true;
            }
            return z;
        } else if (VP() == that.VP()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Truncates toward zero, so 2.7f and 2.2f both hash to 2; floats equal under == always get
        // the same hash.
        return (int) this.value;
    }

    @Override
    public String toString() {
        if (this.format != 2) {
            return "unknown";
        }
        return Float.toString(VP());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.format);
        SafeParcelWriter.writeFloat(parcel, 2, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
