/*
 * Decides whether a device's firmware is current and keeps local firmware records and files in
 * step with the server. isLatestFirmware and fetchFirmwaresInfo take the device from the argument
 * or from the device repository, then look up the newest known firmware for its SKU. When
 * isLatestFirmware finds no record, it calls downloadActiveDeviceFirmware. That method fetches
 * firmware lists per model from the guest API, stores every entry and downloads the files
 * concurrently through downloadDetailFirmware. The constructor fills in the injected fields, and
 * the companion holds one shared instance that is created on demand.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.source.FirmwareFileRepository
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.Firmware
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.data.source.remote.GuestApiService
import com.portfolio.platform.helper.DeviceHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers get an instance through getOrCreateInstance in the
 * companion.
 */
class SyncDevicesUseCase private constructor() {

    @Inject
    lateinit var sharedPrefs: SharedPreferencesManager

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var guestApiService: GuestApiService

    @Inject
    lateinit var firmwareFileRepository: FirmwareFileRepository

    init {
        // Injection runs during construction; reading any lateinit field before it has been set
        // would throw UninitializedPropertyAccessException.
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    suspend fun downloadDetailFirmware(latestFw: Firmware): Boolean {
        val db = ProviderManager.instance
        val firmwareProvider = db.getFirmwareProvider()
        val localFw = firmwareProvider.getFirmware(latestFw.deviceModel)
        FLogger.local.d(TAG, "downloadDetailFirmware - latestFw=$latestFw, localFw=$localFw, from URL=${latestFw.downloadUrl}")
        FLogger.remote.i(
            FLogger.Component.APP,
            FLogger.Session.OTHER,
            PortfolioApp.instance.activeDeviceSerial,
            TAG,
            "[FW Download] START DL detail FW of ${latestFw.versionNumber}"
        )
        // Versions are compared ignoring case, so "1.2.3A" and "1.2.3a" count as the same. The
        // local file is reused only if the repository also reports that version and checksum as
        // downloaded; otherwise control falls through to a fresh download.
        if (localFw != null
            && localFw.versionNumber.equals(latestFw.versionNumber, true)) {
            if (firmwareFileRepository.isDownloaded(localFw.versionNumber, localFw.checksum)
            ) {
                FLogger.local.d(TAG, "Local fw of model=${localFw.deviceModel} is already latest, no need to re-download")
                return true
            }
        }

        // A null file is reported as false, and the provider is left untouched. The record is
        // saved here only after a file came back.
        val firmwareFile = firmwareFileRepository.downloadFirmware(latestFw.versionNumber, latestFw.downloadUrl, latestFw.checksum)
        return if (firmwareFile != null) {
            firmwareProvider.saveFirmware(latestFw)
            FLogger.remote.i(
                FLogger.Component.APP,
                FLogger.Session.OTHER,
                PortfolioApp.instance.activeDeviceSerial,
                TAG,
                "[FW Download] DONE DL detail FW of ${latestFw.versionNumber}"
            )
            true
        } else {
            false
        }
    }

    suspend fun isLatestFirmware(deviceSerial: String, activeDevice: Device?): Boolean {
        var latestFw: Firmware? = null
        FLogger.local.d(TAG, "isLatestFirmware - deviceSerial=$deviceSerial, activeDevice=$activeDevice, isSkipOTA=${sharedPrefs.isSkipOta()}")
        // With the skip-OTA preference set, the device is reported as already on the latest
        // firmware, without any lookup.
        if (sharedPrefs.isSkipOta()) {
            return true
        }

        // A serial that neither the argument nor the repository resolves also yields true, so no
        // update is signalled for an unknown device.
        val device = activeDevice ?: deviceRepository.getDeviceBySerial(deviceSerial) ?: return true
        val deviceFwVersion = device.firmwareRevision
        val db = ProviderManager.instance
        // When this branch's condition holds, the SKU is looked up in preferences first and falls
        // back to the provider if that gives null. Otherwise only the provider is used.
        if (!"release".equals("release", true)
            && sharedPrefs.isFirmwareCacheEnabled()) {
            latestFw = sharedPrefs.getFirmwareBySku(device.sku) ?: db.getFirmwareProvider().getFirmware(device.sku)
        } else {
            latestFw = db.getFirmwareProvider().getFirmware(device.sku)
            FLogger.remote.i(
                FLogger.Component.APP,
                FLogger.Session.OTHER,
                PortfolioApp.instance.activeDeviceSerial,
                TAG,
                "[Check FW] Latest FW of SKU ${device.sku} in DB ${latestFw?.versionNumber}"
            )
        }

        FLogger.local.d(TAG, "isLatestFirmware - latestFw=$latestFw")
        if (latestFw == null) {
            FLogger.local.e(TAG, "isLatestFirmware - Error when update firmware, can't find latest fw of model=${device.sku}")

            // Refresh the firmware list so a later check can find it
            downloadActiveDeviceFirmware()

            // The refresh above suspends until every model has been processed, but this call still
            // returns true; only a later check can use the refreshed records.
            return true
        }
        FLogger.local.d(TAG, "isLatestFirmware - CheckFirmwareActiveDeviceUseCase currentDeviceFw=$deviceFwVersion, latestFw=${latestFw.versionNumber}")
        // This is an equality test, not an ordering: any difference, including a device revision
        // that is newer, gives false, and a null revision never matches.
        return latestFw.versionNumber.equals(deviceFwVersion, true)
    }

    /**
     * A non-suspending counterpart that returns the device's revision paired with the latest known
     * version. Both are null for an unknown device, and the second is null when no firmware record
     * exists for the SKU.
     */
    fun fetchFirmwaresInfo(deviceSerial: String, activeDevice: Device?): Pair<String?, String?> {
        FLogger.local.d(TAG, "fetchFirmwaresInfo - deviceSerial=$deviceSerial, activeDevice=$activeDevice")
        val device = activeDevice ?: deviceRepository.getDeviceBySerial(deviceSerial) ?: return Pair(null, null)
        val deviceFwVersion = device.firmwareRevision
        val db = ProviderManager.instance
        val latestFw = if (!"release".equals("release", true)
            && sharedPrefs.isFirmwareCacheEnabled()) {
            sharedPrefs.getFirmwareBySku(device.sku)
        } else {
            null
        } ?: db.getFirmwareProvider().getFirmware(device.sku)
        FLogger.local.d(TAG, "fetchFirmwaresInfo - latestFw=$latestFw")
        return Pair(deviceFwVersion, latestFw?.versionNumber)
    }

    suspend fun downloadActiveDeviceFirmware() {
        FLogger.local.d(TAG, "downloadActiveDeviceFirmware")
        val db = ProviderManager.instance
        val user = db.getUserProvider().getCurrentUser()
        // Without a current user, nothing is fetched.
        if (user == null) {
            return
        }
        val models = ArrayList<String>()
        val activeDeviceSerial = PortfolioApp.instance.activeDeviceSerial
        // Model choice: if the active serial is set and resolves to SKUs, only those are used.
        // Example: an empty serial, or a serial with no SKUs, falls back to every supported SKU.
        if (activeDeviceSerial.isNotEmpty()) {
            val activeDeviceSkus = DeviceHelper.getActiveDeviceSkus(activeDeviceSerial)
            FLogger.local.d(TAG, "active device skus $activeDeviceSkus")
            if (activeDeviceSkus.isNotEmpty()) {
                models.addAll(activeDeviceSkus)
            } else {
                models.addAll(DeviceHelper.getAllSupportedSkus())
            }
        } else {
            models.addAll(DeviceHelper.getAllSupportedSkus())
        }
        FLogger.local.d(TAG, "download firmware for models $models")
        models.forEach { model ->
            FLogger.local.d(TAG, "downloadActiveDeviceFirmware - get latest fw by model=$model")
            val onGoingcall = guestApiService.getFirmwares(
                PortfolioApp.instance.getAppVersion(),
                model,
                "android"
            )
            // Models are handled one after another, and each request is awaited before the next
            // one starts.
            val latestFwCall = onGoingcall.await()
            if (latestFwCall is ApiSuccessResponse) {
                FLogger.local.d(TAG, "downloadActiveDeviceFirmware - get latest fw SUCCESS isFromCache ${latestFwCall.isFromCache}")
                // A response served from cache is skipped entirely, so neither the records nor the
                // files are refreshed from it.
                if (!latestFwCall.isFromCache) {
                    withContext(Dispatchers.IO) {
                        val firmwareListResponse: ApiResponse<Firmware>? = latestFwCall.response
                        val latestFws: List<Firmware>? = firmwareListResponse?.get_items()
                        if (latestFws != null) {
                            val firmwareDao = ProviderManager.instance.getFirmwareProvider()
                            var downloadingResult = true
                            // Every record is saved before any download begins, so the provider
                            // lists the whole set even if some files later fail.
                            for (latestFw in latestFws) {
                                firmwareDao.saveFirmware(latestFw)
                            }
                            // The downloads run as async children of withContext, so the block
                            // returns only after all of them finish. Because && short-circuits,
                            // the forEach stops awaiting after the first false, but the remaining
                            // downloads still complete as children.
                            latestFws.asSequence()
                                .map { async { downloadDetailFirmware(it) } }
                                .forEach { downloadingResult = downloadingResult && it.await() }
                            // A failure is only logged; this method does not retry.
                            if (!downloadingResult) {
                                FLogger.local.e(TAG, "downloadActiveDeviceFirmware - download detail fw FAILED in one or more parts. Retry later.")
                            }
                        }
                    }
                }
            } else if (latestFwCall is ApiErrorResponse) {
                FLogger.local.e(TAG, "downloadActiveDeviceFirmware - get latest firmwares FAILED!!! {code=${latestFwCall.code}, message=${latestFwCall.serverError?.message}}")
            }
        }
    }

    /**
     * Returns true only when the serial matches the Diana pattern, the repository knows the
     * device, its revision is non-null and that revision starts with the given prefix, ignoring
     * case.
     */
    fun isDeviceDianaEV1(deviceSerial: String): Boolean {
        if (!FossilDeviceSerialPatternUtil.isDianaDevice(deviceSerial)) {
            return false
        }
        val tempDeviceEntity = deviceRepository.getDeviceBySerial(deviceSerial) ?: return false
        val tempFwVersion = tempDeviceEntity.firmwareRevision ?: return false

        return tempFwVersion.startsWith("DN0.0.0.", true)
    }

    /**
     * Blocks the calling thread until the check completes.
     */
    fun isDeviceDianaEV1Blocking(deviceSerial: String): Boolean = runBlocking {
        isDeviceDianaEV1(deviceSerial)
    }

    companion object {
        private val TAG = SyncDevicesUseCase::class.java.simpleName
        private var instance: SyncDevicesUseCase? = null
        fun getInstance(): SyncDevicesUseCase? {
            return instance
        }

        /**
         * Passing null clears the shared instance, so the next getOrCreateInstance builds a new
         * one, with injection running again.
         */
        fun setInstance(instance: SyncDevicesUseCase?) {
            Companion.instance = instance
        }

        fun getOrCreateInstance(): SyncDevicesUseCase {
            // Locking on the companion means concurrent callers of this method create at most one
            // instance between them.
            synchronized(this) {
                if (getInstance() == null) {
                    setInstance(SyncDevicesUseCase())
                }
                return getInstance() as SyncDevicesUseCase
            }
        }
    }
}
