/*
 * Classifies watch serial numbers into device families and answers questions about them: support,
 * SKUs, images, signal icons and distance. Most checks in the companion object resolve a serial to
 * a DEVICE with FossilDeviceSerialPatternUtil.getDeviceBySerial and test whether it is in one of
 * the fixed device arrays. SKU lookups reach the injected DeviceRepository through the lazily
 * created shared instance. Constructing a DeviceHelper needs PortfolioApp's application component
 * to be ready, because init injects the fields before anything reads them.
 */
package com.portfolio.platform.helper

import android.os.Build
import android.text.TextUtils
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil.DEVICE
import com.portfolio.platform.BuildConfig
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.model.SKUModel
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.enums.FossilBrand
import com.portfolio.platform.service.FossilNotificationListenerService
import java.util.Arrays
import javax.inject.Inject

class DeviceHelper {
    /**
     * Serial prefixes chosen by initFilterList; it is cleared and rebuilt on each call, so calling
     * it again never duplicates entries.
     */
    private val filterList: MutableList<String> = mutableListOf()

    @Inject
    lateinit var mDeviceRepository: DeviceRepository
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * The style picks which drawable resolveSamImageRes returns; the numeric values run from 0 to
     * 8 in declaration order.
     */
    enum class ImageStyle(private val value: Int) {
        SMALL(0),
        NORMAL(1),
        LARGE(2),
        HYBRID_WATCH_HOUR(3),
        HYBRID_WATCH_MINUTE(4),
        HYBRID_WATCH_SUBEYE(5),
        DIANA_WATCH_HOUR(6),
        DIANA_WATCH_MINUTE(7),
        WATCH_COMPLETED(8);

        fun getValue(): Int {
            return value
        }
    }

    init {
        // Injection has to come first, because initFilterList reads the lateinit
        // sharedPreferencesManager, and reading it uninjected throws
        // UninitializedPropertyAccessException.
        PortfolioApp.instance.applicationComponent.inject(this)
        initFilterList()
    }

    fun initFilterList() {
        filterList.clear()

        // Serial prefixes are only added for non-release builds
        if (!BuildConfig.BUILD_TYPE.equals("release", true)) {
            // In a non-release build, the list is filled when the preference flag is set or the
            // app brand is PORTFOLIO; otherwise it stays empty.
            if (sharedPreferencesManager.isDeviceFilterEnabled() || PortfolioApp.instance
                            .brand == FossilBrand.PORTFOLIO
            ) {
                filterList.add("B0")
                filterList.add("F")
                filterList.addAll(DeviceIdentityUtils.Q_MOTION_PREFIX)
                filterList.add("C0")
                filterList.add("SAM-FSL")
                filterList.add("W0")
                filterList.add("L0")
                filterList.add("D0")
            }
        }
        FLogger.INSTANCE.getLocal()
                .d(TAG, "debug=${BuildConfig.DEBUG}, BUILD_TYPE=${BuildConfig.BUILD_TYPE}, filterList=${Arrays.toString(filterList.toTypedArray())}")
    }

    /**
     * Only SAM-family or Diana serials can pass. The PORTFOLIO brand accepts all of them, and
     * other brands need a matching SKU prefix or a serial brand equal to the app's device brand.
     */
    fun isSupportedBySku(serial: String, allSkuModel: List<SKUModel>): Boolean {
        if (!isSamOrDianaSerial(serial)) {
            return false
        }
        if (PortfolioApp.instance.brand == FossilBrand.PORTFOLIO) {
            return true
        }
        // The first SKU whose prefix equals the serial's six-character (or five for Q Motion)
        // prefix wins; an empty SKU list goes straight to the brand comparison.
        val skuModel = allSkuModel.firstOrNull { getSerialPrefix(serial) == it.serialNumberPrefix }
        return if (skuModel == null) {
            val brand = FossilDeviceSerialPatternUtil.getBrandBySerial(serial)
            PortfolioApp.instance
                    .deviceBrand.name == brand.name
        } else {
            true
        }
    }

