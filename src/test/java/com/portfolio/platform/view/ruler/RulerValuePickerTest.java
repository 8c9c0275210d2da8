package com.portfolio.platform.view.ruler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The height and weight picker of onboarding: a value set on the picker scrolls its
 * ruler to that tick, and the value read back is the one under the notch.
 */
@RunWith(RobolectricTestRunner.class)
public class RulerValuePickerTest {

    private RulerValuePicker layOut() {
        RulerValuePicker picker = new RulerValuePicker(RuntimeEnvironment.getApplication(), null);
        picker.setIndicatorIntervalDistance(20);
        return picker;
    }

    /** Lays the picker out 400 px wide (twice: its spacers take their width on the first pass), then lets the scroll run. */
    private void settle(RulerValuePicker picker) {
        for (int pass = 0; pass < 2; pass++) {
            picker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 400, 100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aValueSetOnThePickerIsTheOneReadUnderTheNotch() {
        RulerValuePicker picker = layOut();
        picker.setRangeAndValue(50, 250, 170);
        settle(picker);

        assertEquals(50, picker.getMinValue());
        assertEquals(250, picker.getMaxValue());
        assertEquals(170, picker.getCurrentValue());
    }
}
