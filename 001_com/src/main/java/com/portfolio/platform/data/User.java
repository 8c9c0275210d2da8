/*
 * Holds a user profile as Gson deserializes it from the server's JSON, whose keys the
 * SerializedName annotations give, with nested UnitGroup and CommuteAddress objects for units and
 * addresses. toMFUser copies it into an MFUser, either the one passed in or a new one. Along the
 * way it turns nullable numbers and flags into defaults and unit strings into Unit values through
 * unitOf. A field left null in the JSON either falls back to a default, is skipped, or is copied
 * as null, depending on the field.
 */
package com.portfolio.platform.data;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.enums.Unit;

import java.util.List;

public final class User {
    @SerializedName("activeDeviceId")
    private final String mActiveDeviceId;
    @SerializedName("addresses")
    private final CommuteAddress mAddress;
    @SerializedName("authType")
    private final String mAuthType;
    @SerializedName("birthday")
    private final String mBirthday;
    @SerializedName("brand")
    private final String mBrand;
    @SerializedName("createdAt")
    private final String mCreatedAt;
    @SerializedName("diagnosticEnabled")
    private final Boolean mDiagnosticEnabled;
    @SerializedName("email")
    private final String mEmail;
    @SerializedName("emailOptIn")
    private final Boolean mEmailOptIn;
    @SerializedName("emailProgress")
    private final Boolean mEmailProgress;
    @SerializedName("externalId")
    private final String mExternalId;
    @SerializedName("firstName")
    private final String mFirstName;
    @SerializedName("gender")
    private final String mGender;
    @SerializedName("heightInCentimeters")
    private final Double mHeightInCentimeters;
    @SerializedName("integrations")
    private final String[] mIntegrations;
    @SerializedName("isOnboardingComplete")
    private final Boolean mIsOnboardingComplete;
    @SerializedName("lastName")
    private final String mLastName;
    @SerializedName("profilePicture")
    private final String mProfilePicture;
    @SerializedName("registerDate")
    private final String mRegisterDate;
    @SerializedName("registrationComplete")
    private final Boolean mRegistrationComplete;
    @SerializedName("unitGroup")
    private final UnitGroup mUnitGroup;
    @SerializedName("updatedAt")
    private final String mUpdatedAt;
    @SerializedName("useDefaultGoals")
    private final Boolean mUseDefaultGoals;
    /**
     * The JSON key useDefaultBiometric lands in mUserDefaultBiometric, which toMFUser passes to
     * setUseDefaultBiometric.
     */
    @SerializedName("useDefaultBiometric")
    private final Boolean mUserDefaultBiometric;
    @SerializedName("username")
    private final String mUsername;
    @SerializedName("weightInGrams")
    private final Double mWeightInGrams;

    /**
     * Deserialized from the addresses key; toMFUser copies home and work together, and only when
     * this object is present.
     */
    public static final class CommuteAddress {
        @SerializedName("home")
        private final String home;
        @SerializedName("work")
        private final String work;

        public CommuteAddress(String home, String work) {
            Intrinsics.checkNotNullParameter(home, "home");
            Intrinsics.checkNotNullParameter(work, "work");
            this.home = home;
            this.work = work;
        }

        public final String getHome$blesdk_productionRelease() {
            return this.home;
        }

        public final String getWork$blesdk_productionRelease() {
            return this.work;
        }
    }

    /**
     * Each string names a unit and is resolved by unitOf, ignoring case; an unknown or null one
     * becomes Unit.METRIC.
     */
    public static final class UnitGroup {
        @SerializedName("distance")
        private final String distance;
        @SerializedName("height")
        private final String height;
        @SerializedName("temperature")
        private final String temperature;
        @SerializedName("weight")
        private final String weight;

        /**
         * Arguments come in the order distance, weight, height, temperature, which differs from
         * the field order, so positional callers must follow this signature.
         */
        public UnitGroup(String distance, String weight, String height, String temperature) {
            Intrinsics.checkNotNullParameter(distance, "distance");
            Intrinsics.checkNotNullParameter(weight, "weight");
            Intrinsics.checkNotNullParameter(height, "height");
            Intrinsics.checkNotNullParameter(temperature, "temperature");
            this.distance = distance;
            this.weight = weight;
            this.height = height;
            this.temperature = temperature;
        }

        public final String getDistance$blesdk_productionRelease() {
            return this.distance;
        }

