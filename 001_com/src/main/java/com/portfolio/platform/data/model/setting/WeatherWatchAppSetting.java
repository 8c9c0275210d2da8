/*
 * Holds the list of weather locations for a watch app, and can be saved by Gson under "locations"
 * or passed between Android components as a Parcelable. The no-argument constructor seeds the list
 * with one current-location entry. The Parcel constructor instead takes whatever list readList
 * restores. writeToParcel and that constructor must stay in step, since each handles exactly one
 * list through writeList and readList. CREATOR is the hook Android uses to rebuild instances.
 */
package com.portfolio.platform.data.model.setting;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.google.gson.annotations.SerializedName;
import com.google.android.gms.maps.model.LatLng;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper;

import java.util.ArrayList;
import java.util.List;

public final class WeatherWatchAppSetting implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    @SerializedName("locations")
    private List<WeatherLocationWrapper> locations;

    public WeatherWatchAppSetting() {
        locations = (List) new ArrayList();
        locations.clear();
        // The default entry is labelled with the localized current-location string, sits at
        // coordinate 0,0 and has both boolean flags set to true. Building it calls
        // PortfolioApp.Companion.getInstance() to resolve that string.
        WeatherLocationWrapper weatherLocationWrapper = new WeatherLocationWrapper(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), R.string.Location_Text__CurrentLocation), new LatLng(0.0d, 0.0d), true, true);
        locations.add(weatherLocationWrapper);
    }

    public WeatherWatchAppSetting(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        locations = (List) new ArrayList();
        List arrayList = (List) new ArrayList();
        // Elements are rebuilt with WeatherLocationWrapper's class loader. The list read here
        // becomes the field, so the default entry is not added on this path.
        parcel.readList(arrayList, WeatherLocationWrapper.class.getClassLoader());
        locations = arrayList;
    }

    public final List<WeatherLocationWrapper> getLocations() {
        // Returns the stored list itself, so callers who change it also change this setting.
        return locations;
    }

    public final void setLocations(List<WeatherLocationWrapper> locations) {
        Intrinsics.checkNotNullParameter(locations, "<set-?>");
        this.locations = locations;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes only the list, which is the one value the Parcel constructor reads back.
        parcel.writeList(locations);
    }

    public int describeContents() {
        return 0;
    }

    public static final class CREATOR implements Parcelable.Creator<WeatherWatchAppSetting> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @Override
        public WeatherWatchAppSetting createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new WeatherWatchAppSetting(parcel);
        }

        @Override
        public WeatherWatchAppSetting[] newArray(int size) {
            return new WeatherWatchAppSetting[size];
        }
    }
}
