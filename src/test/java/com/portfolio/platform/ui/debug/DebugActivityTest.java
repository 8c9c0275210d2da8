package com.portfolio.platform.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.portfolio.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Debug menu: the screen injects itself and lists its sections; VIEW LOG opens the log
 * screen, a checked SKIP OTA is stored, and the confirmed CLEAR DATA opens the clear-data warning.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void menuItemsRunTheirActions() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("LOG", activity.getSectionList().get(0).getTitle());

        activity.onItemClick("VIEW LOG", 0, 0, null, null);
        assertEquals(LogcatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Bundle checked = new Bundle();
        checked.putBoolean("DEBUG_BUNDLE_IS_CHECKED", true);
        activity.onItemClick("SKIP OTA", 5, 4, null, checked);
        assertTrue(activity.mSharedPreferencesManager.isSkipOta());

        activity.onDialogFragmentResult("CONFIRM_CLEAR_DATA", R.id.tv_ok, null);
        assertEquals(DebugClearDataWarningActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
