/*
 * Formats the numbers shown in a NumberPickerLarge as height labels: the unit chosen at
 * construction selects a localized format string, and the picked value is inserted into it.
 */
package com.portfolio.platform.data;

import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.NumberPickerLarge;

import java.io.Serializable;
import java.util.Locale;

public class HeightFormatter implements NumberPickerLarge.Formatter, Serializable {
    public static final int UNIT_FEET = 0;
    public static final int UNIT_INCHES = 1;
    private final int unit;

    public HeightFormatter(int unit) {
        this.unit = unit;
    }

    /**
     * Unit 0 (UNIT_FEET) and 1 (UNIT_INCHES) each have their own string; any other unit value
     * falls through to a third resource. Locale.US keeps the inserted digits in ASCII whatever the
     * device locale is.
     */
    @Override
    public String format(int i) {
        if (this.unit == 0) {
            return String.format(Locale.US, LanguageHelper.getString(PortfolioApp.instance, 2131821515), new Object[]{Integer.valueOf(i)});
        } else if (this.unit == 1) {
            return String.format(Locale.US, LanguageHelper.getString(PortfolioApp.instance, 2131821547), new Object[]{Integer.valueOf(i)});
        } else {
            return String.format(Locale.US, LanguageHelper.getString(PortfolioApp.instance, 2131821561), new Object[]{Integer.valueOf(i)});
        }
    }
}
