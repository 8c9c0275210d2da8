package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

import java.util.Collections;

import org.junit.Test;

/**
 * The dashboard's activity list updates a day in place when its summary changes: items match by
 * calendar date, contents by every field.
 */
public class ActivitySummaryDiffCallbackTest {

    private static ActivitySummary summary(int day, double steps) {
        return new ActivitySummary(2020, 3, day, "UTC", 0, steps, 100.0, 1.5, Collections.<Integer>emptyList(), 0, 5000, 0, 0);
    }

    @Test
    public void sameDayIsSameItemChangedStepsAreNewContent() {
        ActivitySummaryDiffCallback callback = new ActivitySummaryDiffCallback();
        ActivitySummary before = summary(7, 1000.0);
        ActivitySummary after = summary(7, 2500.0);

        assertTrue(callback.areItemsTheSame(before, after));
        assertFalse(callback.areContentsTheSame(before, after));
        assertTrue(callback.areContentsTheSame(before, new ActivitySummary(before)));
        assertFalse(callback.areItemsTheSame(before, summary(8, 1000.0)));
    }
}
