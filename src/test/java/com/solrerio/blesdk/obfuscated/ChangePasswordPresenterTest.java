/*
 * Starts one cloud API server for the class. Each test registers a new user and builds a Retrofit
 * user service that sends that user's access token. change runs the presenter with a recording
 * view and polls until loading ends; each test then logs in through the guest service to see which
 * password the server now accepts. Each test uses its own email, since accounts live on the one
 * shared server.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudapi.CloudApiServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Change password screen: the presenter runs ChangePasswordUseCase through the
 * UseCaseHandler against the signed-in user's session on the cloud API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPresenterTest {
    /**
     * The same file configures the server and gives the port the clients connect to.
     */
    private static final String PROPERTIES = "src/main/assets/production.properties";
    private static CloudApiServer server;
    private static AuthApiGuestService guest;
    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json");
        // Retrofit requires a base URL that ends in a slash, hence the trailing one after v2.1.
        baseUrl = "http://localhost:" + CloudApiServer.portOf(PROPERTIES) + "/v2.1/";
        // The guest service carries no token; it is used to register and to log in.
        guest = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApiGuestService.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a new user up and gives the user service that carries the session's token. */
    private static AuthApiUserService signedIn(String email, String password) throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail(email);
        signUp.setPassword(password);
        // execute() runs the registration synchronously, and its Auth body supplies the token the
        // interceptor reads.
        final Auth auth = guest.registerEmail(signUp).execute().body();
        // The interceptor rebuilds every outgoing request with a Bearer Authorization header, so
        // each call runs as the new user.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", "Bearer " + auth.getAccessToken()).build())).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApiUserService.class);
    }

    private static RecordingView change(AuthApiUserService user, String oldPassword, String newPassword) throws Exception {
        RecordingView view = new RecordingView();
        // A new presenter, use case and handler per call keep state from carrying over between
        // tests.
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(view, new ChangePasswordUseCase(user),
                new UseCaseHandler(new DefaultUseCaseScheduler()));
        presenter.changePassword(oldPassword, newPassword);
        // The loop expects showLoading to have run during changePassword. It ends when hideLoading
        // clears the flag or after 500 rounds of 10 ms, about 5 seconds; idling the main looper
        // each round lets callbacks posted there run.
        for (int i = 0; i < 500 && view.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    private static JsonObject credentials(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return body;
    }

    @Test
    public void theRightOldPasswordChangesItOnTheServer() throws Exception {
        RecordingView view = change(signedIn("change@example.com", "first"), "first", "second");
        assertEquals("success", view.outcome);
        assertFalse(view.loading);
        // Logging in with both passwords checks the server's state, not only the view's callback.
        assertTrue(guest.loginWithEmail(credentials("change@example.com", "second")).execute().isSuccessful());
        assertFalse(guest.loginWithEmail(credentials("change@example.com", "first")).execute().isSuccessful());
    }

    @Test
    public void aWrongOldPasswordKeepsTheOldOne() throws Exception {
        RecordingView view = change(signedIn("keep@example.com", "first"), "guess", "second");
        // the server's 403005 is the wrong old password, shown on its field
        assertEquals("failed", view.outcome);
        assertTrue(guest.loginWithEmail(credentials("keep@example.com", "first")).execute().isSuccessful());
    }

    /**
     * Each callback overwrites outcome, so the tests see only the last one reported.
     */
    private static final class RecordingView implements ChangePasswordContract.View {
        boolean loading;
        String outcome;

        @Override public void showLoading() { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void onChangePasswordSuccess() { outcome = "success"; }
        @Override public void onChangePasswordFailed() { outcome = "failed"; }
        @Override public void showPasswordChangedDialog() { outcome = "400004 dialog"; }
        @Override public void showServerError(int errorCode, String message) { outcome = "error " + errorCode; }
        @Override public void setPresenter(ChangePasswordContract.Presenter presenter) { }
        @Override public boolean isActive() { return true; }
    }
}
