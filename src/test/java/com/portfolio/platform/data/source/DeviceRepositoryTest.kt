package com.portfolio.platform.data.source

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.data.source.remote.DeviceRemoteDataSource
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's watches (pairing and the device list): a linked watch is kept by the cloud API (its
 * stand-in) and comes back on the next download, the models the app supports come from the server,
 * and an unlink removes it, through DeviceRepository on its Room database.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRepositoryTest {
    private val database = Room.inMemoryDatabaseBuilder(PortfolioApp.instance, DeviceDatabase::class.java)
        .allowMainThreadQueries().build()
    private val server = CloudApiClient.startServer()
    private lateinit var users: UserRepository

    @Before
    fun signIn() = runBlocking {
        users = CloudApiClient.signedIn(SharedPreferencesManager(PortfolioApp.instance))
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun repository(baseUrl: String = CloudApiClient.apiUrl) = DeviceRepository(
        database.deviceDao(), database.skuDao(), DeviceRemoteDataSource(CloudApiClient.apiServiceV2(users, baseUrl))
    )

    private fun watch() = Device("D0F0123456", "00:11:22:33:44:55", "DN1.0", "DN1.0.2.3r.v4", 80)

    @Test
    fun aLinkedWatchComesBackFromTheServerAndAnUnlinkRemovesIt() = runBlocking {
        val repository = repository()
        assertTrue(repository.forceLinkDevice(watch()) is ApiSuccessResponse)
        repository.cleanUp()
        assertTrue(repository.downloadDeviceList() is ApiSuccessResponse)
        val device = repository.getDeviceBySerial("D0F0123456")
        assertNotNull(device)
        assertEquals("DN1.0", device!!.sku)

        repository.downloadSupportedSku()
        assertEquals("Smartwatch Round", repository.getSkuModelBySerialPrefix("D0F0")!!.deviceName)

        assertTrue(repository.removeDevice(device) is ApiSuccessResponse)
        assertNull(repository.getDeviceBySerial("D0F0123456"))
        repository.downloadDeviceList()
        assertTrue(repository.getAllDevice().isEmpty())
    }

    @Test
    fun aWatchTheServerDidNotTakeIsNotKept() = runBlocking {
        val response = repository("http://localhost:1/").forceLinkDevice(watch())
        assertTrue(response is ApiErrorResponse)
        assertNull(repository().getDeviceBySerial("D0F0123456"))
    }
}
