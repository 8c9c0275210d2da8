package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.CloudApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

/**
 * Log out: DeleteLogoutUserUseCase as PortfolioApp's component builds it (mode 1, as the
 * profile screen runs it) logs the session out at the cloud API stand-in, whose token then no longer
 * opens the account, and clears the signed-in user and the token kept on the phone.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteLogoutUserUseCaseTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun logoutEndsTheSessionAtTheServerAndClearsTheUser() = runBlocking {
        val app = PortfolioApp.instance
        CloudApiClient.signUp("leave53@example.com")
        assertTrue(app.mUserRepository.loginEmail("leave53@example.com", "s3cret!") is ApiSuccessResponse)
        val token = app.sharedPreferencesManager.userAccessToken
        assertNotNull(app.mUserRepository.getCurrentUser())
        val account = CloudApiClient.retrofit(token).create(ApiServiceV2::class.java)
        assertTrue(account.getUser().await() is ApiSuccessResponse)

        val answer = UseCaseAnswer.of(app.mDeleteLogoutUserUseCase, DeleteLogoutUserUseCase.Params(1, WeakReference(null)))

        assertTrue(answer is DeleteLogoutUserUseCase.SuccessResult)
        assertNull(app.mUserRepository.getCurrentUser())
        assertNull(app.sharedPreferencesManager.userAccessToken)
        assertEquals(401, (account.getUser().await() as ApiErrorResponse).code)
    }
}
