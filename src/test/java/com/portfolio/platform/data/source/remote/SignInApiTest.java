/*
 * Drives AuthApiGuestService with synchronous Retrofit execute calls against one local cloud API
 * server that the whole class shares. The first test registers, checks that the email exists, logs
 * in, and refreshes the session twice. The second registers another account, fails a login with
 * the wrong password and reads the server's error body. It then shows that registering the same
 * email again is refused.
 */
package com.portfolio.platform.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.model.ServerError;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cloudapi.CloudApiServer;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-up and sign-in through the app's auth services against the cloud API
 * stand-in, on the URLs that production.properties gives.
 */
public class SignInApiTest {
    /**
     * These are static and set up once per class, so an account made by one test stays registered
     * for the other; each test uses its own email so the two cannot conflict.
     */
    private static CloudApiServer server;
    private static AuthApiGuestService guest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiServer.fromFiles("src/main/assets/production.properties", "stubs/cloudapi/catalog.json");
        // There is no token interceptor and the converter is a plain Gson, so every call here goes
        // out without an Authorization header.
        guest = new Retrofit.Builder()
                .baseUrl("http://localhost:" + CloudApiServer.portOf("src/main/assets/production.properties") + "/v2.1/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApiGuestService.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds the JSON body for the login and email checks; a null password is stored by Gson as a
     * JSON null member rather than being left out.
     */
    private static JsonObject credentials(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        return body;
    }

    @Test
    public void signUpThenLogInGivesAWorkingSession() throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail("ada@example.com");
        signUp.setPassword("s3cret!");
        signUp.setFirstName("Ada");
        Auth registered = guest.registerEmail(signUp).execute().body();
        assertNotNull(registered.getAccessToken());

        JsonObject exists = guest.checkAuthenticationEmailExisting(credentials("ada@example.com", null)).execute().body();
        assertTrue(exists.get("existing").getAsBoolean());

        Auth login = guest.loginWithEmail(credentials("ada@example.com", "s3cret!")).execute().body();
        assertEquals(registered.getUid(), login.getUid());
        // The expiry must fall after the current time, so the token returned by the login is still
        // valid when it comes back.
        assertTrue(login.getAccessTokenExpiresAt().getTime() > System.currentTimeMillis());

        JsonObject refresh = new JsonObject();
        refresh.addProperty("refreshToken", login.getRefreshToken());
        Auth refreshed = guest.tokenRefresh(refresh).execute().body();
        assertNotEquals(login.getAccessToken(), refreshed.getAccessToken());
        // a refresh token is good for one refresh only
        assertEquals(401, guest.tokenRefresh(refresh).execute().code());
    }

    @Test
    public void wrongPasswordIsRefusedWithAServerError() throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail("bob@example.com");
        signUp.setPassword("right");
        guest.registerEmail(signUp).execute();

        Response<Auth> response = guest.loginWithEmail(credentials("bob@example.com", "wrong")).execute();
        assertFalse(response.isSuccessful());
        // The error body is read once as a string and parsed into ServerError with a plain Gson;
        // an OkHttp response body cannot be read a second time.
        ServerError error = new Gson().fromJson(response.errorBody().string(), ServerError.class);
        assertEquals(401001, error.getCode().intValue());
        // The account made above already exists, so a second registration with the same email gets
        // 409.
        assertEquals(409, guest.registerEmail(signUp).execute().code());
    }
}
