/*
 * Builds the activity fully, clicks a view found by id in the fragment tagged WelcomeFragment, and
 * reads the next started intent from Robolectric's shadow, which records starts instead of
 * launching them. Only the component's class name is checked, so any extras on that intent go
 * untested.
 */
package com.portfolio.platform.uirenew.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.portfolio.platform.uirenew.signup.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Welcome: the screen, injected with its presenter, opens sign-up from its sign-up button.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void signUpButtonOpensSignUp() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("WelcomeFragment");

        fragment.getView().findViewById(2131362134).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }
}