    /**
     * Prefers the live profile from the button service and falls back to the stored device; null
     * when the service is unavailable or neither source knows the serial.
     */
    fun getDeviceProfileBySerial(serial: String): EvlariaDeviceProfile? {
        val provider = PortfolioApp.getButtonConnectivity() ?: return null
        return try {
            provider.getDeviceProfile(serial) ?: mDeviceRepository.getDeviceBySerial(serial)
                    ?.run {
                        // The stored device is turned into a profile with an empty string and two
                        // zeros in the middle fields; a null mac address, name, SKU or firmware
                        // throws here and ends in the catch below.
                        EvlariaDeviceProfile(
                            macAddress!!,
                            productDisplayName!!,
                            deviceId,
                            sku!!,
                            firmwareRevision!!,
                            batteryLevel,
                            "",
                            0,
                            0,
                            major.toShort(),
                            minor.toShort()
                        )
                    }
        } catch (e: Exception) {
            // Any failure, from the service call, the repository or a null assertion, is logged
            // and turned into a null result.
            FLogger.INSTANCE.getLocal()
                    .e(TAG, "getDeviceProfileFromSerial exception=$e")
            null
        }
    }

    /**
     * Uses the private connectableDevices set, which leaves out SAM_SLIM, although
     * isSupportedWatch includes it.
     */
    fun isConnectableSerial(serial: String): Boolean {
        return isSerialInDevices(
            serial,
            connectableDevices
        )
    }

    companion object {
        private val TAG = DeviceHelper::class.java.simpleName
        var instance: DeviceHelper? = null

        val deviceFamilies = arrayOf(
                MFDeviceFamily.DEVICE_FAMILY_SAM,
                MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM,
                MFDeviceFamily.DEVICE_FAMILY_SAM_MINI,
                MFDeviceFamily.DEVICE_FAMILY_RMM
        )
        val serialPrefixes =
                arrayOf(
                        "HW.0.0",
                        "HL.0.0",
                        "HM.0.0",
                        "DN.0.0",
                        "DN.1.0"
                )

        val watchDevices = arrayOf(
                FossilDeviceSerialPatternUtil.DEVICE.SAM,
                FossilDeviceSerialPatternUtil.DEVICE.Q_MOTION,
                FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI,
                FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM,
                FossilDeviceSerialPatternUtil.DEVICE.DIANA
        )
        private val connectableDevices = arrayOf(
            DEVICE.SAM,
            DEVICE.SAM_MINI,
            DEVICE.Q_MOTION,
            DEVICE.DIANA
        )

        val rmmDevices = arrayOf(
            DEVICE.RMM,
            DEVICE.Q_MOTION
        )

        val dianaDevices = arrayOf(
            DEVICE.DIANA
        )

        val samDevices = arrayOf(
            DEVICE.SAM,
            DEVICE.SAM_SLIM,
            DEVICE.SAM_MINI
        )
        val samAndDianaDevices = arrayOf(
                FossilDeviceSerialPatternUtil.DEVICE.SAM,
                FossilDeviceSerialPatternUtil.DEVICE.SAM_SLIM,
                FossilDeviceSerialPatternUtil.DEVICE.SAM_MINI,
                FossilDeviceSerialPatternUtil.DEVICE.DIANA
        )

        /**
         * Built on the first call to getDistanceForRssi and kept for the process lifetime; null
         * until then.
         */
        var distanceTable: FloatArray? = null

        /**
         * Synchronized, so concurrent first calls create only one instance through this method.
         */
        @Synchronized
        fun getInstanceOrCreate(): DeviceHelper {
            if (instance == null) {
                instance = DeviceHelper()
            }
            return instance!!
        }

        /**
         * The watch may offer actions on a notification only while the listener service that
         * carries them out on the phone is connected.
         */
        fun isAllowUserAction(): Boolean {
            return FossilNotificationListenerService.isConnected()
        }

        /**
         * The SKUs of the supported models that share the serial's prefix (the firmware to fetch
         * for that watch).
         */
        fun getActiveDeviceSkus(serial: String): List<String> {
            // For example, a serial starting "HW.0.0" keeps only the supported SKUs whose
            // serialNumberPrefix is "HW.0.0", dropping entries with a null sku.
            val prefix = getSerialPrefix(serial)
            return getInstanceOrCreate().mDeviceRepository.getSupportedSku()
                .filter { it.serialNumberPrefix == prefix }
                .mapNotNull { it.sku }
        }

        fun getAllSupportedSkus(): List<String> {
            return getInstanceOrCreate().mDeviceRepository.getSupportedSku().mapNotNull { it.sku }
        }

        /**
         * Placing and answering calls from the watch is off in this app: its manifest asks for
         * neither CALL_PHONE nor ANSWER_PHONE_CALLS.
         */
        fun isPhoneCallFeatureEnabled(): Boolean {
            return false
        }

        /**
         * Only Diana watches act on calls; the hybrids only vibrate.
         */
        fun supportsPhoneCalls(serial: String): Boolean {
            return isDianaSerial(serial)
        }

        fun isAndroidOreoOrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }

