/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import android.os.ParcelUuid;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class cg extends AutocompleteSessionToken {
    private final ParcelUuid uuid;

    public cg(ParcelUuid uuid) {
        this.uuid = uuid;
    }

    @Override
    public ParcelUuid a() {
        return uuid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof cg && ((cg) other).uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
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
