/*
 * Hosts the About fragment in a plain AppCompatActivity, wires its presenter, taps the privacy
 * text and checks the intent that Robolectric recorded. A browser activity is first registered for
 * https VIEW intents, so the link has an activity to resolve to. The URL's language segment is
 * matched by pattern, so the test passes under any locale.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About screen: the fragment with its presenter, as AboutActivity hosts it; tapping the
 * privacy link opens the localized help page in a browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void privacyLinkOpensTheLocalizedHelpPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        AboutFragment fragment = AboutFragment.COMPANION.newInstance();
        // attachToView links the presenter and the fragment before the fragment is added.
        // commitNow then runs the fragment's lifecycle at once, so its binding exists when the
        // test clicks.
        new AboutPresenterImpl(fragment).attachToView();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.binding.get().firstTextView.performClick();

        // getNextStartedActivity returns the intent passed to startActivity without launching
        // anything.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().matches("https://help\\.vendor\\.example/hc/[a-z]+/articles/210312606"));
    }
}
