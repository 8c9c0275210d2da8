/*
 * Inflates two layouts through DataBindingUtil with an inflater themed by AppTheme. It checks that
 * each binding's view fields are the views found in its root, and that the calories chart's two
 * included layouts get separate bindings inside its content layout. The last test calls
 * AppDataBinderMapper directly with a root tagged for another layout and expects an
 * IllegalArgumentException that names the requested one.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.portfolio.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {

    /**
     * AppTheme is applied so theme attributes in the layouts resolve during inflation.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void inflatesTheAboutScreenIntoItsBindingWithEachViewBound() {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater(), R.layout.fragment_about, null, false);

        // The cast throws if the mapper returns another binding class for fragment_about.
        ItemBindingImpl binding = (ItemBindingImpl) inflated;
        View[] views = {binding.imageView, binding.firstTextView, binding.secondTextView, binding.thirdTextView,
                binding.constraintLayout, binding.linearLayout, binding.textView};
        for (View view : views) {
            assertNotNull(view);
            // Looking each field's id up in the root proves that the field holds the view in this
            // inflated tree.
            assertSame(view, binding.getRoot().findViewById(view.getId()));
        }
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void bindsTheIncludedLayoutsOfTheCaloriesDayChart() {
        DayChartBinding binding = DataBindingUtil.inflate(inflater(), R.layout.fragment_calories_overview_day, null, false);

        assertNotNull(binding.workoutCaloriesStart);
        assertNotNull(binding.workoutCaloriesEnd);
        assertNotSame(binding.workoutCaloriesStart, binding.workoutCaloriesEnd);
        // The included layout's root sits directly in contentLinearLayout.
        assertSame(binding.contentLinearLayout, binding.workoutCaloriesStart.getRoot().getParent());
        assertNotNull(binding.workoutCaloriesStart.valueText);
    }

    @Test
    public void refusesARootWhoseTagNamesAnotherLayout() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.setTag("layout/fragment_help_0");
        try {
            new AppDataBinderMapper().getDataBinder(null, root, R.layout.fragment_about);
            // Reached only if getDataBinder accepted the mismatched root.
            throw new AssertionError("a root of another layout was bound");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("fragment_about"));
        }
    }
}
