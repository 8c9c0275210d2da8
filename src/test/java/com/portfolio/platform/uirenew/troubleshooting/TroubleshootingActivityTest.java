package com.portfolio.platform.uirenew.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;
import com.solrerio.blesdk.obfuscated.AbstractScrollButtonBinding;
import com.solrerio.blesdk.obfuscated.HelpFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Troubleshooting (job 19): the screen's contact line opens help and closes the troubleshooting
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingActivityTest {

    @Test
    public void contactLineOpensHelp() {
        TroubleshootingActivity activity = Robolectric.buildActivity(TroubleshootingActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HelpFragment2.TAG);
        AbstractScrollButtonBinding binding = DataBindingUtil.getBinding(fragment.getView());

        binding.subtitleText.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
