/*
 * Holds a user's age, gender, height in meters and weight in kilograms and passes them through
 * Parcels. The write side sends age as an int, gender as its enum ordinal and then the two floats;
 * the Parcel constructor reads them back in that order. equals and hashCode cover all four fields.
 */
package com.solrerio.fitness;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfile implements Parcelable {

    final short mAge;

    final Gender mGender;

    final float mHeightInMeter;

    final float mWeightInKg;

    public UserProfile(Parcel in) {
        // Age travels as an int and is narrowed back to short here; values that came from the
        // short constructor fit, so the cast keeps them unchanged.
        mAge = (short) in.readInt();
        // Gender is decoded by ordinal, so reordering its constants changes how earlier parcels
        // read.
        mGender = Gender.values()[in.readInt()];
        mHeightInMeter = in.readFloat();
        mWeightInKg = in.readFloat();
    }

    public UserProfile(short age, Gender gender, float heightInMeter, float weightInKg) {
        mAge = age;
        mGender = gender;
        mHeightInMeter = heightInMeter;
        mWeightInKg = weightInKg;
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAge);
        dest.writeInt(mGender.ordinal());
        dest.writeFloat(mHeightInMeter);
        dest.writeFloat(mWeightInKg);
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile rhs = (UserProfile) obj;
        boolean equal = (mAge == rhs.mAge);

        if(equal) {
            equal = (mGender == rhs.mGender);
        }
        if(equal) {
            // Floats are compared with ==, so a height computed slightly differently, such as 1.8
            // versus 1.7999999, counts as unequal.
            equal = (mHeightInMeter == rhs.mHeightInMeter);
        }
        if(equal) {
            equal = (mWeightInKg == rhs.mWeightInKg);
        }
        return equal;
    }

    public short getAge() {
        return mAge;
    }

    public Gender getGender() {
        return mGender;
    }

    public float getHeightInMeter() {
        return mHeightInMeter;
    }

    public float getWeightInKg() {
        return mWeightInKg;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mAge;
        result = 31 * result + mGender.hashCode();
        // floatToIntBits turns each float into its IEEE 754 bit pattern as an int, so the hash
        // depends on the exact stored value.
        result = 31 * result + Float.floatToIntBits(mHeightInMeter);
        result = 31 * result + Float.floatToIntBits(mWeightInKg);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("UserProfile").append('{');
        builder.append("mAge=").append(mAge);
        builder.append(',');
        builder.append("mGender=").append(mGender);
        builder.append(',');
        builder.append("mHeightInMeter=").append(mHeightInMeter);
        builder.append(',');
        builder.append("mWeightInKg=").append(mWeightInKg);
        builder.append('}');
        return builder.toString();
    }
}
