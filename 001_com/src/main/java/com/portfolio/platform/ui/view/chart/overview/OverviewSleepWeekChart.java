/*
 * Shows a week of sleep totals using the OverviewWeekChart base, changing only the spacing between
 * bars and the value label, which formats minutes as hours.
 */
package com.portfolio.platform.ui.view.chart.overview;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.LanguageHelper;
import com.solrerio.blesdk.obfuscated.NumberFormatUtils;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class OverviewSleepWeekChart extends OverviewWeekChart
{
    public static final Companion Companion = new Companion(null);


    public OverviewSleepWeekChart(Context context)
    {
        this(context, null);
    }

    public OverviewSleepWeekChart(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public OverviewSleepWeekChart(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public OverviewSleepWeekChart(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public float calculateBarSpace(float graphWidth)
    {
        // Shares the width left after the bars and a 20 px reserve evenly among the gaps between
        // bars. Example: width 700 and 7 bars of 40 px give (700 − 280 − 20) / 6 ≈ 66.7 px.
        return (graphWidth - this.getMBarWidth() * (float)this.getMNumberBar() - (float)20) / (float)(this.getMNumberBar() - 1);
    }

    @Override
    public String formatValue(int sleepMins)
    {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = LanguageHelper.getString(this.getContext(), 2131820850);
        Intrinsics.checkExpressionValueIsNotNull((Object)format, "LanguageHelper.getString\u2026eep7days_Label__NumberHr)");
        // Minutes are divided by 60 as a float before NumberFormatUtils.round with 1, so 450 gives
        // 7.5 and 90 gives 1.5, not 1.
        Object[] objectArray = new Object[]{String.valueOf(NumberFormatUtils.round((float)sleepMins / 60, 1))};
        // The hours string fills the placeholder of the format text fetched through LanguageHelper
        // for the view's context.
        String label = String.format(format, Arrays.copyOf(objectArray, objectArray.length));
        Intrinsics.checkExpressionValueIsNotNull((Object)label, "java.lang.String.format(format, *args)");
        return label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
