/*
 * Holds a user's chosen temperature and distance units and carries them across Android Parcels as
 * their string values. Each nested enum maps a stored string back to a constant through its
 * Companion.fromValue, which scans values() in declaration order and falls back to a default. Each
 * enum also maps its constants onto the device SDK's enum of the same name. The Parcel constructor
 * reads the temperature string before the distance string, the same order writeToParcel writes
 * them, so both sides must change together. toString renders the object as JSON through Gson.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

import kotlin.NoWhenBranchMatchedException;

public final class UserDisplayUnit implements Parcelable {

    /**
     * Each constant's value is the string written to a Parcel, and fromValue reverses that
     * mapping. If two constants ever shared a value, the one declared first would always win the
     * lookup.
     */
    public enum TemperatureUnit {
        C("C"), F("F");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        /**
         * Stateless holder of the lookup, kept as a single instance in the Companion field. The
         * public constructor ignores its marker argument and only forwards to the private one.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Falls back to C when no unit has the given value.
            public final TemperatureUnit fromValue(String value) {
                // A null value throws here before the scan. This is why the Parcel constructor
                // substitutes a default string for a missing one before calling this method.
                Intrinsics.checkNotNullParameter(value, "value");
                TemperatureUnit[] values = TemperatureUnit.values();
                int length = values.length;
                int i = 0;
                TemperatureUnit match;
                // The scan is linear and the match is exact and case-sensitive. For example, "F"
                // stops at F, while "f" runs past both constants, leaves match null, and returns
                // the C fallback.
                while (true) {
                    if (i >= length) {
                        match = null;
                        break;
                    }
                    TemperatureUnit temperatureUnit = values[i];
                    if (Intrinsics.areEqual(temperatureUnit.getValue(), value)) {
                        match = temperatureUnit;
                        break;
                    }
                    i++;
                }
                return match != null ? match : TemperatureUnit.C;
            }
        }

        public static final Companion Companion = new Companion(null);

        /**
         * Static shortcut that delegates to the Companion instance, so callers can write
         * TemperatureUnit.fromValue directly. DistanceUnit has no such shortcut.
         */
        public static TemperatureUnit fromValue(String value) {
            return Companion.fromValue(value);
        }

        TemperatureUnit(String value) {
            this.value = value;
        }

        /**
         * Maps each constant one-to-one onto the SDK constant with the same name. The default
         * branch is reached only if a constant is added without a case here, and then it throws
         * NoWhenBranchMatchedException.
         */
        public final com.solrerio.blesdk.device.data.enumerate.TemperatureUnit toSDKTemperatureUnit() {
            switch (this) {
                case C:
                    return com.solrerio.blesdk.device.data.enumerate.TemperatureUnit.C;
                case F:
                    return com.solrerio.blesdk.device.data.enumerate.TemperatureUnit.F;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Uses the same string round trip as TemperatureUnit, with KM as the fallback for any unknown
     * value.
     */
    public enum DistanceUnit {
        KM("KM"), MILE("MILE");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Falls back to KM when no unit has the given value.
            public final DistanceUnit fromValue(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                DistanceUnit[] values = DistanceUnit.values();
                int length = values.length;
                int i = 0;
                DistanceUnit match;
                while (true) {
                    if (i >= length) {
                        match = null;
                        break;
                    }
                    DistanceUnit distanceUnit = values[i];
                    // The match is exact: "MILE" returns MILE, while "mile" matches nothing and
                    // the method returns KM.
                    if (Intrinsics.areEqual(distanceUnit.getValue(), value)) {
                        match = distanceUnit;
                        break;
                    }
                    i++;
                }
                return match != null ? match : DistanceUnit.KM;
            }
        }

        public static final Companion Companion = new Companion(null);

        DistanceUnit(String value) {
            this.value = value;
        }

        /**
         * Like toSDKTemperatureUnit, this is a name-for-name mapping, and a constant added without
         * a case throws.
         */
        public final com.solrerio.blesdk.device.data.enumerate.DistanceUnit toSDKDistanceUnit() {
            switch (this) {
                case KM:
                    return com.solrerio.blesdk.device.data.enumerate.DistanceUnit.KM;
                case MILE:
                    return com.solrerio.blesdk.device.data.enumerate.DistanceUnit.MILE;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Android finds this through the public static CREATOR field when rebuilding instances.
     * createFromParcel hands the parcel to the protected constructor, which must read the fields
     * in writeToParcel's order.
     */
    public static final class CREATOR implements Parcelable.Creator<UserDisplayUnit> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public UserDisplayUnit createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserDisplayUnit(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserDisplayUnit[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new UserDisplayUnit[size];
        }
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Both unit fields stay non-null. The public constructor and setters reject null, and the
     * Parcel constructor always ends with a constant through the fallback.
     */
    private DistanceUnit distanceUnit;
    private TemperatureUnit temperatureUnit;

    protected UserDisplayUnit(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        TemperatureUnit.Companion temperatureCompanion = TemperatureUnit.Companion;
        // readString can return null, for instance when a null string was written. The value of C
        // is then substituted before the lookup, because fromValue rejects null.
        String temperatureValue = parcel.readString();
        this.temperatureUnit = temperatureCompanion.fromValue(temperatureValue == null ? TemperatureUnit.C.getValue() : temperatureValue);
        DistanceUnit.Companion distanceCompanion = DistanceUnit.Companion;
        String distanceValue = parcel.readString();
        // A missing distance string is replaced with the temperature value "C", which matches no
        // distance unit, so the lookup ends in the KM fallback. An unknown string such as "YARD"
        // also yields KM.
        this.distanceUnit = distanceCompanion.fromValue(distanceValue == null ? TemperatureUnit.C.getValue() : distanceValue);
    }

    public UserDisplayUnit(TemperatureUnit temperatureUnit, DistanceUnit distanceUnit) {
        Intrinsics.checkNotNullParameter(temperatureUnit, "temperatureUnit");
        Intrinsics.checkNotNullParameter(distanceUnit, "distanceUnit");
        this.temperatureUnit = temperatureUnit;
        this.distanceUnit = distanceUnit;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public final DistanceUnit getDistanceUnit() {
        return this.distanceUnit;
    }

    public final TemperatureUnit getTemperatureUnit() {
        return this.temperatureUnit;
    }

    /**
     * The null check keeps the non-null rule that writeToParcel relies on when it calls getValue.
     */
    public final void setDistanceUnit(DistanceUnit distanceUnit) {
        Intrinsics.checkNotNullParameter(distanceUnit, "<set-?>");
        this.distanceUnit = distanceUnit;
    }

    public final void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        Intrinsics.checkNotNullParameter(temperatureUnit, "<set-?>");
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public String toString() {
        // Gson reflects over the instance fields, skipping the static CREATOR and Companion, so
        // the JSON holds the two units by enum name, such as distanceUnit KM and temperatureUnit
        // C. A new Gson is built on each call.
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Temperature is written before distance, mirroring the Parcel constructor. Swapping
        // either side would read each string into the other field, where it would match nothing
        // and fall back to the default.
        parcel.writeString(this.temperatureUnit.getValue());
        parcel.writeString(this.distanceUnit.getValue());
    }
}
