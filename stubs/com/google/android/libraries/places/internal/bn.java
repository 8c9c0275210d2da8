/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.Period;
import com.google.android.libraries.places.api.model.TimeOfWeek;

public final class bn extends Period.Builder {
    private TimeOfWeek open;
    private TimeOfWeek close;

    @Override
    public Period.Builder setOpen(TimeOfWeek open) {
        this.open = open;
        return this;
    }

    @Override
    public Period.Builder setClose(TimeOfWeek close) {
        this.close = close;
        return this;
    }

    @Override
    public Period build() {
        final TimeOfWeek o = open;
        final TimeOfWeek c = close;
        return new Period() {
            @Override
            public TimeOfWeek getOpen() {
                return o;
            }

            @Override
            public TimeOfWeek getClose() {
                return c;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            // Unlike the Places SDK's Period, which parcels its open and close times, this stub
            // throws instead of writing.
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                throw new UnsupportedOperationException("not parcelled in this stand-in");
            }
        };
    }
}
