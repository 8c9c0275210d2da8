/*
 * Inflates the second-timezone search layout under the app theme, takes its alphabet index through
 * AlphabetIndexBinding, loads the default alphabet and checks that tapping the row at adapter
 * position 2 passes its section and letter to the click listener.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.portfolio.platform.R;
import com.portfolio.platform.view.recyclerview.RecyclerViewAlphabetIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen's layout inflates and its binding finds the views the screen uses, as the mapper
 * builds it (the binding class on the inflated root).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutBindingTest {

    /**
     * Wrapping the application in AppTheme lets the layout's theme attributes resolve. With no
     * parent and attach set to false, inflate returns the layout's own root view.
     */
    private View inflate(int layoutId) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layoutId, null, false);
    }

    @Test
    public void secondTimezoneSearchIndexHandsOnTheTappedLetter() {
        View root = inflate(R.layout.fragment_search_second_timezone);
        RecyclerViewAlphabetIndex index = new AlphabetIndexBinding(null, root).alphabetIndex;
        index.applyDefaultAlphabet();
        String[] tapped = new String[1];
        index.setOnSectionIndexClickListener((view, section, letter) -> tapped[0] = section + letter);

        // Measuring and laying out at a fixed 480 by 1600 gives the index's RecyclerView real
        // bounds, so it has bound rows for findViewHolderForAdapterPosition to return.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        index.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The listener joins section and letter into one string, so "2B" means section 2 with
        // letter B.
        assertEquals("2B", tapped[0]);
    }
}
