/*
 * Turns an integer picker value into display text for profile pickers, using a unit code fixed at
 * construction to choose both a localized pattern resource and how the value is split before
 * formatting. The same object serves as the formatter for both the large number picker and the
 * ruler picker. Being Serializable, it can be stored with picker state, and its only instance
 * state is the unit code. Each call fetches the pattern afresh through LanguageHelper, using the
 * application instance as the Context, and then fills it in with Locale.US number formatting.
 */
package com.portfolio.platform.data;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import kotlin.jvm.internal.StringCompanionObject;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.R;
import com.portfolio.platform.view.NumberPickerLarge;
import com.portfolio.platform.view.ruler.RulerValuePicker;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public final class ProfileFormatter implements NumberPickerLarge.Formatter, RulerValuePicker.Formatter, Serializable {

    public static final Companion Companion = new Companion(null);
    /**
     * The codes -1 to 4 are matched by literal case labels in format. If a constant is renumbered
     * without its case, that unit goes to a different pattern. UNIT_DEFAULT and any code outside 0
     * to 4 fall through to the default branch.
     */
    public static final int UNIT_DEFAULT = -1;
    public static final int UNIT_FEET = 0;
    public static final int UNIT_INCHES = 1;
    public static final int UNIT_DOT = 2;
    public static final int UNIT_FEET_INCHES = 3;
    public static final int UNIT_WEIGHT = 4;
    /**
     * Set once in the constructor and never changed, so a formatter keeps one unit for its whole
     * life; a different unit needs a new instance.
     */
    private final int mUnit;

    public ProfileFormatter(int mUnit) {
        this.mUnit = mUnit;
    }

    /**
     * Every branch takes the same steps: look up the unit's pattern, format with Locale.US so
     * digits ignore the device locale, and null-check both the pattern and the result, throwing if
     * either is null.
     */
    @Override
    public String format(int i) {
        switch (this.mUnit) {
            case 0: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.feet_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026ce, R.string.feet_format)");
                // Arrays.copyOf with the array's own length gives an equal array, so the pattern
                // gets exactly one argument, the raw value.
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
            case 1: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.inches_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026, R.string.inches_format)");
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
            case 2: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.dot_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026nce, R.string.dot_format)");
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
            case 3: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.feet_inches_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026tring.feet_inches_format)");
                // Splits a total inch count into feet and leftover inches: 70 gives 70 / 12 = 5
                // and 70 % 12 = 10, so the pattern gets 5 and 10. Java division truncates toward
                // zero, so -13 yields -1 and -1.
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i / 12), Integer.valueOf(i % 12)}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
            case 4: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.weight_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026, R.string.weight_format)");
                // Splits the value by ten into two integers: 1555 gives 1555 / 10 = 155 and 1555 %
                // 10 = 5, both handed to the weight pattern.
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i / 10), Integer.valueOf(i % 10)}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
            // Reached by UNIT_DEFAULT and by any unit code not handled above; the value goes to
            // the normal pattern unchanged.
            default: {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                String pattern = LanguageHelper.getString((Context) PortfolioApp.Companion.getInstance(), R.string.normal_format);
                Intrinsics.checkNotNullExpressionValue(pattern, "LanguageHelper.getString\u2026, R.string.normal_format)");
                String format = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                return format;
            }
        }
    }

    public final int getMUnit() {
        return this.mUnit;
    }

    /**
     * Has no members beyond its constructors; the single instance is created when ProfileFormatter
     * loads.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
