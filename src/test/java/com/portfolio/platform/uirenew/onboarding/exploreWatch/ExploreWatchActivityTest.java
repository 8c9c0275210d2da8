/*
 * Opens the explore-watch activity with the onboarding extra and finds its fragment by tag. It
 * counts the pager's pages through the fragment's data binding, then clicks the action button.
 * Robolectric's activity shadow then checks that `HomeActivity` was started and that the activity
 * is finishing.
 */
package com.portfolio.platform.uirenew.onboarding.exploreWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.portfolio.platform.uirenew.home.HomeActivity;
import com.solrerio.blesdk.obfuscated.ExploreWatchFragment;
import com.solrerio.blesdk.obfuscated.PageIndicatorLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Explore watch: the component's presenter reaches the screen's fragment, which shows the
 * four explore pages of the watch; its button ends the onboarding on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreWatchActivityTest {

    @Test
    public void showsTheExplorePagesAndLeavesForHome() {
        // The extra is set to true, so the home-screen expectations below are only shown for the
        // onboarding case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreWatchActivity.class)
                .putExtra("IS_ONBOARDING_FLOW", true);
        ExploreWatchActivity activity = Robolectric.buildActivity(ExploreWatchActivity.class, intent).setup().get();
        ExploreWatchFragment fragment = (ExploreWatchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExploreWatchFragment");
        // `getBinding` gives null for a view not inflated through data binding, which would fail
        // on the next line.
        PageIndicatorLayoutBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        assertEquals(4, binding.pageViewPager.getAdapter().getItemCount());

        binding.actionButton.performClick();

        // `getNextStartedActivity` removes the intent from the shadow's queue and returns null if
        // nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
