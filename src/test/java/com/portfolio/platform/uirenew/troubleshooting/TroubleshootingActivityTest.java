package com.portfolio.platform.uirenew.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.portfolio.platform.uirenew.home.profile.help.HelpActivity;
import com.solrerio.blesdk.obfuscated.AbstractScrollButtonBinding;
import com.solrerio.blesdk.obfuscated.HelpFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Troubleshooting (job 19): opened for a Diana watch's serial, as the watch settings, pairing and
 * firmware update screens open it, the screen hides the battery advice (a Diana watch has none to
 * replace); its contact line opens help and closes the troubleshooting screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingActivityTest {

    @Test
    public void openedForADianaSerialHidesTheBatteryAdviceAndTheContactLineOpensHelp() {
        Intent[] started = new Intent[1];
        TroubleshootingActivity.Companion.startWithSerial(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "D0F0000019");
        TroubleshootingActivity activity = Robolectric.buildActivity(TroubleshootingActivity.class, started[0]).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(HelpFragment2.TAG);
        AbstractScrollButtonBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(View.GONE, binding.dividerView.findViewById(com.portfolio.platform.R.id.divider_3).getVisibility());

        binding.subtitleText.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
