package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.model.MFUser;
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

import cloudapi.CloudApiServer;
import retrofit2.Retrofit;

/**
 * Log in by email (job 7): LoginEmailUseCase runs UserRepository.loginEmail, as RepositoriesModule
 * joins it (remote source on the cloud API stand-in, local source on the user store), and the
 * signed-in user is the current user afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailUseCaseTest {
    private static CloudApiServer server;
    private static Retrofit retrofit;
    private UserRepository userRepository;
    private SharedPreferencesManager preferences;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudApiClient.INSTANCE.startServer();
        retrofit = CloudApiClient.INSTANCE.retrofit(null, CloudApiClient.INSTANCE.getApiUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        preferences = new SharedPreferencesManager(PortfolioApp.instance);
        userRepository = new UserRepository(
                new UserRemoteDataSource(retrofit.create(ApiServiceV2.class), retrofit.create(AuthApiGuestService.class),
                        retrofit.create(AuthApiUserService.class)),
                new UserLocalDataSource(), preferences);
        userRepository.clearAllUser();
    }

    /** Runs the use case as LoginPresenter does and returns what reached the callback. */
    private Object login(String email, String password) throws InterruptedException {
        final Object[] result = new Object[1];
        new LoginEmailUseCase(userRepository).executeUseCase(new LoginEmailUseCase.LoginEmailRequest(email, password),
                new UseCase.UseCaseCallback<LoginEmailUseCase.LoginEmailResponse, LoginEmailUseCase.LoginEmailError>() {
                    @Override
                    public void onSuccess(LoginEmailUseCase.LoginEmailResponse response) {
                        result[0] = response;
                    }

                    @Override
                    public void onError(LoginEmailUseCase.LoginEmailError error) {
                        result[0] = error;
                    }
                });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from the use case", result[0]);
        return result[0];
    }

    private static void register(String email) throws Exception {
        SignUpEmailAuth signUp = new SignUpEmailAuth();
        signUp.setEmail(email);
        signUp.setPassword("s3cret!");
        retrofit.create(AuthApiGuestService.class).registerEmail(signUp).execute();
    }

    @Test
    public void loginStoresTheSignedInUserAndItsToken() throws Exception {
        register("grace@example.com");

        // the address is sent in lower case
        assertTrue(login("Grace@Example.com", "s3cret!") instanceof LoginEmailUseCase.LoginEmailResponse);
        MFUser user = userRepository.getCurrentUser();
        assertNotNull(user);
        assertNotNull(user.getUserId());
        assertEquals("email", user.getAuthType());
        assertEquals(user.getUserAccessToken(), preferences.getUserAccessToken());
    }

    @Test
    public void aRefusedLoginStoresNoUser() throws Exception {
        register("linus@example.com");

        Object answer = login("linus@example.com", "wrong");
        assertTrue(answer instanceof LoginEmailUseCase.LoginEmailError);
        assertEquals(401, ((LoginEmailUseCase.LoginEmailError) answer).getErrorCode());
        assertNull(userRepository.getCurrentUser());
    }
}
