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
import com.solrerio.blesdk.obfuscated.TroubleshootingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Troubleshooting: opened for a Diana watch's serial, as the watch settings, pairing and
 * firmware update screens open it, the screen hides the battery advice (a Diana watch has none to
 * replace), also once the screen is recreated; its contact line opens help and closes the
 * troubleshooting screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingActivityTest {

    /** The screen as the watch settings open it for a Diana watch's serial. */
    private ActivityController<TroubleshootingActivity> openForADianaSerial() {
        Intent[] started = new Intent[1];
        TroubleshootingActivity.Companion.startWithSerial(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "D0F0000019");
        return Robolectric.buildActivity(TroubleshootingActivity.class, started[0]).setup();
    }

    private static AbstractScrollButtonBinding bindingOf(TroubleshootingActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TroubleshootingFragment.TAG);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    @Test
    public void openedForADianaSerialHidesTheBatteryAdviceAndTheContactLineOpensHelp() {
        TroubleshootingActivity activity = openForADianaSerial().get();
        AbstractScrollButtonBinding binding = bindingOf(activity);
        assertEquals(View.GONE, binding.dividerView.findViewById(com.portfolio.platform.R.id.divider_3).getVisibility());

        binding.subtitleText.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBatteryAdviceStaysHiddenWhenTheScreenIsRecreated() {
        TroubleshootingActivity activity = openForADianaSerial().recreate().get();
        assertEquals(View.GONE, bindingOf(activity).dividerView.findViewById(com.portfolio.platform.R.id.divider_3).getVisibility());
    }
}
