/*
 * Holds a weather location (address, coordinates and two flags) and can pass it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. The two flags travel as
 * the strings "true" and "false" rather than as booleans. Missing values read from a parcel fall
 * back to an empty address, coordinates (0, 0) and false flags.
 */
package com.portfolio.platform.data.model.diana.weather;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.LatLng;

public final class WeatherLocationWrapper implements Parcelable
{
    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel,
     * so it must keep that name and stay non-null.
     */
    public static final CREATOR CREATOR;
    private String address;
    private boolean isEnableLocation;
    private boolean isUseCurrentLocation;
    private LatLng latlng;
    
    static {
        CREATOR = new CREATOR(null);
    }
    
    /**
     * Reads must follow writeToParcel's order (address, coordinates, enable flag, current-location
     * flag). Any other order would read each value into the wrong field.
     */
    public WeatherLocationWrapper(final Parcel parcel) {
        Intrinsics.checkNotNullParameter((Object)parcel, "in");
        String string;
        if ((string = parcel.readString()) == null) {
            string = "";
        }
        this.address = string;
        LatLng latlng;
        // A null coordinate becomes (0.0, 0.0), so getLatlng never returns null after unparceling.
        if ((latlng = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader())) == null) {
            latlng = new LatLng(0.0, 0.0);
        }
        this.latlng = latlng;
        // Boolean.valueOf gives true only for "true" in any letter case. A null or any other
        // string gives false, so a missing flag comes back as false.
        final Boolean value = Boolean.valueOf(parcel.readString());
        Intrinsics.checkNotNullExpressionValue((Object)value, "java.lang.Boolean.valueOf(`in`.readString())");
        this.isEnableLocation = value;
        final Boolean value2 = Boolean.valueOf(parcel.readString());
        Intrinsics.checkNotNullExpressionValue((Object)value2, "java.lang.Boolean.valueOf(`in`.readString())");
        this.isUseCurrentLocation = value2;
    }
    
    /**
     * This shorter constructor sets the location as enabled and as not following the current
     * location. For example, ("Paris", p) gives isEnableLocation true and isUseCurrentLocation
     * false.
     */
    public WeatherLocationWrapper(final String address, final LatLng latlng) {
        Intrinsics.checkNotNullParameter((Object)address, "address");
        Intrinsics.checkNotNullParameter((Object)latlng, "latlng");
        this.address = address;
        this.latlng = latlng;
        this.isUseCurrentLocation = false;
        this.isEnableLocation = true;
    }
    
    public WeatherLocationWrapper(final String address, final LatLng latlng, final boolean isEnableLocation, final boolean isUseCurrentLocation) {
        Intrinsics.checkNotNullParameter((Object)address, "address");
        Intrinsics.checkNotNullParameter((Object)latlng, "latlng");
        this.address = address;
        this.latlng = latlng;
        this.isUseCurrentLocation = isUseCurrentLocation;
        this.isEnableLocation = isEnableLocation;
    }
    
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
    public final String getAddress() {
        return this.address;
    }
    
    public final LatLng getLatlng() {
        return this.latlng;
    }
    
    public final boolean isEnableLocation() {
        return this.isEnableLocation;
    }
    
    public final boolean isUseCurrentLocation() {
        return this.isUseCurrentLocation;
    }
    
    public final void setAddress(final String address) {
        // Address and coordinates reject null through these checks, which keeps the non-null state
        // the constructors set up.
        Intrinsics.checkNotNullParameter((Object)address, "<set-?>");
        this.address = address;
    }
    
    public final void setEnableLocation(final boolean isEnableLocation) {
        this.isEnableLocation = isEnableLocation;
    }
    
    public final void setLatlng(final LatLng latlng) {
        Intrinsics.checkNotNullParameter((Object)latlng, "<set-?>");
        this.latlng = latlng;
    }
    
    public final void setUseCurrentLocation(final boolean isUseCurrentLocation) {
        this.isUseCurrentLocation = isUseCurrentLocation;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter((Object)parcel, "parcel");
        parcel.writeString(this.address);
        // The flags below are written as strings by String.valueOf, so true is sent as "true". The
        // reading constructor turns them back with Boolean.valueOf.
        parcel.writeParcelable((Parcelable)this.latlng, n);
        parcel.writeString(String.valueOf(this.isEnableLocation));
        parcel.writeString(String.valueOf(this.isUseCurrentLocation));
    }
    
    public static final class CREATOR implements Parcelable.Creator<WeatherLocationWrapper>
    {
        private CREATOR() {
        }

        public CREATOR(final DefaultConstructorMarker marker) {
            this();
        }
        
        @Override
        public WeatherLocationWrapper createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter((Object)parcel, "parcel");
            return new WeatherLocationWrapper(parcel);
        }
        
        @Override
        public WeatherLocationWrapper[] newArray(final int n) {
            // Returns an array of length n with every slot null, as Parcelable.Creator requires.
            return new WeatherLocationWrapper[n];
        }
    }
}
