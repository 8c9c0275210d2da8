/*
 * Ties each gender constant to a one-letter code that both toString and getValue return, and
 * parses codes back through the Companion factory, which never returns null: blank or unknown
 * codes become OTHER.
 */
package com.portfolio.platform.enums;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The gender of a User
 */

public enum
Gender {
    FEMALE("F"),
    MALE("M"),
    OTHER("O");

    public final static GenderFactory Companion = new GenderFactory(null);

    private final String val;

    Gender(String val) {
        this.val = val;
    }

    public final String getValue() {
        return val;
    }

    /**
     * @return the single-letter code of the gender
     */
    @Override
    public String toString() {
        return val;
    }

    public static final class GenderFactory {
        private GenderFactory() {}

        /**
         * The marker argument is ignored; Companion passes null to reach the private constructor.
         */
        public GenderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Gender fromString(String gender) {
            // A null argument throws here, before the empty check; "m" or "M" matches MALE because
            // the comparison ignores case.
            Intrinsics.checkNotNullParameter(gender, "gender");
            if (TextUtils.isEmpty(gender)) {
                return OTHER;
            } else
                for (Gender mgender : Gender.values()) {
                    if (StringsKt.equals(gender, mgender.getValue(), true)) {
                        return mgender;
                    }
                }
            return OTHER;
        }
    }
}
