/*
 * Adds the battery fragment, with its presenter attached, to a plain AppCompatActivity and
 * registers a browser activity for https view intents. It then clicks each button and reads the
 * intent that click started.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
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
 * Replace battery: the screen's fragment with its presenter, as ReplaceBatteryActivity
 * hosts it; its two buttons open the battery shop and the low-battery help page.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    @Test
    public void buttonsOpenTheShopAndTheHelpPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registering a browser with a DEFAULT-category https VIEW filter gives the started
        // intents an activity to resolve to.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        BatteryFragment fragment = new BatteryFragment();
        // commitNow runs the transaction synchronously, so the presenter is attached before the
        // fragment's view exists.
        new BatteryPresenter(fragment).attachToView();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.binding.get().secondButton.performClick();
        // getNextStartedActivity removes what it returns, so the next call sees the intent of the
        // following click.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://help.example/web/shop_battery", shop.getDataString());

        fragment.binding.get().firstButton.performClick();
        assertEquals("https://help.example/web/low_battery", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
