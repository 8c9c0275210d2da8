/*
 * Drives the sign-in web screen's redirect handling directly: the activity starts with a url
 * extra, and the test calls onRedirect with two addresses instead of loading pages. A redirect
 * without a code returns false and leaves the screen open; one carrying code=abc returns true,
 * sets RESULT_OK with the code under the result intent's "code" extra, and finishes.
 */
package com.portfolio.platform.underamour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UAWebViewActivityTest {

    @Test
    public void signInPageHandsTheCodeBackOnRedirect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UAWebViewActivity.class)
                .putExtra("url", "http://localhost/oauth2/authorize/?client_id=id&response_type=code");
        UAWebViewActivity activity = Robolectric.buildActivity(UAWebViewActivity.class, intent).setup().get();

        assertFalse(activity.onRedirect(Uri.parse("http://localhost/oauth2/login")));
        assertFalse(activity.isFinishing());

        // The value of the query's code parameter reaches the result unchanged, so abc in gives
        // abc out.
        assertTrue(activity.onRedirect(Uri.parse("http://localhost/callback?code=abc")));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("abc", shadow.getResultIntent().getStringExtra("code"));
        assertTrue(activity.isFinishing());
    }
}