        public final String getHeight$blesdk_productionRelease() {
            return this.height;
        }

        public final String getTemperature$blesdk_productionRelease() {
            return this.temperature;
        }

        public final String getWeight$blesdk_productionRelease() {
            return this.weight;
        }
    }

    /**
     * Only createdAt, updatedAt, authType, firstName, lastName and birthday are null-checked;
     * every other argument may be null, and toMFUser tolerates null in each of those it reads.
     */
    public User(String mCreatedAt, String mUpdatedAt, String mUsername, String mAuthType, String mExternalId, UnitGroup mUnitGroup, CommuteAddress mAddress, Boolean mEmailProgress, Boolean mEmailOptIn, String mActiveDeviceId, String[] mIntegrations, String mFirstName, String mLastName, String mEmail, Double mWeightInGrams, Double mHeightInCentimeters, String mBirthday, String mGender, String mProfilePicture, String mBrand, Boolean mDiagnosticEnabled, Boolean mRegistrationComplete, Boolean mIsOnboardingComplete, String mRegisterDate, Boolean mUserDefaultBiometric, Boolean mUseDefaultGoals) {
        Intrinsics.checkNotNullParameter(mCreatedAt, "mCreatedAt");
        Intrinsics.checkNotNullParameter(mUpdatedAt, "mUpdatedAt");
        Intrinsics.checkNotNullParameter(mAuthType, "mAuthType");
        Intrinsics.checkNotNullParameter(mFirstName, "mFirstName");
        Intrinsics.checkNotNullParameter(mLastName, "mLastName");
        Intrinsics.checkNotNullParameter(mBirthday, "mBirthday");
        this.mCreatedAt = mCreatedAt;
        this.mUpdatedAt = mUpdatedAt;
        this.mUsername = mUsername;
        this.mAuthType = mAuthType;
        this.mExternalId = mExternalId;
        this.mUnitGroup = mUnitGroup;
        this.mAddress = mAddress;
        this.mEmailProgress = mEmailProgress;
        this.mEmailOptIn = mEmailOptIn;
        this.mActiveDeviceId = mActiveDeviceId;
        this.mIntegrations = mIntegrations;
        this.mFirstName = mFirstName;
        this.mLastName = mLastName;
        this.mEmail = mEmail;
        this.mWeightInGrams = mWeightInGrams;
        this.mHeightInCentimeters = mHeightInCentimeters;
        this.mBirthday = mBirthday;
        this.mGender = mGender;
        this.mProfilePicture = mProfilePicture;
        this.mBrand = mBrand;
        this.mDiagnosticEnabled = mDiagnosticEnabled;
        this.mRegistrationComplete = mRegistrationComplete;
        this.mIsOnboardingComplete = mIsOnboardingComplete;
        this.mRegisterDate = mRegisterDate;
        this.mUserDefaultBiometric = mUserDefaultBiometric;
        this.mUseDefaultGoals = mUseDefaultGoals;
    }

