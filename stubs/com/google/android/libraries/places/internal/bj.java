/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.LocalTime;

public final class bj extends LocalTime.a {
    private int hours;
    private int minutes;

    @Override
    public LocalTime.a a(int hours) {
        this.hours = hours;
        return this;
    }

    @Override
    public LocalTime.a b(int minutes) {
        this.minutes = minutes;
        return this;
    }

    @Override
    public LocalTime a() {
        final int h = hours;
        final int m = minutes;
        return new LocalTime() {
            @Override
            public int getHours() {
                return h;
            }

            @Override
            public int getMinutes() {
                return m;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                throw new UnsupportedOperationException("not parcelled in this stand-in");
            }
        };
    }
}
