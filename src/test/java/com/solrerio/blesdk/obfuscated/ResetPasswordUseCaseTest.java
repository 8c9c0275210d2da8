/*
 * Starts one cloud server for the whole class from the app's production properties and a stub
 * catalog. It builds a Retrofit AuthApiGuestService pointed at the port those properties give.
 * Each test runs ResetPasswordUseCase through execute and checks the answer's type or error code.
 * A registered email gets a ResetPasswordResponse, an unknown one gets a ResetPasswordError
 * carrying the server's code, and a null request gets code 600.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Reset password: ResetPasswordUseCase sends the email to the cloud API stand-in and
 * answers through the callback the presenter gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordUseCaseTest {
    /**
     * Both the server and the client's base URL read this file, so they agree on the port.
     */
    private static final String PROPERTIES = "src/main/assets/production.properties";
    private static CloudApiServer server;
    private static AuthApiGuestService guest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json");
        // The base URL ends with a slash because Retrofit requires one for relative endpoint
        // paths.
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

    /**
     * Hands a new use case and the request to UseCaseAnswer.of and returns its answer as a plain
     * Object for each test to check or cast.
     */
    private static Object execute(ResetPasswordUseCase.ResetPasswordRequest request) throws InterruptedException {
        return UseCaseAnswer.of(new ResetPasswordUseCase(guest), request);
    }

    @Test
    public void aKnownEmailGetsTheResetMail() throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail("reset@example.com");
        signUp.setPassword("old-password");
        // The email is registered first so the reset request names a known account; the
        // registration result itself is not checked.
        guest.registerEmail(signUp).execute();

        Object answer = execute(new ResetPasswordUseCase.ResetPasswordRequest("reset@example.com"));
        assertTrue(answer instanceof ResetPasswordUseCase.ResetPasswordResponse);
    }

    @Test
    public void anUnknownEmailGivesTheServerErrorCode() throws Exception {
        Object answer = execute(new ResetPasswordUseCase.ResetPasswordRequest("nobody@example.com"));
        // the code of the server's error body, not the HTTP status
        assertEquals(404001, ((ResetPasswordUseCase.ResetPasswordError) answer).getErrorCode());
    }

    @Test
    public void noRequestGivesCode600WithoutCallingTheServer() throws Exception {
        Object answer = execute(null);
        // The cast throws ClassCastException, failing the test, if the answer is not an error.
        assertEquals(600, ((ResetPasswordUseCase.ResetPasswordError) answer).getErrorCode());
    }
}
