/* Stand-in for Google Places (not served by any registry): only the members the app and the Places pieces of the first commit call */
package com.google.android.libraries.places.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Immutable copies of lists. */
public final class ha {
    private ha() {
    }

    public static <E> List<E> a(List<E> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
