package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.uirenew.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in by e-mail (the login screen as the app starts it, injected by the component): an
 * address the screen cannot take shows the e-mail error on its field, and login stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void malformedEmailIsShownAsTheFieldsError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.portfolio.platform.R.id.content);
        BaseFormBinding form = (BaseFormBinding) LoginFragment.access$getBinding$p(fragment).get();

        form.inputEdit.setText("ann.example.com");
        form.secondInputEdit.setText("secret-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LanguageHelper.getString(PortfolioApp.Companion.getInstance(), 2131821144),
                String.valueOf(form.inputLayout.getError()));
        assertFalse(form.submitButton.isEnabled());
    }
}
