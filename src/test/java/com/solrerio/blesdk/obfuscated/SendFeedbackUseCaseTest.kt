/*
 * Signs a profile in through CloudApiClient, stores an active device in an in-memory device
 * database and runs SendFeedbackUseCase through UseCaseAnswer. The response must carry the user's
 * email and the subject, the expected tags, custom fields holding the serial and firmware, and
 * text naming the serial and paired device. After the users are cleared, the same call must answer
 * NoUserResult.
 */
package com.solrerio.blesdk.obfuscated

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.DeviceDatabase
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.data.source.remote.DeviceRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Help and feedback: SendFeedbackUseCase gathers what the support request carries (the
 * signed-in user, the active watch, the phone), as HelpPresenter hands it to the Zendesk screen;
 * without a signed-in user it answers NoUserResult.
 */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackUseCaseTest {
    private val context = PortfolioApp.instance
    private val database = Room.inMemoryDatabaseBuilder(context, DeviceDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The server starts when the test instance is built and is stopped, together with the
     * database, after each test.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    @Test
    fun feedbackCarriesTheUserAndTheActiveWatch() = runBlocking {
        val preferences = SharedPreferencesManager(context)
        val users = CloudApiClient.signedInWithProfile(preferences)
        users.loadUserInfo()
        val devices = DeviceRepository(database.deviceDao(), database.skuDao(), DeviceRemoteDataSource(CloudApiClient.apiServiceV2(users)))
        // The device is marked active in the database, and its serial is also set as the app's
        // active serial. Its firmware "FW1.2.3" is the value later expected among the custom
        // fields.
        database.deviceDao().addOrUpdateDevice(Device("W0000042", "AA:BB:CC:DD:EE:FF", "HW.0.0", "FW1.2.3", 80).apply { isActive = true })
        context.setActiveDeviceSerial("W0000042")
        val useCase = SendFeedbackUseCase(users, devices, preferences)

        val answer = UseCaseAnswer.of(useCase, SendFeedbackUseCase.FeedbackRequest("It stopped"))
        val feedback = answer as SendFeedbackUseCase.FeedbackResponse
        // The expected email is read from the signed-in user rather than fixed, so the assertions
        // follow whatever profile the sign-in produced.
        val email = users.getCurrentUser()!!.email!!
        assertEquals(email, feedback.email)
        assertEquals("It stopped", feedback.subject)
        assertTrue(feedback.tags.containsAll(listOf("android", "app_feedback")))
        val values = feedback.customFieldList.map { it.value }
        assertTrue(values.containsAll(listOf(email, "android", "W0000042", "FW1.2.3")))
        assertTrue(feedback.additionalInfo.contains("Serial W0000042"))
        assertTrue(feedback.additionalInfo.contains("List of paired device:  W0000042"))

        // Clearing the users leaves nobody signed in, and that is the case expected to answer
        // NoUserResult.
        users.clearAllUser()
        assertTrue(UseCaseAnswer.of(useCase, SendFeedbackUseCase.FeedbackRequest("again")) is SendFeedbackUseCase.NoUserResult)
    }
}
