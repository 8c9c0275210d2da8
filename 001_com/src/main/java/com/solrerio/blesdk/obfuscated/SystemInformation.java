/*
 * Value object that describes the host for log entries: OS name and version, phone model, user id,
 * time-zone offset and SDK version. equals, hashCode and toString cover all six fields, so two
 * instances are equal exactly when every field matches. setUserId is the only mutator. The mask
 * constructor supplies android as the OS name when bit 32 is set, which is how LogContextManager
 * builds its snapshot.
 */
package com.solrerio.blesdk.obfuscated;

public final class SystemInformation {
    @org.jetbrains.annotations.NotNull
    private java.lang.String osName;
    @org.jetbrains.annotations.NotNull
    private java.lang.String osVersion;
    @org.jetbrains.annotations.NotNull
    private java.lang.String phoneModel;
    @org.jetbrains.annotations.NotNull
    private java.lang.String sdkVersion;
    /**
     * LogContextManager fills this from SdkContext.getTimeZoneOffsetMinutes, so it holds minutes
     * there.
     */
    private int timezoneOffset;
    @org.jetbrains.annotations.NotNull
    private java.lang.String userId;

    /**
     * Every string argument is null-checked, so all fields start non-null. osName has no default
     * here; the default exists only in the mask constructor.
     */
    public SystemInformation(@org.jetbrains.annotations.NotNull java.lang.String osVersion, @org.jetbrains.annotations.NotNull java.lang.String phoneModel, @org.jetbrains.annotations.NotNull java.lang.String userId, int timezoneOffset, @org.jetbrains.annotations.NotNull java.lang.String sdkVersion, @org.jetbrains.annotations.NotNull java.lang.String osName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(osVersion, "osVersion");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(phoneModel, "phoneModel");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(osName, "osName");
        this.osVersion = osVersion;
        this.phoneModel = phoneModel;
        this.userId = userId;
        this.timezoneOffset = timezoneOffset;
        this.sdkVersion = sdkVersion;
        this.osName = osName;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getOsName() {
        return this.osName;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getOsVersion() {
        return this.osVersion;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getPhoneModel() {
        return this.phoneModel;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getSdkVersion() {
        return this.sdkVersion;
    }

    public final int getTimezoneOffset() {
        return this.timezoneOffset;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String getUserId() {
        return this.userId;
    }

    /**
     * Changing the user id changes both hashCode and equals, so an instance must not be mutated
     * while it is a key in a hash-based collection.
     */
    public final void setUserId(@org.jetbrains.annotations.NotNull java.lang.String userId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Combines the fields in the order osVersion, phoneModel, userId, timezoneOffset,
        // sdkVersion, osName as h = h*31 + next. Int overflow wraps, which hashing tolerates.
        int result2 = ((((((((this.osVersion.hashCode() * 31) + this.phoneModel.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.timezoneOffset) * 31) + this.sdkVersion.hashCode()) * 31;
        java.lang.String name = this.osName;
        if (name != null) {
            result = name.hashCode();
        }
        return result2 + result;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "SystemInformation(osVersion=" + this.osVersion + ", phoneModel=" + this.phoneModel + ", userId=" + this.userId + ", timezoneOffset=" + this.timezoneOffset + ", sdkVersion=" + this.sdkVersion + ", osName=" + this.osName + ")";
    }

    public SystemInformation(java.lang.String osVersion, java.lang.String phoneModel, java.lang.String userId, int timezoneOffset, java.lang.String sdkVersion, java.lang.String osName, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 32 marks osName as omitted; any other mask keeps the given osName. Example:
        // LogContextManager passes 32 with a null osName, which becomes android.
        this(osVersion, phoneModel, userId, timezoneOffset, sdkVersion, (mask & 32) != 0 ? "android" : osName);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.solrerio.blesdk.obfuscated.SystemInformation)) {
            return false;
        }
        com.solrerio.blesdk.obfuscated.SystemInformation systemInformation = (com.solrerio.blesdk.obfuscated.SystemInformation) other;
        // Compares the same six fields that hashCode uses, which keeps the two consistent.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.osVersion, systemInformation.osVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.phoneModel, systemInformation.phoneModel) || !kotlin.jvm.internal.Intrinsics.areEqual(this.userId, systemInformation.userId) || this.timezoneOffset != systemInformation.timezoneOffset || !kotlin.jvm.internal.Intrinsics.areEqual(this.sdkVersion, systemInformation.sdkVersion) || !kotlin.jvm.internal.Intrinsics.areEqual(this.osName, systemInformation.osName)) {
            return false;
        }
        return true;
    }
}
