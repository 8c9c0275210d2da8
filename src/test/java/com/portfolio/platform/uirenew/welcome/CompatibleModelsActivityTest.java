/*
 * Builds the activity through its whole start-up, finds the fragment by its tag and clicks the
 * view with the close id. The screen must not be finishing before the click and must be finishing
 * after it, so the click, not start-up, is what ends it.
 */
package com.portfolio.platform.uirenew.welcome;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solrerio.blesdk.obfuscated.CloseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Compatible models screen: the activity hosts its close fragment, and the close control
 * ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CompatibleModelsActivityTest {

    @Test
    public void closeControlEndsTheScreen() {
        CompatibleModelsActivity activity = Robolectric.buildActivity(CompatibleModelsActivity.class).setup().get();
        CloseFragment fragment = (CloseFragment) activity.getSupportFragmentManager().findFragmentByTag("CompatibleModelsFragment");
        View close = fragment.getView().findViewById(2131362462);
        assertFalse(activity.isFinishing());

        close.performClick();

        assertTrue(activity.isFinishing());
    }
}
