/*
 * Starts one server for the whole class and builds a fresh UserRepository for each test from
 * Retrofit services and a UserLocalDataSource. Each use case runs through execute, which waits for
 * its callback. The tests cover signing up and then logging in again with a differently cased
 * email, and a wrong password reported by its HTTP status. They also cover a second sign-up while
 * signed in, and email verification by a one-time code read from the server.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.local.UserLocalDataSource;
import com.portfolio.platform.data.source.remote.ApiServiceV2;
import com.portfolio.platform.data.source.remote.AuthApiGuestService;
import com.portfolio.platform.data.source.remote.AuthApiUserService;
import com.portfolio.platform.data.source.remote.CloudApiClient;
import com.portfolio.platform.data.source.remote.UserRemoteDataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudapi.CloudApiServer;
import retrofit2.Retrofit;

/**
 * Sign up by email, verify the email by a one-time code and log in by email: the use cases go through UserRepository to
 * the cloud API stand-in and keep the signed-in user in the local user store.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginUseCaseTest {
    /**
     * The server and its client are static, so they live for the whole class and keep accounts
     * between tests. Each test signs up its own address, so none depends on another's account.
     */
    private static CloudApiServer server;
    private static Retrofit retrofit;
    private UserRepository repository;
    private UserLocalDataSource local;
    private SharedPreferencesManager preferences;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiClient.INSTANCE.startServer();
        // The client is built with no access token, so the repository's calls go out
        // unauthenticated.
        retrofit = CloudApiClient.INSTANCE.retrofit(null, CloudApiClient.INSTANCE.getApiUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A new local source and preferences are made for each test. The tests read local directly
        // to see which user the repository stored.
        local = new UserLocalDataSource();
        preferences = new SharedPreferencesManager(RuntimeEnvironment.getApplication());
        UserRemoteDataSource remote = new UserRemoteDataSource(retrofit.create(ApiServiceV2.class),
                retrofit.create(AuthApiGuestService.class), retrofit.create(AuthApiUserService.class));
        repository = new UserRepository(remote, local, preferences);
    }

    /** Runs the use case as a presenter does and returns what reached the callback. */
    private static <Q extends UseCase.RequestValues> Object execute(UseCase<Q, ?, ?> useCase, Q request) throws InterruptedException {
        final Object[] result = new Object[1];
        useCase.executeUseCase(request, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Object response) {
                result[0] = response;
            }

            @Override
            public void onError(Object error) {
                result[0] = error;
            }
        });
        // Polls up to 500 times, sleeping 10 ms and idling the main looper each round so that
        // callbacks posted there run. After about five seconds with no answer, assertNotNull
        // fails.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the use case", result[0]);
        return result[0];
    }

    /**
     * Runs the email check that the sign-up screen makes and reads isExisting from its result. If
     * an error arrives instead, the cast throws.
     */
    private boolean emailTaken(String email) throws InterruptedException {
        Object answer = execute(new CheckAuthenticationEmailExistingUseCase(repository),
                new CheckAuthenticationEmailExistingUseCase.Params(email));
        return ((CheckAuthenticationEmailExistingUseCase.EmailExistingResult) answer).isExisting();
    }

    /**
     * Builds a sign-up form with fixed profile data. Every account gets the password "secret-1",
     * which the login calls reuse.
     */
    private static SignUpEmailAuth signUp(String email) {
        SignUpEmailAuth auth = new SignUpEmailAuth();
        auth.setEmail(email);
        auth.setPassword("secret-1");
        auth.setFirstName("Ann");
        auth.setGender("F");
        auth.setBirthday("1990-05-17");
        return auth;
    }

    @Test
    public void signedUpUserLogsOutAndLogsInAgain() throws Exception {
        assertFalse(emailTaken("ann@example.com"));
        Object signedUp = execute(new SignUpEmailUseCase(repository, preferences),
                new SignUpEmailUseCase.RequestValues(signUp("ann@example.com")));
        assertTrue(signedUp instanceof SignUpEmailUseCase.SuccessValue);
        // A successful sign-up leaves the new user as the current user in the local store.
        assertEquals("ann@example.com", local.getCurrentUser().getEmail());
        // the sign-up screen's check now finds the address taken
        assertTrue(emailTaken("ann@example.com"));

        local.clearAllUser();
        assertNull(local.getCurrentUser());

        Object loggedIn = execute(new LoginEmailUseCase(repository),
                new LoginEmailUseCase.LoginEmailRequest("Ann@Example.com", "secret-1"));
        assertTrue(loggedIn instanceof LoginEmailUseCase.LoginEmailResponse);
        assertNotNull(local.getCurrentUser().getUserAccessToken());
        // Login stores the access token both on the local user and in preferences, and the two
        // must match.
        assertEquals(local.getCurrentUser().getUserAccessToken(), preferences.getUserAccessToken());
    }

    @Test
    public void wrongPasswordGivesTheHttpStatusAndKeepsNobodySignedIn() throws Exception {
        execute(new SignUpEmailUseCase(repository, preferences), new SignUpEmailUseCase.RequestValues(signUp("bob@example.com")));
        // Clearing the local user first means only the login attempt could sign someone in again.
        local.clearAllUser();

        Object answer = execute(new LoginEmailUseCase(repository),
                new LoginEmailUseCase.LoginEmailRequest("bob@example.com", "wrong"));
        // the HTTP status: the login screen shows its invalid-input error for 400..499
        assertEquals(401, ((LoginEmailUseCase.LoginEmailError) answer).getErrorCode());
        // The failed login leaves the local store empty.
        assertNull(local.getCurrentUser());
    }

    @Test
    public void aSecondSignUpWhileSignedInIsNotSent() throws Exception {
        execute(new SignUpEmailUseCase(repository, preferences), new SignUpEmailUseCase.RequestValues(signUp("cy@example.com")));

        // The second sign-up, made while cy is still signed in, still answers SuccessValue.
        Object again = execute(new SignUpEmailUseCase(repository, preferences),
                new SignUpEmailUseCase.RequestValues(signUp("dee@example.com")));
        assertTrue(again instanceof SignUpEmailUseCase.SuccessValue);
        // the server never saw the second address
        local.clearAllUser();
        Object login = execute(new LoginEmailUseCase(repository),
                new LoginEmailUseCase.LoginEmailRequest("dee@example.com", "secret-1"));
        // The login for dee fails, which shows that the second account was never created.
        assertTrue(login instanceof LoginEmailUseCase.LoginEmailError);
    }

    @Test
    public void emailIsVerifiedOnlyByTheCodeTheServerSent() throws Exception {
        Object requested = execute(new RequestEmailOtpUseCase(repository),
                new RequestEmailOtpUseCase.RequestEmailOtpRequestValues("eve@example.com"));
        assertTrue(requested instanceof RequestEmailOtpUseCase.RequestEmailOtpResponseValues);
        // sentOtp reads the code the server issued for that address.
        String code = server.sentOtp("eve@example.com");

        Object wrong = execute(new VerifyEmailOtp(repository), new VerifyEmailOtp.VerifyEmailOtpRequest("eve@example.com",
                code.equals("000000") ? "111111" : "000000"));
        assertTrue(wrong instanceof VerifyEmailOtp.VerifyEmailOtpError);
        // The right code still passes after one wrong attempt.
        Object right = execute(new VerifyEmailOtp(repository), new VerifyEmailOtp.VerifyEmailOtpRequest("eve@example.com", code));
        assertTrue(right instanceof VerifyEmailOtp.VerifyEmailOtpSuccess);
    }
}
