package com.solrerio.blesdk.obfuscated

import android.util.Base64
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.news.notifications.NotificationReceiver
import com.solrerio.blesdk.StandInWatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pair a new watch: LinkDeviceUseCase, built as the pairing screen's component builds it,
 * has PortfolioApp's button service run the pairing session with the stand-in watch; the session's
 * steps come back to it as LINK results (firmware check, skipped here as the debug setting does;
 * then the server link), it gets the watch's settings from the cloud API stand-in, links the watch
 * to the account there (the pairing screen's second call, as when the user takes the watch over),
 * and the session ends with the watch linked. A watch that exchanges keys makes its secret key with
 * the SDK there (the server checks it by its factory key), and the app keeps it in the phone's key
 * store and on the server.
 */
@RunWith(RobolectricTestRunner::class)
class LinkDeviceUseCaseTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() {
        server.stop()
    }

    private val app = PortfolioApp.instance
    private val useCase by lazy {
        LinkDeviceUseCase(app.mDeviceRepository, DownloadFirmwareByDeviceModelUsecase(app, app.mGuestApiService),
            app.sharedPreferencesManager, NotificationReceiver().deviceSettingFactory)
    }
    private val results = mutableListOf<Any>()

    /** A signed-in user with the profile that onboarding gives (the watch takes it while it is paired) starts pairing that watch. */
    private fun pair(watch: StandInWatch, email: String) {
        readyToPair(email)
        useCase.registerBroadcastReceiver()
        useCase.executeUseCase(LinkDeviceUseCase.LinkRequest(watch.serial, watch.mac),
            object : UseCase.UseCaseCallback<LinkDeviceUseCase.LinkResult, LinkDeviceUseCase.LinkErrorResult> {
                override fun onSuccess(response: LinkDeviceUseCase.LinkResult) {
                    results.add(response)
                }

                override fun onError(errorValue: LinkDeviceUseCase.LinkErrorResult) {
                    results.add(errorValue)
                }
            })
    }

    @Test
    fun aNewWatchIsPairedAndLinkedToTheAccount() {
        val watch = StandInWatch("D0F0001014", "AA:BB:CC:00:58:14")
        watch.exchangesKeys = true
        pair(watch, "pair14@example.com")
        runFor(60) { results.any { it is LinkDeviceUseCase.SerialRemovedResult || it is LinkDeviceUseCase.LinkErrorResult } }
        // the pairing screen's call (PairingPresenter.cancelPairing); with the settings' download it links the watch
        useCase.stealDeviceIfReady()
        runFor(60) { results.any { it is LinkDeviceUseCase.DeviceLinkResult || it is LinkDeviceUseCase.LinkErrorResult } }
        useCase.unregisterBroadcastReceiver()

        assertEquals(listOf("SerialConnectedResult", "SerialRemovedResult", "DeviceLinkResult"),
            results.map { it.javaClass.simpleName + ((it as? LinkDeviceUseCase.LinkErrorResult)?.errorCode ?: "") })
        assertEquals(watch.serial, (results[2] as LinkDeviceUseCase.DeviceLinkResult).device.deviceId)
        assertNotNull(runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial(watch.serial) })
        // the user's first watch: no watch was active while its settings were fetched; now it is the active one
        assertEquals(watch.serial, app.activeDeviceSerial)
        val linked = runBlocking { CloudApiClient.apiServiceV2(app.mUserRepository).getDevice(watch.serial).await() }
        assertEquals(watch.mac, ((linked as ApiSuccessResponse).response)!!.macAddress)
        // the same secret key in the watch, the SDK, the phone's key store (userId:serial) and on the server
        val secret = Base64.encodeToString(watch.secretKey!!, Base64.NO_WRAP)
        assertArrayEquals(watch.secretKey, SecretKeyStore.getEntry(watch.mac).secretKey)
        val kept = UseCaseAnswer.of(DecryptValueUseCase(app.sharedPreferencesManager),
            DecryptValueUseCase.DecryptValueRequestValues(app.currentUserId + ":" + watch.serial))
        assertEquals(secret, (kept as? DecryptValueUseCase.DecryptValueResponseValue)?.decryptedValue)
        assertEquals(secret, (runBlocking { app.mDeviceRepository.getDeviceSecretKey(watch.serial) } as ApiSuccessResponse).response)
    }

    @Test
    fun aWatchOutOfReachEndsThePairingWithTheConnectFailure() {
        val watch = StandInWatch("D0F0001015", "AA:BB:CC:00:58:15")
        watch.inRange = false
        pair(watch, "pair15@example.com")
        for (i in 0 until 60) {
            runFor(3)
            if (results.isNotEmpty()) break
        }
        useCase.unregisterBroadcastReceiver()

        // the session's failure (above 1000) comes back as a coded error, as the pairing screen shows it
        assertEquals(listOf("CodedErrorResult1201"),
            results.map { it.javaClass.simpleName + ((it as? LinkDeviceUseCase.LinkErrorResult)?.errorCode ?: "") })
        assertNull(runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial(watch.serial) })
    }
}