        fun getDeviceFamily(serial: String): MFDeviceFamily {
            return DeviceIdentityUtils.getDeviceFamily(serial)
        }

        fun isSupportedWatch(serial: String): Boolean {
            return isSerialInDevices(
                serial,
                watchDevices
            )
        }

        fun isRmmOrQMotion(serial: String): Boolean {
            return isSerialInDevices(serial, rmmDevices)
        }

        fun isSamFamily(serial: String): Boolean {
            return isSerialInDevices(serial, samDevices)
        }

        fun isDianaSerial(serial: String): Boolean {
            return isSerialInDevices(serial, dianaDevices)
        }

        fun isSamOrDianaSerial(serial: String): Boolean {
            return isSerialInDevices(
                serial,
                samAndDianaDevices
            )
        }

        /**
         * Compares by identity, which is valid for enum constants; a serial the pattern utility
         * cannot classify yields null and never matches, so the result is false.
         */
        fun isSerialInDevices(
            serial: String,
            supportedDevices: Array<DEVICE>
        ): Boolean {
            val device = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial)
            for (deviceValue in supportedDevices) {
                if (deviceValue === device) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns "" for a null, empty or shorter-than-five serial. Otherwise it returns five
         * characters for Q Motion serials and six for all others, e.g. "HW.0.0ABC" gives "HW.0.0".
         */
        fun getSerialPrefix(s: String?): String {
            return if (!TextUtils.isEmpty(s) && s!!.length >= 5) {
                if (FossilDeviceSerialPatternUtil.isQMotion(s)) {
                    s.substring(0, 5)
                } else {
                    s.substring(0, 6)
                }
            } else ""
        }

        /**
         * Maps a serial's device to the entries of serialPrefixes: SAM, SAM_MINI and SAM_SLIM get
         * one each, Diana gets both DN prefixes, and any other or unknown device gets an empty
         * list.
         */
        fun getPrefixesForSerial(serial: String): List<String> {
            val list = ArrayList<String>()
            val device = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial) ?: return list
            when (device) {
                DEVICE.SAM -> list.add("HW.0.0")
                DEVICE.SAM_MINI -> list.add("HM.0.0")
                DEVICE.SAM_SLIM -> list.add("HL.0.0")
                DEVICE.DIANA -> {
                    list.add("DN.0.0")
                    list.add("DN.1.0")
                }
                else -> {
                }
            }
            return list
        }

        /**
         * Looks the distance up by -rssi - 30. RSSI at or above -30 gives 0, and anything weaker
         * than -100 is clamped to 16.4, which equals the last table entry.
         */
        fun getDistanceForRssi(rssi: Int): Float {
            if (distanceTable == null) {
                initDistanceTable()
            }
            // Worked example: rssi -50 gives index 20 and 20 * 0.005 * 3.28 = 0.328; rssi -80
            // gives index 50 and (1 + 15 * 0.06666667) * 3.28 = 6.56.
            val index = -rssi - 30
            if (index >= 0 && index < distanceTable!!.size) {
                return distanceTable!![-rssi - 30]
            }
            return if (index < 0) {
                0f
            } else 16.4f
        }

