/* Stand-in for Google Fit data types (play-services-fitness, not served by any registry): only the members the first commit calls */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One field's value; unset until a number is put in. */
public final class Value implements Parcelable {
    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel in) {
            Value value = new Value(in.readInt());
            value.set = in.readInt() == 1;
            value.number = in.readFloat();
            return value;
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };

    private final int format;
    private boolean set;
    private float number;
    private String activity;

    public Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return set;
    }

    /**
     * Unlike Google Fit's Value, which throws IllegalStateException when the format is not the
     * float format, this stub sets a value of any format; setInt and the as- getters likewise skip
     * their format checks.
     */
    public void setFloat(float value) {
        set = true;
        number = value;
    }

    public void setInt(int value) {
        set = true;
        number = value;
    }

    /** An activity field's value: the activity's name (e.g. "running"). */
    public void setActivity(String activity) {
        set = true;
        this.activity = activity;
    }

    public String asActivity() {
        return activity;
    }

    public float asFloat() {
        return number;
    }

    public int asInt() {
        return (int) number;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && ((Value) other).format == format && ((Value) other).set == set
                && ((Value) other).number == number;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(number) * 31 + format;
    }

    @Override
    public String toString() {
        return activity != null ? activity : set ? (format == DataField.FORMAT_INT32 ? Integer.toString(asInt()) : Float.toString(number)) : "unset";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(format);
        dest.writeInt(set ? 1 : 0);
        dest.writeFloat(number);
    }
}
