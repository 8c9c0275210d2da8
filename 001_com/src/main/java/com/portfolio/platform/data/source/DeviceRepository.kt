/*
 * Keeps a local store of devices and SKUs in step with a remote device service. Network results
 * come back as success or error response objects. Calls that change a device (force link, remove,
 * update) go to the remote source first, and the local row is written or deleted depending on the
 * outcome. downloadDeviceList first deletes local devices that the server no longer lists, then
 * merges the fresh list while keeping some locally held values. downloadSupportedSku pages through
 * the SKU catalog recursively, and the pairing and secret-key calls pass straight through to the
 * remote source.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ApiResponse as NetworkResponse
import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.SKUModel
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.DeviceRemoteDataSource
import com.portfolio.platform.helper.DeviceHelper
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The two DAOs hold the local copy, and the remote data source is the only network path used here.
 */
class DeviceRepository(
    private val mDeviceDao: DeviceDao,
    private val mSkuDao: SkuDao,
    private val mDeviceRemoteDataSource: DeviceRemoteDataSource
) {

    companion object {
        val TAG = DeviceRepository::class.java.simpleName
    }

    /**
     * The device is marked active on the caller's object before any check, so the flag stays set
     * even on an early return or a server failure.
     */
    suspend fun forceLinkDevice(curDevice: Device): NetworkResponse<Void?> {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "Inside .forceLinkDevice device=$curDevice")
        curDevice.isActive = true
        if (TextUtils.isEmpty(curDevice.deviceId)) {
            FLogger.INSTANCE.getLocal()
                .d(TAG, "Inside .forceLinkDevice can't link device without serial number")
            // An empty deviceId produces a made-up error with code 408 (HTTP_CLIENT_TIMEOUT), and
            // the server is never contacted.
            return ApiErrorResponse(
                HttpURLConnection.HTTP_CLIENT_TIMEOUT,
                ServerError(),
                null
            )
        }
        val response = mDeviceRemoteDataSource.forceLinkDevice(curDevice)
        if (response is ApiSuccessResponse) {
            FLogger.INSTANCE.getLocal()
                .d(
                    TAG,
                    "Inside .forceLinkDevice device=" + curDevice.deviceId + "on server success"
                )
            mDeviceDao.addOrUpdateDevice(curDevice)
        } else {
            FLogger.INSTANCE.getLocal()
                .d(TAG, "Inside .forceLinkDevice device=" + curDevice.deviceId + "on server fail")
        }
        return response
    }

    suspend fun removeDevice(curDevice: Device): NetworkResponse<Void?> {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "Inside .removeDevice deviceId=" + curDevice.deviceId)
        val response = mDeviceRemoteDataSource.removeDevice(curDevice)
        // Because && binds tighter than ||, the row is deleted on success or on a 404 error. A
        // device the server no longer knows is therefore dropped locally too, while any other
        // error leaves the row in place.
        if (response is ApiSuccessResponse || response is ApiErrorResponse && (response as ApiErrorResponse).code == HttpURLConnection.HTTP_NOT_FOUND) {
            mDeviceDao.removeDeviceByDeviceId(curDevice.deviceId)
        }
        return response
    }

    /**
     * Only local data is cleared here; nothing is sent to the server.
     */
    fun cleanUp() {
        mDeviceDao.cleanUp()
        mSkuDao.cleanUp()
    }

    /**
     * This method and the secret-key methods below forward to the remote source, and none of their
     * results are stored in either DAO.
     */
    suspend fun generatePairingKey(serial: String): NetworkResponse<String> {
        return mDeviceRemoteDataSource.generatePairingKey(serial)
    }

    suspend fun swapPairingKey(
        pairingKey: String?,
        serial: String?
    ): NetworkResponse<String>? {
        return mDeviceRemoteDataSource.swapPairingKey(pairingKey, serial)
    }

    suspend fun getDeviceSecretKey(serial: String?): NetworkResponse<String> {
        return mDeviceRemoteDataSource.getDeviceSecretKey(serial)
    }

    suspend fun updateDeviceSecretKey(serial: String?, deviceSecretKey: String?) {
        return mDeviceRemoteDataSource.updateDeviceSecretKey(serial, deviceSecretKey)
    }

    suspend fun downloadDeviceList(): NetworkResponse<ApiResponse<Device>> {
        val response = mDeviceRemoteDataSource.getAllDevice()
        // A failed or cached response is returned unchanged without touching the database; only a
        // fresh success is merged.
        if (response !is ApiSuccessResponse || response.isFromCache) {
        } else {
            withContext(Dispatchers.IO) {
                val apiResponse = (response as ApiSuccessResponse<ApiResponse<Device>?>).response
                val deviceList =
                    if (apiResponse != null) apiResponse._items else null
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "downloadDeviceList() - isFromCache = false " + deviceList)
                // This runs before the merge, so local devices missing from the server list are
                // deleted first. A null or empty list deletes every local device.
                removeStealDevice(deviceList)
                for (device in deviceList.orEmpty()) {
                    // Serials that are not supported watches are neither stored nor updated. They
                    // still count as present for the deletion step above.
                    if (DeviceHelper.isSupportedWatch(device.deviceId)) {
                        val deviceInDB = mDeviceDao.getDeviceByDeviceId(device.deviceId)
                        if (deviceInDB != null) {

                            // A server battery level of zero or below is replaced by the stored
                            // one. For example, server 0 and local 75 saves 75. Vibration strength
                            // is always copied from an existing local row.
                            if (device.batteryLevel <= 0) {
                                device.batteryLevel = deviceInDB.batteryLevel
                            }

                            device.vibrationStrength = deviceInDB.vibrationStrength
                        }
                        FLogger.INSTANCE.getLocal().d(TAG, "update device: $device")
                        mDeviceDao.addOrUpdateDevice(device)
                    } else {
                        FLogger.INSTANCE.getLocal()
                            .d(TAG, "Ignoring legacy device=${device.deviceId}")
                    }
                }
            }
        }
        return response
    }

    /**
     * Each page is stored and then the next one is requested with the offset raised by 100: 0,
     * 100, 200 and so on, until the range reports no more items. A failed or cached page stops the
     * chain, and the pages already saved remain.
     */
    suspend fun downloadSupportedSku(offset: Int = 0) {
        val response = mDeviceRemoteDataSource.getSupportedSku(offset)
        FLogger.INSTANCE.getLocal()
            .d(TAG, "downloadSupportedSku() - offset = $offset")
        if (response is ApiSuccessResponse && !response.isFromCache) {
            val apiResponse = (response as ApiSuccessResponse<ApiResponse<SKUModel>?>).response
            mSkuDao.addOrUpdateSkuList(apiResponse?._items!!)
            val range = apiResponse!!._range
            // fetch the next page while the server reports more items
            if (range != null && range.isHasNext()) {
                // The recursive call is awaited, so the outer call returns only after every later
                // page has been handled.
                withContext(Dispatchers.Default) {
                    downloadSupportedSku(offset + 100)
                }
            }
        }
    }

    /**
     * This is a DAO pass-through that returns an observable of all devices.
     */
    fun getAllDeviceAsLiveData() = mDeviceDao.getAllDeviceAsLiveData()

    fun getDeviceBySerialAsLiveData(serial: String) =
        mDeviceDao.getDeviceBySerialAsLiveData(serial)

    fun getSkuModelBySerialPrefix(prefix: String): SKUModel? {
        return mSkuDao.getSkuByDeviceIdPrefix(prefix)
    }

    fun getSupportedSku(): List<SKUModel> {
        return mSkuDao.getAllSkus()
    }

    /**
     * isRemote selects the path. In the remote path, the local write depends only on whether the
     * row still exists, not on whether the server call succeeded.
     */
    suspend fun updateDevice(
        curDevice: Device,
        isRemote: Boolean
    ): NetworkResponse<Void?>? {
        FLogger.INSTANCE.getLocal().d(
            TAG,
            "updateDevice $curDevice isRemote $isRemote"
        )
        if (isRemote) {
            if (TextUtils.isEmpty(curDevice.deviceId)) {
                FLogger.INSTANCE.getLocal()
                    .d(TAG, "Inside .updateDevice can't update device without serial number")
                // Code 600 marks the empty-serial case without any network call.
                return ApiErrorResponse(600, ServerError(), null)
            }
            val response = mDeviceRemoteDataSource.updateDevice(curDevice)
            // The changed device is stored only if its row still exists. A device removed in the
            // meantime is not re-created.
            val deviceInDB = mDeviceDao.getDeviceByDeviceId(curDevice.deviceId)
            if (deviceInDB != null) {
                mDeviceDao.addOrUpdateDevice(curDevice)
            } else {
                FLogger.INSTANCE.getLocal().d(TAG, "device is removed, no need to update to DB")
            }
            return response
        } else {
            // In the local-only path the write is skipped for an empty deviceId, yet a success
            // with a null body is still returned.
            if (!TextUtils.isEmpty(curDevice.deviceId)) {
                mDeviceDao.addOrUpdateDevice(curDevice)
            }
            return ApiSuccessResponse(null)
        }
    }

    fun getAllDevice(): MutableList<Device> {
        return mDeviceDao.getAllDevice()
    }

    fun getDeviceBySerial(serial: String): Device? {
        return mDeviceDao.getDeviceByDeviceId(serial)
    }

    /**
     * An empty serial or one shorter than 6 characters returns "UNKNOWN". Otherwise the identity
     * check returns a fixed name, and failing that the SKU matched by the serial prefix supplies
     * the name, with a default when no SKU is found.
     */
    fun getDeviceNameBySerial(serial: String): String {
        if (TextUtils.isEmpty(serial) || serial.length < 6) {
            return "UNKNOWN"
        }
        if (DeviceIdentityUtils.isDianaDevice(serial)) {
            return "Hybrid HR"
        }
        val skuModel = mSkuDao.getSkuByDeviceIdPrefix(DeviceHelper.getSerialPrefix(serial))
        return skuModel?.deviceName ?: "Hybrid Smartwatch"
    }

    /**
     * Each local device whose serial is absent from the server list, compared ignoring case, is
     * deleted. If it was the app's active device, the active serial is cleared as well.
     */
    fun removeStealDevice(listDeviceAPI: List<Device>?) {
        val listDevicePin = mDeviceDao.getAllDevice()
        for (devicePin in listDevicePin) {
            val serial = devicePin.deviceId
            if (!isHasDevice(listDeviceAPI, serial)) {
                FLogger.INSTANCE.getLocal().d(
                    TAG,
                    "Inside .removeStealDevice device=$serial was stealed, remove it on local"
                )
                mDeviceDao.removeDeviceByDeviceId(serial)
                if (!TextUtils.isEmpty(serial) && serial.equals(
                        PortfolioApp.instance.activeDeviceSerial,
                        true
                    )
                ) {
                    PortfolioApp.instance.activeDeviceSerial = ""
                }
            }
        }
    }

    /**
     * A null list and an empty list both return false, which is why removeStealDevice deletes
     * every local device when the server sends none. Matching ignores case, so "abc123" matches
     * "ABC123".
     */
    private fun isHasDevice(listDeviceServer: List<Device>?, serial: String?): Boolean {
        if (listDeviceServer == null) {
            return false
        }
        if (listDeviceServer.isEmpty()) {
            return false
        }
        for (deviceServer in listDeviceServer) {
            if (deviceServer.deviceId.equals(serial, true)) {
                return true
            }
        }
        return false
    }
}
