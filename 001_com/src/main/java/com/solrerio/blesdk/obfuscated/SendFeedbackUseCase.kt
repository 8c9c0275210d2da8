package com.solrerio.blesdk.obfuscated

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.UserRepository
import com.zendesk.sdk.model.request.CustomField
import java.util.Date
import java.util.Locale

class SendFeedbackUseCase(
    private val mUserRepository: UserRepository,
    private val mDeviceRepository: DeviceRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : UseCase<SendFeedbackUseCase.FeedbackRequest, SendFeedbackUseCase.FeedbackResponse, SendFeedbackUseCase.NoUserResult>() {

    override fun getTag(): String = SendFeedbackUseCase.Companion.TAG

    /**
     * Reports NoUserResult and stops when there is no current user; otherwise it always reports
     * exactly one FeedbackResponse. A null request only means the default subject is used.
     */
    override suspend fun run(requestValues: FeedbackRequest?) {
        val currentUser = mUserRepository.getCurrentUser()
        if (currentUser == null) {
            this@SendFeedbackUseCase.onError(
                SendFeedbackUseCase.NoUserResult()
            )
            return
        }
        // This is null when no device matches the active serial. The serial and firmware fields
        // then carry null values.
        val deviceBySerial: Device? = mDeviceRepository.getDeviceBySerial(PortfolioApp.instance.getActiveDeviceSerial())
        val app: PortfolioApp = PortfolioApp.instance
        val feedbackTypeField = CustomField(cfIdFeedbackType, "")
        val emailField = CustomField(cfIdEmail, currentUser.email)
        var appNameField: CustomField? = null
        var appVersionField: CustomField? = null
        var appName = ""
        var appVersion = ""
        val tags: MutableList<String> = mutableListOf("android", "app_feedback")
        // Package lookup failures are logged, not rethrown. If anything here throws, appName and
        // appVersion stay empty and tags keep only the two base entries. Any app field not yet
        // built is also left out of the list.
        try {
            val packageName: String = app.getPackageName()
            val pm: PackageManager? = app.getPackageManager()
            val pInfo: PackageInfo? = pm?.getPackageInfo(packageName, 0)
            appVersion = if (pInfo != null) pInfo.versionName ?: "" else ""
            appVersionField = CustomField(cfIdAppVersion, appVersion)
            // A null PackageManager makes the !! throw, and the catch below handles it. By then
            // the version field may already be set while the name field is not.
            appName = pm?.getApplicationLabel(pm.getApplicationInfo(packageName, 0))?.toString()!!
            appNameField = CustomField(cfIdAppName, appName)
            // Spaces become underscores so the tag holds no spaces, e.g. "My App" gives "My_App".
            tags.add(appName.replace(' ', '_'))
        } catch (e: Exception) {
            FLogger.INSTANCE.getLocal().e(
                SendFeedbackUseCase.Companion.TAG,
                "Cannot load package info; will not be saved to installation"
            )
        }
        val platformField = CustomField(cfIdPlatform, "android")
        val osVersionField: CustomField = CustomField(cfIdOsVersion, Build.VERSION.RELEASE)
        // A null manufacturer is sent as an empty string rather than null.
        val hostMaker: String? = if (Build.MANUFACTURER != null) Build.MANUFACTURER else ""
        val deviceMakerField: CustomField = CustomField(cfIdDeviceMaker, hostMaker)
        val hostModel: String? = Build.MODEL
        val deviceModelField: CustomField = CustomField(cfIdDeviceModel, hostModel)
        // The device id fills both the serial field and the Serial line of the additional info.
        val deviceId: String? = if (deviceBySerial == null) null else deviceBySerial.deviceId
        val deviceSerialField: CustomField = CustomField(cfIdDeviceSerial, deviceId)
        val telephonyManager: TelephonyManager = PortfolioApp.instance.getSystemService(
            "phone"
        ) as TelephonyManager
        val carrier: String? = telephonyManager.getNetworkOperatorName()
        val carrierField: CustomField = CustomField(cfIdCarrier, carrier)
        val firmwareField: CustomField =
            CustomField(cfIdFirmwareVersion, if (deviceBySerial == null) null else deviceBySerial.firmwareRevision)
        val locale: Locale = Locale.getDefault()
        // Language and script are joined by a hyphen, e.g. "en-" when the locale has no script, or
        // "zh-Hant" when it has one.
        val localeField: CustomField = CustomField(
            cfIdLocale,
            locale.getLanguage().toString() + '-'.toString() + locale.getScript() + ""
        )
        val countryField: CustomField = CustomField(cfIdCountry, locale.getCountry())
        val additionalInfoField: CustomField = CustomField(cfIdAdditionalInfo, "")
        val sdkField: CustomField = CustomField(cfIdSdkVersion, ButtonService.SDKVersion)
        val fields: MutableList<CustomField> = mutableListOf(
            feedbackTypeField,
            emailField,
            platformField,
            osVersionField,
            deviceMakerField,
            deviceModelField,
            deviceSerialField,
            carrierField,
            firmwareField,
            localeField,
            countryField,
            additionalInfoField,
            sdkField
        )
        // The app fields come after the thirteen fixed fields, and only when the package lookup
        // got far enough to build them.
        if (appVersionField != null) {
            fields.add(appVersionField)
        }
        if (appNameField != null) {
            fields.add(appNameField)
        }
        val userInfo: StringBuilder =
            buildAdditionalInfo(appName, appVersion, deviceId, hostMaker, hostModel, carrier)
        val email: String = currentUser.email ?: ""
        val userName: String = currentUser.username ?: ""
        // Used whenever no request is given.
        val subject = requestValues?.subject ?: "Feedback - From app [Acme] - [Android]"
        val additionalInfo = userInfo.toString()
        this@SendFeedbackUseCase.onSuccess(
            FeedbackResponse(
                fields,
                tags,
                email,
                userName,
                subject,
                additionalInfo
            )
        )
    }

    /**
     * Builds the plain-text block sent as additionalInfo, with one "Label: value" per line. Null
     * arguments print as "null", except serial.
     */
    private fun buildAdditionalInfo(
        appName: String?,
        appVersion: String?,
        serial: String?,
        hostMaker: String?,
        hostModel: String?,
        carrier: String?
    ): StringBuilder {
        var infoBuilder = StringBuilder()
        val deviceName: String = Build.DEVICE + " - " + Build.MODEL
        val osVersion: String = Build.VERSION.RELEASE
        // Only the language plus a fixed "_t" suffix, e.g. "en_t".
        val localeCode: String = Locale.getDefault().getLanguage().toString() + "_t"

        // last WATCH paired info
        val devices: List<Device> = mDeviceRepository.getAllDevice()
        var listDeviceStr = ""
        var listSyncedDevice = ""
        // Every device id is listed with a leading space. Only active devices add a sync entry.
        for (device in devices) {
            listDeviceStr += " " + device.deviceId
            if (device.isActive) {
                val lastLogSyncTimeL = mSharedPreferencesManager.getLastSyncTime(device.deviceId)
                // Seconds come from integer division, so 90500 ms prints as " 90 (" followed by
                // the formatted date and ")".
                listSyncedDevice += String.format(" %d (%s)", lastLogSyncTimeL / 1000, DateHelper.formatMillis(Date(lastLogSyncTimeL)))
            }
        }

        // @formatter:off
        infoBuilder.append("App Name: $appName").appendln()
        infoBuilder.append("App Version: $appVersion").appendln()
        infoBuilder.append("Build number: 23354-2019-09-05").appendln()
        infoBuilder.append("Phone Info: $deviceName").appendln()
        infoBuilder.append("System version: $osVersion").appendln()
        infoBuilder.append("Host Maker: $hostMaker").appendln()
        infoBuilder.append("Host Model: $hostModel").appendln()
        infoBuilder.append("Carrier: $carrier").appendln()
        infoBuilder.append("Language code: $localeCode").appendln()

        infoBuilder.append("_______________").appendln()
        // A null serial prints as an empty value rather than "null".
        infoBuilder.append("Serial ${serial ?: ""}").appendln()
        infoBuilder.append("Last successful sync: $listSyncedDevice").appendln()
        infoBuilder.append("List of paired device: $listDeviceStr").appendln()
        // @formatter:on

        return infoBuilder

    }

    companion object {
        private val TAG = SendFeedbackUseCase::class.java.simpleName

        // Zendesk custom field ids, chosen by build type
        private val cfIdFeedbackType: Long
        private val cfIdEmail: Long
        private val cfIdAppName: Long
        private val cfIdAppVersion: Long
        private val cfIdPlatform: Long
        private val cfIdOsVersion: Long
        private val cfIdDeviceMaker: Long
        private val cfIdDeviceModel: Long
        private val cfIdDeviceSerial: Long
        private val cfIdCarrier: Long
        private val cfIdFirmwareVersion: Long
        private val cfIdLocale: Long
        private val cfIdCountry: Long
        private val cfIdAdditionalInfo: Long
        private val cfIdSdkVersion: Long

        init {
            if ("release" == "release") {
                cfIdFeedbackType = 25044663L
                cfIdEmail = 23451689L
                cfIdAppName = 360000024083L
                cfIdAppVersion = 24416029L
                cfIdPlatform = 24504683L
                cfIdOsVersion = 23777683L
                cfIdDeviceMaker = 24545186L
                cfIdDeviceModel = 24545246L
                cfIdDeviceSerial = 23780847L
                cfIdCarrier = 24935086L
                cfIdFirmwareVersion = 24506223L
                cfIdLocale = 360000156783L
                cfIdCountry = 360000156803L
                cfIdAdditionalInfo = 360000156823L
                cfIdSdkVersion = 360000157103L
            } else {
                cfIdFeedbackType = 360000146526L
                cfIdEmail = 24435966L
                cfIdAppName = 360000148503L
                cfIdAppVersion = 24436006L
                cfIdPlatform = 24881463L
                cfIdOsVersion = 24435986L
                cfIdDeviceMaker = 24881503L
                cfIdDeviceModel = 24945726L
                cfIdDeviceSerial = 24436086L
                cfIdCarrier = 24881543L
                cfIdFirmwareVersion = 24881523L
                cfIdLocale = 360000156723L
                cfIdCountry = 360000156743L
                cfIdAdditionalInfo = 360000156763L
                cfIdSdkVersion = 360000148563L
            }
        }
    }

    class NoUserResult : UseCase.ErrorValue

    class FeedbackRequest(val subject: String) : UseCase.RequestValues

    /**
     * customFieldList holds the thirteen fixed fields, followed by the app version and app name
     * fields when they are present.
     */
    class FeedbackResponse(
        val customFieldList: List<CustomField>,
        val tags: List<String>,
        val email: String,
        val userName: String,
        val subject: String,
        val additionalInfo: String
    ) : UseCase.ResponseValue
}
