package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cloudapi.CloudApiServer;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.portfolio.platform.uirenew.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Signing in by e-mail (the login screen as the app starts it, injected by the component): an
 * address the screen cannot take shows the e-mail error on its field, and login stays off; an account's
 * address and password sign its user in, whom the BLE SDK then names (job 70).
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

    @Test
    public void signingInNamesTheUserToTheWatchSdk() throws Exception {
        CloudApiServer server = CloudApiClient.INSTANCE.startServer();
        try {
            // the user store is kept process-wide: it opens this test's database, as in a new process
            ProviderManager.Companion.getInstance().reset();
            String email = UUID.randomUUID() + "@example.com";
            Auth account = (Auth) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CloudApiClient.INSTANCE.signUp(email, continuation));
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                    .findFragmentById(com.portfolio.platform.R.id.content);
            BaseFormBinding form = (BaseFormBinding) LoginFragment.access$getBinding$p(fragment).get();

            form.inputEdit.setText(email);
            form.secondInputEdit.setText("s3cret!");
            form.submitButton.performClick();
            MainLooperWaitKt.waitFor(() -> account.getUid().equals(SdkManager.INSTANCE.getUserId()));

            assertEquals(account.getUid(), SdkManager.INSTANCE.getUserId());
        } finally {
            server.stop();
        }
    }
}
