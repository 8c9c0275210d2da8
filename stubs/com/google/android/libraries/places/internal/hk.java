/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

/** A closed range of comparable values. */
public final class hk<C extends Comparable<C>> {
    private final C low;
    private final C high;

    private hk(C low, C high) {
        this.low = low;
        this.high = high;
    }

    public static <C extends Comparable<C>> hk<C> a(C low, C high) {
        return new hk<>(low, high);
    }

    public boolean b(C value) {
        return low.compareTo(value) <= 0 && value.compareTo(high) <= 0;
    }
}
