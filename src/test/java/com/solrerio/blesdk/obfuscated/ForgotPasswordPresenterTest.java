/*
 * One server, built from the app's properties and a stub catalog, serves all tests of the class,
 * with a guest service on its port and under the v2.1 path. send builds a new presenter and
 * recording view, feeds in the email and asks for the reset, then polls the main looper while the
 * view is loading. The view keeps what the presenter reported, so each test can tell whether it
 * got success, a field error or only a message.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApiServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reset password screen: the presenter checks the typed email, then asks
 * ResetPasswordUseCase to have the cloud API stand-in send the mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordPresenterTest {
    /**
     * The same file is read by the server and for its port, so the guest client reaches that same
     * server.
     */
    private static final String PROPERTIES = "src/main/assets/production.properties";
    private static CloudApiServer server;
    private static AuthApiGuestService guest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json");
        guest = new Retrofit.Builder()
                .baseUrl("http://localhost:" + CloudApiServer.portOf(PROPERTIES) + "/v2.1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApiGuestService.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecordingView send(String email) throws InterruptedException {
        RecordingView view = new RecordingView();
        ForgotPasswordPresenter presenter = new ForgotPasswordPresenter(view, new ResetPasswordUseCase(guest));
        presenter.updateEmail(email);
        presenter.sendResetEmail(email);
        // Polls up to 500 times, about five seconds, while loading; if startLoading was never
        // called, the loop ends at once, as it does for a malformed email.
        for (int i = 0; i < 500 && view.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void aRegisteredEmailShowsTheResetSuccess() throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail("forgot@example.com");
        signUp.setPassword("old-password");
        // The email is registered first so that the server knows it; the other tests use different
        // emails, so the order of the tests does not matter.
        guest.registerEmail(signUp).execute();

        RecordingView view = send("forgot@example.com");
        assertTrue(view.success);
        assertFalse(view.loading);
    }

    @Test
    public void anUnregisteredEmailMarksTheFieldWithoutSuccess() throws Exception {
        RecordingView view = send("stranger@example.com");
        assertFalse(view.success);
        // The presenter marked the field as in error and left a message.
        assertEquals(Boolean.TRUE, view.emailError);
        assertFalse(view.message.isEmpty());
    }

    @Test
    public void aMalformedEmailIsRefusedBeforeAnyRequest() throws Exception {
        RecordingView view = send("not-an-email");
        assertFalse(view.loadingStarted);
        assertFalse(view.message.isEmpty());
        // Null, not false, means setEmailError was never called, because the check happened before
        // any request.
        assertNull(view.emailError);
    }

    private static final class RecordingView implements ForgotPasswordContract.View2 {
        boolean loading;
        /**
         * Stays true after stopLoading, so a test can tell whether loading ever began.
         */
        boolean loadingStarted;
        boolean success;
        Boolean emailError;
        String message = "";

        @Override public void setEmailError(boolean z) { emailError = z; }
        @Override public void showEmail(String str) { }
        @Override public void showEmailEmpty() { }
        @Override public void showEmailMessage(String str) { message = str; }
        @Override public void showEmailValid() { }
        /**
         * The code and the text are joined, so the message is non-empty whichever of them the
         * presenter fills.
         */
        @Override public void showErrorMessage(int i, String str) { message = i + str; }
        @Override public void showResetSuccess() { success = true; }
        @Override public void startLoading() { loading = true; loadingStarted = true; }
        @Override public void stopLoading() { loading = false; }
        @Override public void setPresenter(ForgotPasswordContract.Presenter presenter) { }
        @Override public boolean isActive() { return true; }
    }
}
