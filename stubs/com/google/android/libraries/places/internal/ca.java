/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;

import java.util.List;

public final class ca extends AddressComponents {
    private final List<AddressComponent> list;

    public ca(List<AddressComponent> list) {
        if (list == null) {
            throw new NullPointerException("Null asList");
        }
        this.list = list;
    }

    @Override
    public List<AddressComponent> asList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        throw new UnsupportedOperationException("not parcelled in this stand-in");
    }
}
