/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.OpeningHours;
import com.google.android.libraries.places.api.model.Period;

import java.util.List;

public final class bl extends OpeningHours.Builder {
    private List<Period> periods;
    private List<String> weekdayText;

    @Override
    public OpeningHours.Builder setPeriods(List<Period> periods) {
        this.periods = periods;
        return this;
    }

    @Override
    public OpeningHours.Builder setWeekdayText(List<String> weekdayText) {
        this.weekdayText = weekdayText;
        return this;
    }

    @Override
    public OpeningHours a() {
        final List<Period> p = periods;
        final List<String> t = weekdayText;
        return new OpeningHours() {
            @Override
            public List<Period> getPeriods() {
                return p;
            }

            @Override
            public List<String> getWeekdayText() {
                return t;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            // Unlike the Places SDK's OpeningHours, which can be written to a parcel, this stub
            // throws, so it cannot go into a Bundle or Intent.
            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                throw new UnsupportedOperationException("not parcelled in this stand-in");
            }
        };
    }
}
