/*
 * Runs a sign-up screen. It checks the email and password typed into the view, starts one of four
 * social login flows or an email existence check, and reports each outcome back to the view. Typed
 * text reaches the email and password fields through onEmailEntered and onPasswordEntered, and
 * refreshLoginState turns it into field errors and the sign-up button state. Each social flow
 * hands its token to checkSocialAccountIsExisted. That either passes a new account to the view or
 * logs in through loginSocial and continues in onLoginSuccess, which downloads user info, the
 * device list, a secret key and device settings in turn. The failure callbacks of these login
 * steps call view.stopLoading and then handleError or a view warning.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WatchLocalizationRepository
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * view receives every UI update this presenter makes. context is used directly for the app-install
 * check and is wrapped in a WeakReference for each social login use case.
 */
class SignUpPresenter(
    private val view: SignUpContract.View2,
    private val context: BaseActivity) : SignUpContract.Presenter() {
    @Inject
    lateinit var alarmsRepository: AlarmsRepository
    @Inject
    lateinit var deviceRepository: DeviceRepository
    @Inject
    lateinit var deviceSettingFactory: DeviceUseCaseRouter
    @Inject
    lateinit var appSettingsRepository: UseCaseHandler

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var watchLocalizationRepository: WatchLocalizationRepository

    @Inject
    lateinit var getUserUseCase: GetUserUseCase

    /**
     * Last value passed to onPasswordEntered. It stays null until the first call, and
     * validatePassword treats null the same as empty.
     */
    private var password: String? = null

    @Inject
    lateinit var loginSocialUseCase: LoginSocialUseCase

    @Inject
    lateinit var downloadUserInfoUseCase: DownloadUserInfoUseCase

    @Inject
    lateinit var reconnectDeviceUseCase: ConnectDeviceUseCase

    @Inject
    lateinit var fetchActivitiesUseCase: FetchActivitiesUseCase

    @Inject
    lateinit var fetchSummariesUseCase: FetchSummariesUseCase

    @Inject
    lateinit var fetchSleepSessionsUseCase: FetchSleepSessionsUseCase

    @Inject
    lateinit var fetchSleepSummariesUseCase: FetchSleepSummariesUseCase

    @Inject
    lateinit var fetchHeartRateSamplesUseCase: FetchHeartRateSamplesUseCase

    @Inject
    lateinit var fetchDailyHeartRateSummariesUseCase: FetchDailyHeartRateSummariesUseCase
    @Inject
    lateinit var loginFacebookUseCase: LoginFacebookUseCase

    @Inject
    lateinit var loginGoogleUseCase: LoginGoogleUseCase

    @Inject
    lateinit var loginWeiboUseCase: LoginWeiboUseCase

    @Inject
    lateinit var loginWechatUseCase: LoginWechatUseCase

    @Inject
    lateinit var checkSocialExistingUseCase: CheckAuthenticationSocialExistingUseCase

    @Inject
    lateinit var fetchDailyGoalTrackingSummariesUseCase: FetchDailyGoalTrackingSummariesUseCase

    @Inject
    lateinit var fetchGoalTrackingDataUseCase: FetchGoalTrackingDataUseCase

    @Inject
    lateinit var getSecretKeyUseCase: GetSecretKeyUseCase

    @Inject
    lateinit var checkAuthenticationEmailExistingUseCase: CheckAuthenticationEmailExistingUseCase

    @Inject
    lateinit var requestEmailOtpUseCase: RequestEmailOtpUseCase

    @Inject
    lateinit var weiboLoginHelper: WeiboLoginHelper

    /**
     * Last value passed to onEmailEntered. validateEmail and the button state in refreshLoginState
     * read this field, not any method argument.
     */
    private var email: String? = null
    @Inject
    lateinit var goalTrackingRepository: GoalTrackingRepository
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject
    lateinit var sleepSummariesRepository: SleepSummariesRepository
    @Inject
    lateinit var summariesRepository: SummariesRepository
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * passwordPattern is used with matches(), so the whole string must fit. The two lookaheads can
     * find the digit and the letter anywhere, so "abc1234" matches while "abcdefg" and "1234567"
     * do not.
     */
    companion object {
        val TAG: String = SignUpPresenter::class.java.simpleName
        // at least one digit and one letter
        private val passwordPattern: Pattern = Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z]).+)")
    }

    /**
     * Pre-sets the marketing opt-in on the view from the default locale. It is true only for the
     * language_country pairs tested below, and false when either part of the locale is empty.
     */
    private fun checkChineseLocale() {
        val current = Locale.getDefault()
        if (!TextUtils.isEmpty(current.language) && !TextUtils.isEmpty(current.country)) {
            val language = "" + Locale.getDefault().language + "_" + Locale.getDefault().country
            FLogger.local.d(TAG, "language: " + language)
            // The comparison ignores case. A locale with language "zh" and country "CN" builds
            // "zh_CN" and turns the opt-in on, while "zh_TW" or "en_US" turns it off.
            if (language.equals("zh_CN", ignoreCase = true) || language.equals("zh_SG", ignoreCase = true)) {
                view.setMarketingOptIn(true)
            } else {
                view.setMarketingOptIn(false)
            }
        } else {
            view.setMarketingOptIn(false)
        }
    }

    /**
     * Has three outcomes. A null or empty email clears the result with no message, a malformed one
     * shows the localized invalid-email text, and a valid one shows success. Each outcome also
     * returns whether the email can be used.
     */
    private fun validateEmail(): Boolean {
        val emailAddress = this.email
        if (emailAddress.isNullOrEmpty()) {
            view.showSignUpResult(false, false, "")
            return false
        }
        return if (!EmailValidator.isEmailValid(emailAddress)) {
            view.showSignUpResult(false, true, LanguageHelper.getString(PortfolioApp.instance, R.string.android_invalid_email))
            false
        } else {
            view.showSignUpResult(true, false, "")
            true
        }
    }

    private fun refreshLoginState() {
        // This is true only once both fields hold non-empty text.
        val enableButton = (!TextUtils.isEmpty(this.email) && !TextUtils.isEmpty(this.password))
        val validEmail = validateEmail()
        val validPassword = validatePassword()
        if (enableButton && validPassword && validEmail) {
            view.enableSignUpButton()
        } else {
            view.disableSignUpButton()
        }
    }

    /**
     * Sends two flags to showOptInState, in this order: whether the length is at least seven, and
     * whether the pattern matches. It returns true only when both hold. With an empty or null
     * password it sends false twice and returns false.
     */
    private fun validatePassword(): Boolean {
        return if (!TextUtils.isEmpty(this.password)) {
            // The threshold is inclusive. "abc123" (six characters) fails here, and "abc1234"
            // passes.
            val isLengthErrorShown = this.password!!.length >= 7
            val isFormatErrorShown = passwordPattern.matcher(this.password).matches()
            view.showOptInState(isLengthErrorShown, isFormatErrorShown)
            isLengthErrorShown && isFormatErrorShown
        } else {
            view.showOptInState(false, false)
            false
        }
    }

    /**
     * Registers this presenter with its view. It needs to run before the view can forward input
     * events here.
     */
    fun attachView() {
        view.setPresenter(this)
    }

    /**
     * Starts background downloads after login. The coroutine fetches the remote settings, goals,
     * alarms and supported SKUs one after another on defaultDispatcher, then reads the active
     * alarms and pushes them to the app as BLE alarm settings.
     */
    fun downloadOptionalsResources() {
        FLogger.local.d(LoginPresenter.TAG, "downloadOptionalsResources")
        val currentDate = Date()
        coroutineScope.launch {
            withContext(defaultDispatcher) {
                watchLocalizationRepository.getWatchLocalizationFromServer(false)
                summariesRepository.fetchActivitySettings()
                sleepSummariesRepository.fetchLastSleepGoal()
                goalTrackingRepository.fetchGoalSetting()
                alarmsRepository.downloadAlarms()
                deviceRepository.downloadSupportedSku()
            }
            // A null result from getActiveAlarms becomes an empty list, so setActiveAlarms always
            // receives a list, possibly with no entries.
            val activeAlarms = withContext(ioDispatcher) {
                alarmsRepository.getActiveAlarms()
            } ?: ArrayList()
            PortfolioApp.instance.setActiveAlarms(activeAlarms.toBleAlarmSettings())
        }
        // The eight fetch use cases below all get the same currentDate and a null callback, so
        // their results are not reported here. They are also not ordered after the repository
        // downloads inside the coroutine above.
        fetchSummariesUseCase.executeUseCase(
            FetchSummariesUseCase.Request2(currentDate),
            null
        )
        fetchActivitiesUseCase.executeUseCase(
            FetchActivitiesUseCase.FetchRequest(currentDate),
            null
        )
        fetchSleepSessionsUseCase.executeUseCase(
            FetchSleepSessionsUseCase.Request2(currentDate),
            null
        )
        fetchSleepSummariesUseCase.executeUseCase(
            FetchSleepSummariesUseCase.Request2(currentDate),
            null
        )
        fetchHeartRateSamplesUseCase.executeUseCase(
            FetchHeartRateSamplesUseCase.Request2(currentDate),
            null
        )
        fetchDailyHeartRateSummariesUseCase.executeUseCase(
            FetchDailyHeartRateSummariesUseCase.Request2(currentDate),
            null
        )
        fetchGoalTrackingDataUseCase.executeUseCase(
            FetchGoalTrackingDataUseCase.Request2(currentDate),
            null
        )
        fetchDailyGoalTrackingSummariesUseCase.executeUseCase(
            FetchDailyGoalTrackingSummariesUseCase.DateRequestValues(currentDate),
            null
        )
    }

    /**
     * Starts the loginFacebookUseCase flow with the current activity. On success it passes the
     * returned social auth to checkSocialAccountIsExisted, and on failure it stops loading.
     */
    override fun onSignUpStarted() {
        view.startLoading()
        loginFacebookUseCase.executeUseCase(
            LoginFacebookUseCase.RequestValues(
                WeakReference(context)
            ), object :
                UseCase.UseCaseCallback<LoginFacebookUseCase.SuccessResponse, LoginFacebookUseCase.ErrorResponse> {
                override fun onSuccess(responseValue: LoginFacebookUseCase.SuccessResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginFacebook success with result=${responseValue.auth}")
                    checkSocialAccountIsExisted(responseValue.auth)
                }

                override fun onError(errorValue: LoginFacebookUseCase.ErrorResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginFacebook failed with error=${errorValue.errorCode}")
                    view.stopLoading()
                    // Error code 2 only stops the loading indicator. Every other code is shown
                    // through handleError with an empty message.
                    if (2 != errorValue.errorCode) {
                        handleError(errorValue.errorCode, "")
                    }
                }
            }
        )
    }

    /**
     * Starts the loginGoogleUseCase flow. On success its result goes to
     * checkSocialAccountIsExisted, and errors follow the same rule as the other callback above:
     * code 2 only stops loading.
     */
    override fun onEmailSignUp() {
        view.startLoading()
        loginGoogleUseCase.executeUseCase(
            LoginGoogleUseCase.RequestValues(
                WeakReference(context)
            ), object :
                UseCase.UseCaseCallback<LoginGoogleUseCase.SuccessResponse, LoginGoogleUseCase.ErrorResponse> {
                override fun onSuccess(responseValue: LoginGoogleUseCase.SuccessResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginGoogle success with result=${responseValue.auth}")
                    checkSocialAccountIsExisted(responseValue.auth)
                }

                override fun onError(errorValue: LoginGoogleUseCase.ErrorResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginGoogle failed with error=${errorValue.errorCode}")
                    view.stopLoading()
                    if (2 != errorValue.errorCode) {
                        handleError(errorValue.errorCode, "")
                    }
                }
            }
        )
    }

    /**
     * Starts the loginWeiboUseCase flow, and on success sends its social auth to
     * checkSocialAccountIsExisted.
     */
    override fun onSocialSignUp() {
        view.startLoading()
        loginWeiboUseCase.executeUseCase(
            LoginWeiboUseCase.RequestValues(
                WeakReference(context)
            ), object : UseCase.UseCaseCallback<LoginWeiboUseCase.SuccessResponse, LoginWeiboUseCase.ErrorResponse> {
                override fun onSuccess(responseValue: LoginWeiboUseCase.SuccessResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginWeibo success with result=${responseValue.auth}")
                    checkSocialAccountIsExisted(responseValue.auth)
                }

                override fun onError(errorValue: LoginWeiboUseCase.ErrorResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginWeibo failed with error=${errorValue.errorCode}")
                    view.stopLoading()
                    // Unlike the two flows above, this one has no error-code exception: every
                    // failure goes to handleError.
                    handleError(errorValue.errorCode, "")
                }

            }
        )
    }

    /**
     * Starts the loginWechatUseCase flow, but only when the package checked below is installed.
     */
    override fun onTermsAccepted() {
        // When the package is missing, the store page opens and the method returns before
        // startLoading. The view therefore never enters the loading state on that path.
        if (!AppHelper.isAppInstalled(context, "com.tencent.mm")) {
            AppHelper.openInPlayStore(context, "com.tencent.mm")
            return
        }
        view.startLoading()
        loginWechatUseCase.executeUseCase(
            LoginWechatUseCase.RequestValues(
                WeakReference(context)
            ), object :
                UseCase.UseCaseCallback<LoginWechatUseCase.SuccessResponse, LoginWechatUseCase.ErrorResponse> {
                override fun onSuccess(responseValue: LoginWechatUseCase.SuccessResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginWechat success with result=${responseValue.auth}")
                    checkSocialAccountIsExisted(responseValue.auth)
                }

                override fun onError(errorValue: LoginWechatUseCase.ErrorResponse) {
                    FLogger.local
                        .d(TAG, "Inside .loginWechat failed with error=${errorValue.errorCode}")
                    view.stopLoading()
                    handleError(errorValue.errorCode, "")
                }

            }
        )
    }

    /**
     * Finishes a successful login. It downloads user info, sets the user id for analytics and the
     * app, downloads the device list, and, for a supported active watch, fetches the secret key
     * and device settings before syncing. Each failure stage clears the stored users, stops
     * loading and reports the error, so a partial login does not leave a user behind.
     */
    fun onLoginSuccess() {
        FLogger.local.d(TAG, "onLoginSuccess download user info")
        downloadUserInfoUseCase.executeUseCase(
            DownloadUserInfoUseCase.DownloadUserInfoRequest(), object :
                UseCase.UseCaseCallback<DownloadUserInfoUseCase.DownloadUserInfoResponse, DownloadUserInfoUseCase.DownloadUserInfoError> {
                override fun onError(errorValue: DownloadUserInfoUseCase.DownloadUserInfoError) {
                    FLogger.local
                        .d(TAG, "onLoginSuccess download userInfo failed ${errorValue.errorCode}")
                    // This onError callback runs outside a coroutine, so clearAllUser is called
                    // directly here. The null-user branch below instead wraps it in withContext.
                    userRepository.clearAllUser()
                    view.stopLoading()
                    handleError(errorValue.errorCode, errorValue.errorMessage)
                }

                override fun onSuccess(responseValue: DownloadUserInfoUseCase.DownloadUserInfoResponse) {
                    val currentUser = responseValue.user
                    coroutineScope.launch {
                        FLogger.local
                            .d(TAG, "onLoginSuccess download userInfo success user $currentUser")
                        // A successful response without a user counts as a failure and is reported
                        // with code 600 after the stored users are cleared.
                        if (currentUser == null) {
                            withContext(defaultDispatcher) {
                                userRepository.clearAllUser()
                            }
                            view.stopLoading()
                            handleError(600, "")
                        } else {
                            // The user id has to be set on the app before initAfterLogin and
                            // before the user component is refreshed. The component refresh runs
                            // on ioDispatcher, and the device download waits for it to finish.
                            ProviderManager.instance.reset()
                            analyticsHelper.userId = currentUser.userId
                            PortfolioApp.instance.currentUserId = currentUser.userId
                            PortfolioApp.instance.initAfterLogin()
                            withContext(ioDispatcher) {
                                PortfolioApp.instance.refreshUserComponent()
                            }
                            // download the user's devices
                            FLogger.local
                                .d(TAG, "onLoginSuccess download require device and preset")
                            val response = withContext(ioDispatcher) {
                                deviceRepository.downloadDeviceList()
                            }
                            when (response) {
                                is ApiSuccessResponse -> {
                                    // activeSerial stays empty when the device list is null or has
                                    // no active device. In that case the early branch below is
                                    // taken.
                                    var activeSerial = ""
                                    val allDevices = response.response?._items
                                    FLogger.local
                                        .d(TAG, "onLoginSuccess allDevices $allDevices")
                                    // Every device is recorded as paired. If several are marked
                                    // active, each one is saved in turn, so the last active device
                                    // in the list ends up as activeSerial.
                                    allDevices?.forEach {
                                        PortfolioApp.instance.setPairedSerial(
                                            it.deviceId,
                                            it.macAddress
                                        )
                                        if (it.isActive) {
                                            activeSerial = it.deviceId
                                            PortfolioApp.instance.saveActiveDevice(activeSerial, it.macAddress)
                                            SyncDevicesUseCase.getInstance()?.downloadActiveDeviceFirmware()
                                        }
                                    }
                                    // With no active device, or one that DeviceHelper does not
                                    // treat as a supported watch, login finishes without the key
                                    // and settings steps. Only the optional resources are
                                    // downloaded before onboarding is checked.
                                    if (TextUtils.isEmpty(activeSerial) || !DeviceHelper.isSupportedWatch(activeSerial)) {
                                        downloadOptionalsResources()
                                        view.stopLoading()
                                        checkOnboardingProgress()
                                        return@launch
                                    }
                                    // Resets the last sync time to 0 and marks the settings as
                                    // pending for this serial before they are downloaded.
                                    sharedPreferencesManager.setLastSyncTime(activeSerial, 0L,false)
                                    sharedPreferencesManager.setDeviceSettingPending(activeSerial, true)
                                    // The result of the secret-key request is not inspected here.
                                    // The settings download below starts once this call returns. A
                                    // null userId is sent as an empty string.
                                    awaitUseCase(getSecretKeyUseCase, GetSecretKeyUseCase.SecretKeyRequestValues(activeSerial, currentUser.userId ?: ""))
                                    // download device setting
                                    val getDeviceSettingsUseCase = deviceSettingFactory.getSettingUseCase(activeSerial)
                                    getDeviceSettingsUseCase.executeUseCase(
                                        GetDeviceSettingRequest(activeSerial),
                                        object: UseCase.UseCaseCallback<GetHybridDeviceSettingSuccessResponse, SettingError> {
                                            override fun onSuccess(responseValue: GetHybridDeviceSettingSuccessResponse) {
                                                FLogger.local.d(TAG, "onLoginSuccess download device setting success")
                                                // The order after a settings download: reconnect
                                                // first, then the optional downloads, then a device
                                                // sync, and only then the loading indicator is
                                                // stopped and onboarding is checked.
                                                reconnectDevice(activeSerial)
                                                downloadOptionalsResources()
                                                PortfolioApp.instance.startDeviceSync(
                                                    deviceSettingFactory,
                                                    false,
                                                    13
                                                )
                                                view.stopLoading()
                                                checkOnboardingProgress()
                                            }

                                            override fun onError(errorValue: SettingError) {
                                                FLogger.local.d(TAG, "onLoginSuccess download device setting fail ${errorValue.errorCode}")
                                                // A new coroutine is launched here because this
                                                // callback is not suspending, and clearAllUser is
                                                // moved onto ioDispatcher before the error is shown.
                                                coroutineScope.launch {
                                                    withContext(ioDispatcher) {
                                                        userRepository.clearAllUser()
                                                    }
                                                    view.stopLoading()
                                                    handleError(errorValue.errorCode, errorValue.errorMessage)
                                                }
                                            }
                                        }
                                    )

                                }
                                is ApiErrorResponse -> {
                                    // When the device list cannot be downloaded, the error is
                                    // reported with the HTTP code and the server error message, or
                                    // an empty string if the server sent none.
                                    FLogger.local.d(TAG, "onLoginSuccess get all device fail ${response.code}")
                                    userRepository.clearAllUser()
                                    view.stopLoading()
                                    handleError(response.code, response.serverError?.message ?: "")
                                }
                            }
                        }
                    }

                }
            }
        )
    }

    /**
     * Reads the current user on ioDispatcher and shows the terms dialog only when one is stored. A
     * null user leaves the view unchanged. The Job is returned so a caller can wait for or cancel
     * the check.
     */
    fun checkOnboardingProgress(): Job {
        return coroutineScope.launch {
            val currentUser = withContext(ioDispatcher) {
                userRepository.getCurrentUser()
            }
            FLogger.local.d(TAG, "checkOnboarding currentUser=$currentUser")
            if (currentUser != null) {
                view.showTermsDialog()
            }
        }
    }

    /**
     * Runs getUserUseCase with no request. Its only effect is to copy the stored user's id into
     * analyticsHelper. A missing user or a failure just logs.
     */
    fun fetchCurrentUser() {
        getUserUseCase.executeUseCase(
            null,
            object : UseCase.UseCaseCallback<GetUserUseCase.GetUserResponseValue, UseCase.ErrorValues> {
                override fun onSuccess(responseValue: GetUserUseCase.GetUserResponseValue) {
                    FLogger.local.d(TAG, "Get current user success: ${responseValue.user}")
                    responseValue.user?.let {
                        analyticsHelper.userId = it.userId
                    }
                }

                override fun onError(errorValue: UseCase.ErrorValues) {
                    FLogger.local.d(TAG, "Get current user failed")
                }
            }
        )
    }

    /**
     * The validateEmail gate reads the email field set by onEmailEntered. The existence check and
     * the SignUpEmailAuth use the arguments passed to this method.
     */
    override fun onCredentialsEntered(email: String, password: String) {
        FLogger.local.d(TAG, "signupEmail $email")
        if (!validateEmail()) {
            return
        }
        view.startLoading()
        checkAuthenticationEmailExistingUseCase.executeUseCase(
            CheckAuthenticationEmailExistingUseCase.Params(email),
            object :
                UseCase.UseCaseCallback<CheckAuthenticationEmailExistingUseCase.EmailExistingResult, CheckAuthenticationEmailExistingUseCase.ErrorResult> {
                override fun onError(errorValue: CheckAuthenticationEmailExistingUseCase.ErrorResult) {
                    view.stopLoading()
                    handleError(errorValue.errorCode, "")
                }

                override fun onSuccess(responseValue: CheckAuthenticationEmailExistingUseCase.EmailExistingResult) {
                    // An address that is already registered stops loading and shows the in-use
                    // message. It also refreshes the analytics user id through fetchCurrentUser.
                    if (responseValue.isExisting()) {
                        view.stopLoading()
                        view.showError(LanguageHelper.getString(PortfolioApp.instance, R.string.str_email_address_already_in_use))
                        fetchCurrentUser()
                    } else if (!responseValue.isExisting()) {
                        val auth = SignUpEmailAuth()
                        auth.email = email
                        auth.password = password
                        // The three settings fetches run one after another inside this coroutine.
                        // Nothing waits for them, so requestEmailOtp is not ordered after them.
                        coroutineScope.launch {
                            withContext(defaultDispatcher) {
                                summariesRepository.fetchActivitySettings()
                            }
                            withContext(defaultDispatcher) {
                                sleepSummariesRepository.fetchLastSleepGoal()
                            }
                            withContext(defaultDispatcher) {
                                goalTrackingRepository.fetchGoalSetting()
                            }
                        }
                        requestEmailOtp(auth)
                    }
                }

            }
        )
    }

    /**
     * Asks for an email OTP. A null email is sent as an empty string. On success the view gets the
     * same SignUpEmailAuth so it can continue sign-up, and on failure it shows a warning with the
     * server's code and message.
     */
    fun requestEmailOtp(emailAuth: SignUpEmailAuth) {
        requestEmailOtpUseCase.executeUseCase(
            RequestEmailOtpUseCase.RequestEmailOtpRequestValues(emailAuth.email ?: ""),
            object :
                UseCase.UseCaseCallback<RequestEmailOtpUseCase.RequestEmailOtpResponseValues, RequestEmailOtpUseCase.RequestEmailOtpErrorValues> {
                override fun onSuccess(responseValue: RequestEmailOtpUseCase.RequestEmailOtpResponseValues) {
                    view.stopLoading()
                    view.showEmailAuth(emailAuth)
                }

                override fun onError(errorValue: RequestEmailOtpUseCase.RequestEmailOtpErrorValues) {
                    view.stopLoading()
                    FLogger.local.d(
                        TAG,
                        "requestOtpCode errorCode=${errorValue.errorCode} message=${errorValue.errorMessage}"
                    )
                    view.showWarning(
                        errorValue.errorCode,
                        errorValue.errorMessage
                    )
                }
            }
        )
    }

    /**
     * Checks whether the social account is already registered, sending null service or token
     * values as empty strings. A registered account logs in through loginSocial, and a new one is
     * handed to the view as a SignUpSocialAuth.
     */
    fun checkSocialAccountIsExisted(auth: SignUpSocialAuth) {
        FLogger.local.d(TAG, "checkSocialAccountIsExisted $auth")
        checkSocialExistingUseCase.executeUseCase(
            CheckAuthenticationSocialExistingUseCase.Params(auth.service ?: "", auth.token ?: ""),
            object :
                UseCase.UseCaseCallback<CheckAuthenticationSocialExistingUseCase.SocialExistingResult, CheckAuthenticationSocialExistingUseCase.ErrorResult> {
                override fun onError(errorValue: CheckAuthenticationSocialExistingUseCase.ErrorResult) {
                    view.stopLoading()
                    handleError(errorValue.errorCode, "")
                }

                override fun onSuccess(responseValue: CheckAuthenticationSocialExistingUseCase.SocialExistingResult) {
                    if (responseValue.isExisting()) {
                        loginSocial(auth)
                    } else if (!responseValue.isExisting()) {
                        view.showSocialAuth(auth)
                    }
                }

            }
        )
    }

    /**
     * Logs in with the social credentials, sending null fields as empty strings. Failures stop
     * loading and go to handleError with an empty message.
     */
    fun loginSocial(auth: SignUpSocialAuth) {
        loginSocialUseCase.executeUseCase(
            LoginSocialUseCase.LoginSocialRequest(auth.service ?: "", auth.token ?: "", auth.clientId ?: ""),
            object :
                UseCase.UseCaseCallback<LoginSocialUseCase.LoginSocialResponse, LoginSocialUseCase.LoginSocialError> {
                override fun onError(errorValue: LoginSocialUseCase.LoginSocialError) {
                    view.stopLoading()
                    handleError(errorValue.errorCode, "")
                }

                override fun onSuccess(responseValue: LoginSocialUseCase.LoginSocialResponse) {
                    // Injecting again reassigns every @Inject field of this presenter from the
                    // application component before onLoginSuccess reads them.
                    PortfolioApp.instance.applicationComponent.inject(this@SignUpPresenter)
                    onLoginSuccess()
                }

            }
        )
    }

    /**
     * The optIn value is not stored. The call only re-runs refreshLoginState.
     */
    override fun onMarketingOptIn(optIn: Boolean) {
        refreshLoginState()
    }

    /**
     * Stores the email and immediately re-validates both fields, which updates the error
     * indicators and the button state.
     */
    override fun onEmailEntered(email: String) {
        this.email = email
        refreshLoginState()
    }

    /**
     * Stores the password and immediately re-validates both fields, in the same way as
     * onEmailEntered.
     */
    override fun onPasswordEntered(password: String) {
        this.password = password
        refreshLoginState()
    }

    /**
     * Asks for a connection to the given serial. Both success and failure are ignored, so the
     * login flow never waits on or reports the result.
     */
    fun reconnectDevice(activeSerial: String) {
        reconnectDeviceUseCase.executeUseCase(
            ConnectDeviceUseCase.ConnectDeviceRequest(activeSerial),
            object :
                UseCase.UseCaseCallback<ConnectDeviceUseCase.ConnectDeviceSuccess, ConnectDeviceUseCase.ConnectDeviceFailure> {
                override fun onSuccess(responseValue: ConnectDeviceUseCase.ConnectDeviceSuccess) {
                    // no ops
                }

                override fun onError(errorValue: ConnectDeviceUseCase.ConnectDeviceFailure) {
                    // no ops
                }
            }
        )
    }

    /**
     * Shows the email sign-up form and sets its initial state. Because email and password are
     * usually still null here, the button starts disabled and both validators report empty input,
     * and then the marketing opt-in is set from the locale.
     */
    override fun start() {
        view.showEmailSignUp()
        refreshLoginState()
        checkChineseLocale()
    }

    override fun stop() {

    }

    /**
     * Maps error codes to view errors. Code 408 is split by network availability and loses its
     * message in both cases. Every other code passes through together with its message.
     */
    fun handleError(errorCode: Int, message: String) {
        FLogger.local.d(TAG, "handleError errorCode=$errorCode message=$message")
        when (errorCode) {
            // For example, a 408 while the device is offline is shown as 601, and a 408 while it
            // is online is shown as 408. Both are shown with an empty message.
            408 -> {
                if (!SystemUtils.isNetworkAvailable(PortfolioApp.instance)) {
                    view.showErrorCode(601, "")
                } else {
                    view.showErrorCode(errorCode, "")
                }
            }

            else -> view.showErrorCode(errorCode, message)
        }
    }

}