    /**
     * Mutates and returns old when it is non-null, otherwise a fresh MFUser. Most setters run
     * unconditionally and overwrite what old held. The four units and home/work are set only when
     * mUnitGroup or mAddress is present, so a reused old keeps its previous values for those when
     * the JSON omitted them.
     */
    public final MFUser toMFUser(MFUser old) {
        int weightInGrams;
        int heightInCentimeters;
        MFUser user = old;
        if (user == null) {
            user = new MFUser();
        }
        user.setCreatedAt(this.mCreatedAt);
        user.setUpdatedAt(this.mUpdatedAt);
        user.setEmail(this.mEmail);
        user.setAuthType(this.mAuthType);
        user.setUsername(this.mUsername);
        user.setActiveDeviceId(this.mActiveDeviceId);
        user.setFirstName(this.mFirstName);
        user.setLastName(this.mLastName);
        // The cast truncates toward zero, so 70500.9 grams becomes 70500; a null weight becomes 0,
        // and a value beyond int range clamps to Integer.MAX_VALUE or MIN_VALUE.
        Double weight = this.mWeightInGrams;
        List<String> integrations = null;
        if (weight != null) {
            weightInGrams = (int) weight.doubleValue();
        } else {
            weightInGrams = 0;
        }
        user.setWeightInGrams(weightInGrams);
        // Same conversion as weight: 175.6 cm becomes 175, null becomes 0.
        Double height = this.mHeightInCentimeters;
        if (height != null) {
            heightInCentimeters = (int) height.doubleValue();
        } else {
            heightInCentimeters = 0;
        }
        user.setHeightInCentimeters(heightInCentimeters);
        // Default for the registration flag, which is read only near the end of the method; a null
        // mRegistrationComplete leaves it false.
        boolean registrationComplete = false;
        // Default goals and biometrics are used unless the server says otherwise
        boolean useDefaultBiometric = true;
        Boolean defaultBiometric = this.mUserDefaultBiometric;
        if (defaultBiometric != null) {
            useDefaultBiometric = defaultBiometric.booleanValue();
        }
        user.setUseDefaultBiometric(useDefaultBiometric);
        boolean useDefaultGoals = true;
        Boolean defaultGoals = this.mUseDefaultGoals;
        if (defaultGoals != null) {
            useDefaultGoals = defaultGoals.booleanValue();
        }
        user.setUseDefaultGoals(useDefaultGoals);
        // Height is read through the local and the other three through the field; both refer to
        // the same non-null object here. Each unit string goes through unitOf, so a missing or
        // unrecognized one is stored as METRIC rather than null.
        UnitGroup unitGroup = this.mUnitGroup;
        if (unitGroup != null) {
            user.setHeightUnit(unitOf(unitGroup.getHeight$blesdk_productionRelease()));
            user.setWeightUnit(unitOf(this.mUnitGroup.getWeight$blesdk_productionRelease()));
            user.setDistanceUnit(unitOf(this.mUnitGroup.getDistance$blesdk_productionRelease()));
            user.setTemperatureUnit(unitOf(this.mUnitGroup.getTemperature$blesdk_productionRelease()));
        }
        // Home and work are copied as a pair; if the addresses key was absent, a reused old keeps
        // its previous home and work.
        CommuteAddress commuteAddress = this.mAddress;
        if (commuteAddress != null) {
            user.setHome(commuteAddress.getHome$blesdk_productionRelease());
            user.setWork(commuteAddress.getWork$blesdk_productionRelease());
        }
        // Unlike the default-goal flags above, email opt-in defaults to false when the server sent
        // none; the diagnostic, onboarding and registration flags below follow the same false
        // default.
        boolean emailOptIn = false;
        Boolean optIn = this.mEmailOptIn;
        if (optIn != null) {
            emailOptIn = optIn.booleanValue();
        }
        user.setEmailOptIn(emailOptIn);
        // These strings are copied as they are, so a null in the JSON overwrites any value old
        // held with null.
        user.setRegisterDate(this.mRegisterDate);
        user.setBirthday(this.mBirthday);
        user.setGender(this.mGender);
        user.setProfilePicture(this.mProfilePicture);
        user.setBrand(this.mBrand);
        boolean diagnosticEnabled = false;
        Boolean diagnostic = this.mDiagnosticEnabled;
        if (diagnostic != null) {
            diagnosticEnabled = diagnostic.booleanValue();
        }
        user.setDiagnosticEnabled(diagnosticEnabled);
        boolean onboardingComplete = false;
        Boolean onboarding = this.mIsOnboardingComplete;
        if (onboarding != null) {
            onboardingComplete = onboarding.booleanValue();
        }
        user.setOnboardingComplete(onboardingComplete);
        Boolean registration = this.mRegistrationComplete;
        if (registration != null) {
            registrationComplete = registration.booleanValue();
        }
        user.setRegistrationComplete(registrationComplete);
        // Converted with ArraysKt.toList only when the array is present.
        String[] integrationArray = this.mIntegrations;
        if (integrationArray != null) {
            integrations = ArraysKt.toList(integrationArray);
        }
        // Always called, so a missing integrations array sets null on a reused old instead of
        // keeping its list.
        user.setIntegrations(integrations);
        return user;
    }

    /**
     * The unit whose value the server sent; metric when it sent none or an unknown one.
     */
    private static Unit unitOf(String value) {
        // Walks Unit.values() in declaration order and returns the first whose getValue equals the
        // argument ignoring case; a null argument never matches, since equalsIgnoreCase(null) is
        // false.
        for (Unit unit : Unit.values()) {
            if (unit.getValue().equalsIgnoreCase(value)) {
                return unit;
            }
        }
        return Unit.METRIC;
    }
}
