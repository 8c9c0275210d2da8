/*
 * Carries a user's age, gender, height, weight and wrist position between Android components as a
 * Parcel and converts them into the SDK's BiometricProfile. Gender and wearing position are enums
 * whose int codes are what actually cross the Parcel, and fromValue turns a code that was read
 * back into an enum. toSDKBiometricProfile clamps height and weight into range, writes the clamped
 * values back into this object, then turns metres into whole centimetres and kilograms into whole
 * kilograms.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Objects;

public class UserBiometricData implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * Logging tag, set to the fully qualified class name in both constructors.
     */
    private final String TAG;
    private final int age;
    private final BiometricGender gender;
    /**
     * Height and weight are the only mutable fields, because their setters and the clamping in
     * toSDKBiometricProfile may overwrite them.
     */
    private float heightInMeter;
    private final BiometricWearingPosition wearingPosition;
    private float weightInKilogram;

    /**
     * Each constant carries the int code written to the Parcel; codes must stay unique because
     * fromValue returns the first match.
     */
    public enum BiometricGender {
        UNSPECIFIED(0),
        MALE(1),
        FEMALE(2);

        public static final Companion Companion = new Companion();
        private final int value;

        public static final class Companion {
            private Companion() {
            }

            // Unknown values fall back to UNSPECIFIED.
            public final BiometricGender fromValue(int value) {
                // Linear scan over values(): code 2 stops at FEMALE, while code 7 runs off the
                // end, leaves null, and so falls back to UNSPECIFIED below.
                BiometricGender biometricGender;
                BiometricGender[] values = BiometricGender.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        biometricGender = null;
                        break;
                    }
                    biometricGender = values[index];
                    if (biometricGender.getValue() == value) {
                        break;
                    }
                    index++;
                }
                return biometricGender != null ? biometricGender : BiometricGender.UNSPECIFIED;
            }
        }

        BiometricGender(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public final BiometricProfile.Gender toSDKBiometricProfileData() {
            // MALE and FEMALE map to their SDK counterparts; UNSPECIFIED reaches default and
            // becomes the SDK's UNSPECIFIED.
            switch (this) {
                case MALE:
                    return BiometricProfile.Gender.MALE;
                case FEMALE:
                    return BiometricProfile.Gender.FEMALE;
                default:
                    return BiometricProfile.Gender.UNSPECIFIED;
            }
        }
    }

    /**
     * UNSPECIFIED (0) and UNSPECIFIED_WRIST (3) are separate codes and map to separate SDK values.
     */
    public enum BiometricWearingPosition {
        UNSPECIFIED(0),
        LEFT_WRIST(1),
        RIGHT_WRIST(2),
        UNSPECIFIED_WRIST(3);

        public static final Companion Companion = new Companion();
        private final int value;

        public static final class Companion {
            private Companion() {
            }

            // Unknown values fall back to UNSPECIFIED.
            public final BiometricWearingPosition fromValue(int value) {
                // Same scan as the gender lookup: code 1 returns LEFT_WRIST, and code 9 matches
                // nothing and returns UNSPECIFIED.
                BiometricWearingPosition biometricWearingPosition;
                BiometricWearingPosition[] values = BiometricWearingPosition.values();
                int length = values.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        biometricWearingPosition = null;
                        break;
                    }
                    biometricWearingPosition = values[index];
                    if (biometricWearingPosition.getValue() == value) {
                        break;
                    }
                    index++;
                }
                return biometricWearingPosition != null ? biometricWearingPosition : BiometricWearingPosition.UNSPECIFIED;
            }
        }

        BiometricWearingPosition(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public final BiometricProfile.WearingPosition toSDKBiometricProfileData() {
            switch (this) {
                case LEFT_WRIST:
                    return BiometricProfile.WearingPosition.LEFT_WRIST;
                case RIGHT_WRIST:
                    return BiometricProfile.WearingPosition.RIGHT_WRIST;
                case UNSPECIFIED_WRIST:
                    return BiometricProfile.WearingPosition.UNSPECIFIED_WRIST;
                default:
                    return BiometricProfile.WearingPosition.UNSPECIFIED;
            }
        }
    }

    public static final class CREATOR implements Parcelable.Creator<UserBiometricData> {
        private CREATOR() {
        }

        @Override
        public UserBiometricData createFromParcel(Parcel parcel) {
            return new UserBiometricData(parcel);
        }

        @Override
        public UserBiometricData[] newArray(int size) {
            return new UserBiometricData[size];
        }

        /**
         * Returns true when both are null, false when exactly one is null, and otherwise the
         * result of equals.
         */
        public final boolean isSame(UserBiometricData data, UserBiometricData otherData) {
            if (data == null && otherData != null) {
                return false;
            }
            if (data == null || otherData != null) {
                return Objects.equals(data, otherData);
            }
            return false;
        }
    }

    /**
     * gender and wearingPosition are dereferenced without checks by writeToParcel and
     * toSDKBiometricProfile, so passing null here leads to a NullPointerException later.
     */
    public UserBiometricData(int age, BiometricGender gender, float heightInMeter, float weightInKilogram, BiometricWearingPosition wearingPosition) {
        String name = UserBiometricData.class.getName();
        this.TAG = name;
        this.age = age;
        this.gender = gender;
        this.heightInMeter = heightInMeter;
        this.weightInKilogram = weightInKilogram;
        this.wearingPosition = wearingPosition;
    }

    public final int getAge() {
        return this.age;
    }

    public final BiometricGender getGender() {
        return this.gender;
    }

    public final float getHeightInMeter() {
        return this.heightInMeter;
    }

    public final BiometricWearingPosition getWearingPosition() {
        return this.wearingPosition;
    }

    public final float getWeightInKilogram() {
        return this.weightInKilogram;
    }

    public final void setHeightInMeter(float heightInMeter) {
        this.heightInMeter = heightInMeter;
    }

    public final void setWeightInKilogram(float weightInKilogram) {
        this.weightInKilogram = weightInKilogram;
    }

    // Clamps height to [1.0, 2.5] m and weight to [35, 250] kg before building the SDK profile.
    public final BiometricProfile toSDKBiometricProfile() {
        // The clamped values are stored back into the fields, so the object itself changes, and
        // later equals or writeToParcel calls see the adjusted numbers.
        float height = this.heightInMeter;
        if (height < 1.0f) {
            FLogger.INSTANCE.getLocal().d(this.TAG, "UserBiometric Height is out of range, reset Height from " + this.heightInMeter + " to 1.0");
            this.heightInMeter = 1.0f;
        } else if (height > 2.5f) {
            FLogger.INSTANCE.getLocal().d(this.TAG, "UserBiometric Height is out of range, reset Height from " + this.heightInMeter + " to 2.5");
            this.heightInMeter = 2.5f;
        }
        float weight = this.weightInKilogram;
        if (weight < 35.0f) {
            FLogger.INSTANCE.getLocal().d(this.TAG, "UserBiometric Weight is out of range, reset Weight from " + this.weightInKilogram + " to 35.0");
            this.weightInKilogram = 35.0f;
        } else if (weight > 250.0f) {
            FLogger.INSTANCE.getLocal().d(this.TAG, "UserBiometric Weight is out of range, reset Weight from " + this.weightInKilogram + " to 250.0");
            this.weightInKilogram = 250.0f;
        }
        // Height 1.75 m becomes 175 cm; both conversions truncate, so a weight of 72.9 kg is sent
        // as 72. Age is narrowed to a byte, so values above 127 wrap to negative numbers.
        return new BiometricProfile((byte) this.age, this.gender.toSDKBiometricProfileData(), (short) ((int) (this.heightInMeter * 100.0f)), (short) ((int) this.weightInKilogram), this.wearingPosition.toSDKBiometricProfileData());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserBiometricData) {
            UserBiometricData userBiometricData = (UserBiometricData) obj;
            // Floats are compared with ==, so heights must match exactly: 1.75 and 1.7500001 count
            // as different.
            if (this.age == userBiometricData.age && this.gender == userBiometricData.gender && this.heightInMeter == userBiometricData.heightInMeter && this.weightInKilogram == userBiometricData.weightInKilogram && this.wearingPosition == userBiometricData.wearingPosition) {
                return true;
            }
        }
        return false;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is age, gender code, height, weight, position code; the Parcel constructor
        // reads in exactly this order.
        parcel.writeInt(this.age);
        parcel.writeInt(this.gender.getValue());
        parcel.writeFloat(this.heightInMeter);
        parcel.writeFloat(this.weightInKilogram);
        parcel.writeInt(this.wearingPosition.getValue());
    }

    protected UserBiometricData(Parcel parcel) {
        String name = UserBiometricData.class.getName();
        this.TAG = name;
        this.age = parcel.readInt();
        // A code that matches no constant becomes UNSPECIFIED instead of failing.
        this.gender = BiometricGender.Companion.fromValue(parcel.readInt());
        this.heightInMeter = parcel.readFloat();
        this.weightInKilogram = parcel.readFloat();
        this.wearingPosition = BiometricWearingPosition.Companion.fromValue(parcel.readInt());
    }
}