        // Piecewise linear distance table, indexed by -rssi - 30
        private fun initDistanceTable() {
            // There are 71 slots, for indices 0 to 70, i.e. rssi -30 down to -100. Each loop picks
            // up where the previous one stopped, and the segments join at their ends: index 20
            // gives 0.1, 35 gives 1, 50 gives 2, 60 gives 3 and 63 gives 4, each times 3.28.
            distanceTable = FloatArray(71)
            var i = 0
            while (i <= 20) {
                distanceTable!![i] = i * 0.005f * 3.28f
                i++
            }
            while (i <= 35) {
                distanceTable!![i] = (0.1f + (i - 20) * 0.06f) * 3.28f
                i++
            }
            while (i <= 50) {
                distanceTable!![i] = (1f + (i - 35) * 0.06666667f) * 3.28f
                i++
            }
            while (i <= 60) {
                distanceTable!![i] = (2f + (i - 50) * 0.1f) * 3.28f
                i++
            }
            while (i <= 63) {
                distanceTable!![i] = (3f + (i - 60) * 0.33333334f) * 3.28f
                i++
            }
            while (i <= 70) {
                // The slope is one seventh, so index 70 reaches (4 + 1) * 3.28 = 16.4, matching
                // the out-of-range value above.
                distanceTable!![i] = (4f + (i - 63) * 0.14285715f) * 3.28f
                i++
            }
        }

        /**
         * Bands by threshold on the passed value, not on a negative RSSI: for example 60 falls
         * below 75 and gives the almost-good icon, while 75 and above give the full icon.
         */
        fun getSignalIconRes(rssi: Int): Int {
            return when {
                rssi < 25 -> R.drawable.ic_signal_low
                rssi < 50 -> R.drawable.ic_signal_medium
                rssi < 75 -> R.drawable.ic_signal_almost_good
                else -> R.drawable.ic_signal
            }
        }

        /**
         * The same bands as getSignalIconRes: below 25 is low, below 50 medium, below 75 high,
         * and 75 or more full.
         */
        fun getBatteryLevelDrawable(level: Int): Int {
            return when {
                level < 25 -> R.drawable.ic_battery_low
                level < 50 -> R.drawable.ic_battery_medium
                level < 75 -> R.drawable.ic_battery_high
                else -> R.drawable.ic_battery_full
            }
        }

        fun getImageResId(serial: String,
                          style: ImageStyle): Int {
            return resolveImageRes(
                serial,
                style
            )
        }

        private fun resolveImageRes(serial: String,
            style: ImageStyle): Int {
            // Any serial outside the SAM and Diana families gets the default circle image whatever
            // style is asked for.
            return if (isSamOrDianaSerial(serial)) {
                resolveSamImageRes(style)
            } else R.drawable.img_sam_new_circle
        }

        private fun resolveSamImageRes(style: ImageStyle): Int {
            // LARGE and WATCH_COMPLETED have no case of their own and fall to the default circle
            // image.
            return when (style) {
                ImageStyle.SMALL -> R.drawable.img_sam_new_circle_small
                ImageStyle.HYBRID_WATCH_HOUR -> R.drawable.hw_hour_hand
                ImageStyle.HYBRID_WATCH_MINUTE -> R.drawable.hw_minute_hand
                ImageStyle.HYBRID_WATCH_SUBEYE -> R.drawable.hw_sub_eye_hand
                ImageStyle.DIANA_WATCH_HOUR -> R.drawable.ic_diana_hour_hand
                ImageStyle.DIANA_WATCH_MINUTE -> R.drawable.ic_diana_minute_hand
                ImageStyle.NORMAL -> R.drawable.img_sam_new_circle_normal
                else -> R.drawable.img_sam_new_circle
            }
        }
    }
}
