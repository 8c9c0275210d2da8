/*
 * Drives the login screen by holding the typed email and password, toggling the login button, and
 * running email or social sign-in through injected use cases whose callbacks report back to the
 * view. A social login first gets an auth from its provider use case, then
 * checkSocialAccountIsExisted either logs in through loginSocial or opens profile setup. A
 * successful email or social login re-injects the presenter and calls onLoginSuccess, which
 * downloads the user and device list, records paired and active devices, fetches the active
 * device's secret key and settings, starts a sync and checks for navigation home. Sign-in failures
 * go to handleLoginError and post-login failures go to handleError, and both show 601 instead of
 * 408 when the network is down.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.SleepSummariesRepository
import com.portfolio.platform.data.source.SummariesRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.WatchLocalizationRepository
import com.portfolio.platform.data.source.remote.ApiResponse
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The view receives every result through its methods; appContext is wrapped in a new WeakReference
 * for each provider login request and is used directly to check for and open installed apps.
 */
class LoginPresenter
/**
 * Creates the presenter for the given view and context
 */
    (
        private val view: LoginContract.View2,
        private val appContext: BaseActivity
) : LoginContract.Presenter() {

    /**
     * To manage the data layers: User, device, others
     */
    @Inject
    lateinit var appSettingsRepository: UseCaseHandler
    @Inject
    lateinit var alarmsRepository: AlarmsRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var deviceRepository: DeviceRepository
    @Inject
    lateinit var summariesRepository: SummariesRepository
    @Inject
    lateinit var sleepSummariesRepository: SleepSummariesRepository
    @Inject
    lateinit var goalTrackingRepository: GoalTrackingRepository
    @Inject
    lateinit var watchLocalizationRepository: WatchLocalizationRepository

    /**
     * Casual usecases
     */
    @Inject
    lateinit var loginEmailUseCase: LoginEmailUseCase
    @Inject
    lateinit var loginSocialUseCase: LoginSocialUseCase
    @Inject
    lateinit var checkSocialExistingUseCase: CheckAuthenticationSocialExistingUseCase
    @Inject
    lateinit var loginFacebookUseCase: LoginFacebookUseCase
    @Inject
    lateinit var loginGoogleUseCase: LoginGoogleUseCase
    @Inject
    lateinit var loginWechatUseCase: LoginWechatUseCase
    @Inject
    lateinit var loginWeiboUseCase: LoginWeiboUseCase
    @Inject
    lateinit var getSecretKeyUseCase: GetSecretKeyUseCase
    @Inject
    lateinit var downloadUserInfoUseCase: DownloadUserInfoUseCase
    @Inject
    lateinit var fetchDailyGoalTrackingSummariesUseCase: FetchDailyGoalTrackingSummariesUseCase
    @Inject
    lateinit var fetchGoalTrackingDataUseCase: FetchGoalTrackingDataUseCase
    @Inject
    lateinit var fetchSleepSessionsUseCase: FetchSleepSessionsUseCase
    @Inject
    lateinit var fetchSleepSummariesUseCase: FetchSleepSummariesUseCase
    @Inject
    lateinit var fetchSummariesUseCase: FetchSummariesUseCase
    @Inject
    lateinit var fetchActivitiesUseCase: FetchActivitiesUseCase
    @Inject
    lateinit var fetchHeartRateSamplesUseCase: FetchHeartRateSamplesUseCase
    @Inject
    lateinit var fetchDailyHeartRateSummariesUseCase: FetchDailyHeartRateSummariesUseCase
    // Chooses the settings use case for a device serial; its success drives reconnect, optional
    // downloads and the automatic sync after login.
    @Inject
    lateinit var deviceSettingFactory: DeviceUseCaseRouter
    /**
     * End casual Usecases
     */

    // Inject shared preference:
    @Inject
    lateinit var sharePrefs: SharedPreferencesManager

    /**
     * End manage the data layers
     */

    // Inject reconnectDeviceUseCase
    @Inject
    lateinit var reconnectDeviceUseCase: ConnectDeviceUseCase

    // Inject analytics
    @Inject
    lateinit var loginTracker: WeiboLoginHelper

    // Inject analyticsHelper
    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    // Set only by onEmailChanged; validateEmail and forgotPassword read this field, so it stays
    // null until the view reports a change.
    private var email: String? = null
    // Set by onPasswordChanged; refreshLoginState needs it non-empty before the login button is
    // enabled.
    private var password: String? = null

    // Social login is shown only when the default locale has both a language and a country that
    // join to zh_CN or zh_SG, ignoring case; for example zh with TW gives zh_TW and hides it, and
    // a locale with an empty country hides it too.
    private fun checkChineseLocale() {
        val locale = Locale.getDefault()
        if (!TextUtils.isEmpty(locale.language) && !TextUtils.isEmpty(locale.country)) {
            val language = Locale.getDefault().language + "_" + Locale.getDefault().country
            FLogger.local.d(TAG, "language: $language")
            if (language.equals("zh_CN", true) ||
                    language.equals("zh_SG", true)) {
                view.setSocialLoginVisibility(true)
            } else {
                view.setSocialLoginVisibility(false)
            }
        } else {
            view.setSocialLoginVisibility(false)
        }
    }

    /**
     * Validating input Email
     */
    private fun validateEmail(): Boolean {
        val emailError: String
        // A null or empty email fails validation but clears the error flag, so an untouched field
        // is not shown as an error.
        if (email.isNullOrEmpty()) {
            emailError = ""
            view.showEmailError(false, emailError)
            return false
        }
        // A non-empty but malformed email shows the resource text with the error flag set; a valid
        // one clears the error.
        if (!EmailValidator.isEmailValid(email)) {
            emailError = LanguageHelper.getString(
                    PortfolioApp.instance, 2131821144
            )
            view.showEmailError(true, emailError)
            return false
        } else {
            view.showEmailError(false, "")
        }
        return true
    }

    /**
     * Validate and refresh state for login button button based on email format and password
     * if email and password is valid (email format,... ), then enable the button Login
     * else, disable the button
     */
    private fun refreshLoginState() {
        // validateEmail runs first and updates the email error on the view as a side effect, even
        // when the password is still empty.
        if (validateEmail() && !password.isNullOrEmpty()) {
            view.enableLoginButton()
        } else {
            view.disableLoginButton()
        }
    }

    /**
     * A method that use to Attach the Presenter when View is resumed
     */
    fun attachView() {
        // Registers this presenter with the view so the view's calls reach it.
        view.setPresenter(this)
    }

    /**
     * Login with facebook
     */
    override fun loginFacebook() {
        // Loading stays on through the existence check and the login that follow; only the error
        // callbacks here stop it directly.
        view.startLoading()
        loginFacebookUseCase.executeUseCase(
                LoginFacebookUseCase.RequestValues(WeakReference(appContext)), object : UseCase.UseCaseCallback<LoginFacebookUseCase.SuccessResponse, LoginFacebookUseCase.ErrorResponse> {
            override fun onSuccess(responseValue: LoginFacebookUseCase.SuccessResponse) {
                FLogger.local.d(TAG, "Inside .loginFacebook success with result=${responseValue.auth}")
                // The provider auth goes straight to the existence check, which decides between
                // login and profile setup.
                checkSocialAccountIsExisted(responseValue.auth)
            }

            override fun onError(errorValue: LoginFacebookUseCase.ErrorResponse) {
                FLogger.local.d(TAG, "Inside .loginFacebook failed with error=${errorValue.errorCode}")
                view.stopLoading()
                // error code 2 is not shown to the user
                if (errorValue.errorCode != 2) {
                    handleLoginError(errorValue.errorCode, "")
                }
            }
        })
    }

    /**
     * Login with Google+
     */
    override fun loginGoogle() {
        view.startLoading()
        loginGoogleUseCase.executeUseCase(
                LoginGoogleUseCase.RequestValues(WeakReference(appContext)), object : UseCase.UseCaseCallback<LoginGoogleUseCase.SuccessResponse, LoginGoogleUseCase.ErrorResponse> {
            override fun onSuccess(responseValue: LoginGoogleUseCase.SuccessResponse) {
                FLogger.local.d(TAG, "Inside .loginGoogle success with result=${responseValue.auth}")
                checkSocialAccountIsExisted(responseValue.auth)
            }

            override fun onError(errorValue: LoginGoogleUseCase.ErrorResponse) {
                FLogger.local.d(TAG, "Inside .loginGoogle failed with error=${errorValue.errorCode}")
                view.stopLoading()
                // error code 2 is not shown to the user
                if (errorValue.errorCode != 2) {
                    handleLoginError(errorValue.errorCode, "")
                }
            }
        })
    }

    /**
     * Login with Weibo
     */
    override fun loginWeibo() {
        view.startLoading()
        loginWeiboUseCase.executeUseCase(
                LoginWeiboUseCase.RequestValues(WeakReference(appContext)), object : UseCase.UseCaseCallback<LoginWeiboUseCase.SuccessResponse, LoginWeiboUseCase.ErrorResponse> {
            override fun onSuccess(responseValue: LoginWeiboUseCase.SuccessResponse) {
                FLogger.local.d(TAG, "Inside .loginWeibo success with result=${responseValue.auth}")
                checkSocialAccountIsExisted(responseValue.auth)
            }

            override fun onError(errorValue: LoginWeiboUseCase.ErrorResponse) {
                FLogger.local.d(TAG, "Inside .loginWeibo failed with error=${errorValue.errorCode}")
                view.stopLoading()
                // Unlike the two logins above, every error code, 2 included, reaches
                // handleLoginError here.
                handleLoginError(errorValue.errorCode, "")
            }
        })
    }

    /**
     * loginWechat
     * NOTE: Install wechat required
     */
    override fun loginWechat() {
        // When the package checked here is not installed, its store page opens and the method
        // returns before loading or any login starts.
        if (!AppHelper.isAppInstalled(appContext, "com.tencent.mm")) {
            AppHelper.openInPlayStore(appContext, "com.tencent.mm")
            return
        }
        view.startLoading()
        loginWechatUseCase.executeUseCase(
                LoginWechatUseCase.RequestValues(WeakReference(appContext)), object : UseCase.UseCaseCallback<LoginWechatUseCase.SuccessResponse, LoginWechatUseCase.ErrorResponse> {
            override fun onSuccess(responseValue: LoginWechatUseCase.SuccessResponse) {
                FLogger.local.d(TAG, "Inside .loginWechat success with result=${responseValue.auth}")
                checkSocialAccountIsExisted(responseValue.auth)
            }

            override fun onError(errorValue: LoginWechatUseCase.ErrorResponse) {
                FLogger.local.e(TAG, "Inside .loginWechat failed with error=${errorValue.errorCode}")
                view.stopLoading()
                handleLoginError(errorValue.errorCode, "")
            }
        }
        )
    }

    /**
     * Opens the forgot-password screen with the current email
     */
    override fun forgotPassword() {
        // A null email is passed as an empty string, so the view always receives a value.
        view.navigateToForgotPassword(email ?: "")
    }

    /**
     * When login successfully
     */
    fun onLoginSuccess() {
        // Runs after either login path succeeds; every failure inside it clears stored users
        // before the error is shown.
        FLogger.local.d(TAG, "onLoginSuccess download user info")
        downloadUserInfoUseCase.executeUseCase(
                DownloadUserInfoUseCase.DownloadUserInfoRequest(), object : UseCase.UseCaseCallback<DownloadUserInfoUseCase.DownloadUserInfoResponse, DownloadUserInfoUseCase.DownloadUserInfoError> {
            override fun onSuccess(responseValue: DownloadUserInfoUseCase.DownloadUserInfoResponse) {
                val currentUser = responseValue.user
                // The response is handled in a coroutine so repository work can move to
                // ioDispatcher with withContext between view updates.
                coroutineScope.launch {
                    FLogger.local.d(TAG, "onLoginSuccess download userInfo success user $currentUser")
                    // A missing user clears stored users and reports code 600, so the device
                    // download never starts.
                    if (currentUser == null) {
                        // there is an error
                        withContext(ioDispatcher) {
                            userRepository.clearAllUser()
                        }
                        // there is an error
                        view.stopLoading()
                        handleError(600, "")
                        return@launch
                    }
                    ProviderManager.instance.reset()
                    analyticsHelper.userId = currentUser.userId

                    // save current userId
                    PortfolioApp.instance.currentUserId = currentUser.userId
                    PortfolioApp.instance.refreshUserComponent()
                    // initAfterLogin runs on mainChannel, only after currentUserId has been set
                    // and refreshUserComponent has run.
                    withContext(mainChannel) {
                        PortfolioApp.instance.initAfterLogin()
                    }

                    FLogger.local.d(TAG, "onLoginSuccess download require device and preset")
                    // The device list is requested on ioDispatcher; an error response clears users
                    // and shows its code with the server message, or an empty message if there is
                    // none.
                    val response = withContext(ioDispatcher) {
                        deviceRepository.downloadDeviceList()
                    }
                    // there is an error
                    if (response is ApiErrorResponse) {
                        FLogger.local.d(TAG, "onLoginSuccess get all device fail ${response.code}")
                        userRepository.clearAllUser()
                        view.stopLoading()
                        handleError(response.code, response.serverError?.message ?: "")
                        return@launch
                    }
                    // A response that is neither the error nor the success type ends the coroutine
                    // without any further view call.
                    if (response !is ApiSuccessResponse) {
                        return@launch
                    }

                    val apiResponseDevice: ApiResponse<Device>? = response.response
                    // If the response or its items are null the loop below is skipped,
                    // activeDeviceSerial stays empty and the unsupported-device branch is taken.
                    val allDevices: MutableList<Device>? = apiResponseDevice?.get_items()
                    FLogger.local.d(TAG, "onLoginSuccess allDevices $allDevices")
                    var activeDeviceSerial = ""
                    // Every device is recorded as paired; each active one is saved and has its
                    // firmware download started in turn, so if several are active the last one in
                    // list order becomes activeDeviceSerial.
                    allDevices?.forEach { device ->
                        PortfolioApp.instance.setPairedSerial(device.deviceId, device.macAddress)
                        if (device.isActive) {
                            activeDeviceSerial = device.deviceId
                            PortfolioApp.instance.saveActiveDevice(activeDeviceSerial, device.macAddress)
                            SyncDevicesUseCase.getInstance()?.downloadActiveDeviceFirmware()
                        }
                    }
                    // With no active device, or one DeviceHelper does not support, the secret key
                    // and settings downloads are skipped and only the optional resources load
                    // before the home check.
                    if (TextUtils.isEmpty(activeDeviceSerial) || !DeviceHelper.isSupportedWatch(activeDeviceSerial)) {
                        // download optional resources
                        downloadOptionalsResources()
                        view.stopLoading()
                        checkOnboarding()
                        return@launch
                    }
                    // The active device's last sync time is reset to 0 and it is marked as syncing
                    // before its settings are fetched.
                    sharePrefs.setLastSyncTime(activeDeviceSerial, 0, false)
                    sharePrefs.setDeviceSyncing(activeDeviceSerial, true)
                    // A null user id is sent as an empty string in the secret key request.
                    val userId = currentUser.userId ?: ""
                    /*
                     * Get the secret key of the active device first, then download its settings.
                     */
                    awaitUseCase(getSecretKeyUseCase, GetSecretKeyUseCase.SecretKeyRequestValues(activeDeviceSerial, userId))
                    // The settings use case is chosen per serial by deviceSettingFactory and only
                    // runs after awaitUseCase has returned.
                    deviceSettingFactory.getSettingUseCase(activeDeviceSerial).executeUseCase(
                            GetDeviceSettingRequest(activeDeviceSerial),
                            object : UseCase.UseCaseCallback<GetHybridDeviceSettingSuccessResponse, SettingError> {
                                override fun onSuccess(responseValue: GetHybridDeviceSettingSuccessResponse) {
                                    FLogger.local.d(TAG, "onLoginSuccess download device setting success")
                                    // On success the device connection, optional downloads and
                                    // automatic sync all start before loading stops and the home
                                    // check runs.
                                    reconnectDevice(activeDeviceSerial)
                                    downloadOptionalsResources()
                                    FLogger.remote.i(FLogger.Component.APP, FLogger.Session.OTHER, activeDeviceSerial, TAG, "[Sync Start] AUTO SYNC after login")
                                    PortfolioApp.instance.startDeviceSync(deviceSettingFactory, false, 13)
                                    view.stopLoading()
                                    checkOnboarding()
                                }

                                override fun onError(errorValue: SettingError) {
                                    // The callback is not a coroutine, so a new one is launched to
                                    // clear stored users on ioDispatcher before the error is shown.
                                    coroutineScope.launch {
                                        FLogger.local.d(TAG, "onLoginSuccess download device setting fail ${errorValue.errorCode}")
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
            }

            override fun onError(errorValue: DownloadUserInfoUseCase.DownloadUserInfoError) {
                FLogger.local.d(TAG, "onLoginSuccess download userInfo failed ${errorValue.errorCode}")
                // Stored users are cleared before the error code and message from the user
                // download are shown.
                userRepository.clearAllUser()
                view.stopLoading()
                handleError(errorValue.errorCode, errorValue.errorMessage)
            }
        })
    }

    /**
     * Start fetching some optional resources
     */
    fun downloadOptionalsResources() {
        FLogger.local.d(TAG, "downloadOptionalsResources")
        // One Date is taken up front so every fetch request below uses the same reference time.
        val current = Date()
        // The repository refreshes run one after another on ioDispatcher inside this coroutine,
        // while the fetch use cases below start right away without waiting for them.
        coroutineScope.launch {
            withContext(ioDispatcher) {
                watchLocalizationRepository.getWatchLocalizationFromServer(false)
                summariesRepository.fetchActivitySettings()
                sleepSummariesRepository.fetchLastSleepGoal()
                goalTrackingRepository.fetchGoalSetting()
                deviceRepository.downloadSupportedSku()
            }
            val alarms = withContext(ioDispatcher) {
                alarmsRepository.getActiveAlarms()
            } ?: mutableListOf()
            PortfolioApp.instance.setActiveAlarms(alarms.toBleAlarmSettings())
        }
        // Caching the initial fetch data
        fetchSummariesUseCase.executeUseCase(FetchSummariesUseCase.Request2(current), null)
        fetchActivitiesUseCase.executeUseCase(FetchActivitiesUseCase.FetchRequest(current), null)
        fetchSleepSessionsUseCase.executeUseCase(FetchSleepSessionsUseCase.Request2(current), null)
        fetchSleepSummariesUseCase.executeUseCase(FetchSleepSummariesUseCase.Request2(current), null)
        fetchHeartRateSamplesUseCase.executeUseCase(FetchHeartRateSamplesUseCase.Request2(current), null)
        fetchDailyHeartRateSummariesUseCase.executeUseCase(FetchDailyHeartRateSummariesUseCase.Request2(current), null)
        fetchGoalTrackingDataUseCase.executeUseCase(FetchGoalTrackingDataUseCase.Request2(current), null)
        fetchDailyGoalTrackingSummariesUseCase.executeUseCase(FetchDailyGoalTrackingSummariesUseCase.DateRequestValues(current), null)
    }

    /**
     * Opens the onboarding flow when a current user exists
     */
    fun checkOnboarding() {
        // The current user is read on ioDispatcher; home opens only when one exists, and otherwise
        // nothing happens and the view is left as it is.
        coroutineScope.launch {
            val currentUser: MFUser? = withContext(ioDispatcher) {
                userRepository.currentUser
            }
            FLogger.local.d(TAG, "checkOnboarding currentUser=$currentUser")
            if (currentUser != null) {
                view.navigateToHome()
            }
        }
    }


    /**
     * Login with email
     *
     * @param email
     * @param password
     */
    override fun loginEmail(email: String, password: String) {
        // Validation checks the email stored by onEmailChanged; the arguments are sent in the
        // login request exactly as given.
        if (!validateEmail()) {
            return
        }
        view.startLoading()
        loginEmailUseCase.executeUseCase(LoginEmailUseCase.LoginEmailRequest(email, password), object : UseCase.UseCaseCallback<LoginEmailUseCase.LoginEmailResponse, LoginEmailUseCase.LoginEmailError> {
            override fun onSuccess(responseValue: LoginEmailUseCase.LoginEmailResponse) {
                FLogger.local.d(TAG, "Inside .loginEmail success ")
                // The presenter is injected again from the application component before
                // onLoginSuccess reads its injected fields.
                PortfolioApp.instance.applicationComponent.inject(this@LoginPresenter)
                onLoginSuccess()
            }

            override fun onError(errorValue: LoginEmailUseCase.LoginEmailError) {
                FLogger.local.d(TAG, "Inside .loginEmail failed with error=${errorValue.errorCode}")
                view.stopLoading()
                // The server's error message is passed along, so input-range codes show input
                // errors and others show it in a dialog.
                handleLoginError(errorValue.errorCode, errorValue.errorMessage)
            }
        })
    }

    /**
     * Checks whether the social account already exists; logs in if so, otherwise opens sign up
     */
    fun checkSocialAccountIsExisted(auth: SignUpSocialAuth) {
        FLogger.local.d(SignUpPresenter.TAG, "checkSocialAccountIsExisted $auth")
        // A null service or token is sent as an empty string in the existence check.
        checkSocialExistingUseCase.executeUseCase(
                CheckAuthenticationSocialExistingUseCase.Params(auth.service ?: "", auth.token ?: ""),
                object : UseCase.UseCaseCallback<CheckAuthenticationSocialExistingUseCase.SocialExistingResult, CheckAuthenticationSocialExistingUseCase.ErrorResult> {
                    override fun onSuccess(responseValue: CheckAuthenticationSocialExistingUseCase.SocialExistingResult) {
                        val isExisted = responseValue.isExisting()
                        // An existing account logs in with the same auth; a new one resets
                        // providers and opens profile setup with that auth.
                        if (isExisted) {
                            loginSocial(auth)
                        } else if (!isExisted) {
                            ProviderManager.instance.reset()
                            view.navigateToProfileSetup(auth)
                        }
                    }

                    override fun onError(errorValue: CheckAuthenticationSocialExistingUseCase.ErrorResult) {
                        view.stopLoading()
                        handleLoginError(errorValue.errorCode, "")
                    }
                })
    }

    /**
     * Logs in with an existing social account
     */
    fun loginSocial(auth: SignUpSocialAuth) {
        // A null service, token or clientId is sent as an empty string.
        loginSocialUseCase.executeUseCase(LoginSocialUseCase.LoginSocialRequest(auth.service ?: "", auth.token ?: "", auth.clientId ?: ""), object : UseCase.UseCaseCallback<LoginSocialUseCase.LoginSocialResponse, LoginSocialUseCase.LoginSocialError> {
            override fun onSuccess(responseValue: LoginSocialUseCase.LoginSocialResponse) {
                PortfolioApp.instance.applicationComponent.inject(this@LoginPresenter)
                onLoginSuccess()
            }

            override fun onError(errorValue: LoginSocialUseCase.LoginSocialError) {
                view.stopLoading()
                // Failures here go to handleError rather than handleLoginError, so for example 401
                // shows a dialog with code 401 and an empty message instead of the input errors.
                handleError(errorValue.errorCode, "")
            }
        })
    }

    /**
     * Refreshes the login button state when the email field gains or loses focus
     *
     * @param hasFocus
     */
    override fun onEmailFocusChanged(hasFocus: Boolean) {
        // The focus value is not read; any focus change revalidates the email and the button.
        refreshLoginState()
    }

    /**
     * Stores the changed email
     *
     * @param email with changed Email
     */
    override fun onEmailChanged(email: String) {
        // Changing the email alone does not refresh the button; the next focus or password change
        // does.
        this.email = email
    }

    /**
     * Stores the changed password and refreshes the login button state
     *
     * @param password with changed Password
     */
    override fun onPasswordChanged(password: String) {
        this.password = password
        refreshLoginState()
    }

    /**
     * Start to connect device for login success purpose
     *
     * @param activeSerial connect this serial for ble connection
     */
    fun reconnectDevice(activeSerial: String) {
        // Both callbacks are empty, so the connection result never reaches the view or changes
        // login flow.
        reconnectDeviceUseCase.executeUseCase(ConnectDeviceUseCase.ConnectDeviceRequest(activeSerial), object : UseCase.UseCaseCallback<ConnectDeviceUseCase.ConnectDeviceSuccess, ConnectDeviceUseCase.ConnectDeviceFailure> {
            override fun onSuccess(responseValue: ConnectDeviceUseCase.ConnectDeviceSuccess) {}

            override fun onError(errorValue: ConnectDeviceUseCase.ConnectDeviceFailure) {}
        })
    }

    /**
     * Start the login state
     */
    override fun start() {
        // The button state is set from the current fields before the locale decides whether social
        // login is visible.
        refreshLoginState()
        // check chinese locale
        checkChineseLocale()
    }

    /**
     * Handle the error
     */
    fun handleError(errorCode: Int, message: String) {
        // Logs under SignUpPresenter.TAG, and, unlike handleLoginError, never shows input errors
        // for 4xx codes.
        FLogger.local.d(SignUpPresenter.TAG, "handleError errorCode=$errorCode message=$message")
        // show error here
        when (errorCode) {
            // 408 shows 408 when the network is available and 601 when it is not; every other
            // code, 600 included, shows its own code with the given message.
            408 -> if (SystemUtils.isNetworkAvailable(PortfolioApp.instance)) {
                // show the request time out
                view.showErrorDialog(408, "")
            } else {
                view.showErrorDialog(601, "")
            }
            else -> view.showErrorDialog(errorCode, message)
        }
    }

    /**
     * Handle the login error returned from server
     */
    fun handleLoginError(errorCode: Int, errorMessage: String) {
        // for invalid input
        if (400 <= errorCode && 407 >= errorCode || 409 <= errorCode && 499 >= errorCode) {
            // The two ranges span 400 to 499 except 408; any code in them shows
            // the generic login error.
            view.showInputErrors()
        } else if (errorCode == 408) {
            // show the request time out
            if (SystemUtils.isNetworkAvailable(PortfolioApp.instance)) {
                // For example, 408 with no network shows 601, 400 or 499 show input errors, and
                // 500 shows a dialog with 500 and the server message.
                view.showErrorDialog(408, "")
            } else {
                view.showErrorDialog(601, "")
            }

        } else {
            // general errors where we show error dialog
            view.showErrorDialog(errorCode, errorMessage)
        }
    }

    companion object {
        /**
         * The simple class name tags most log lines here; checkSocialAccountIsExisted and
         * handleError log under SignUpPresenter.TAG instead.
         */
        val TAG = LoginPresenter::class.java.simpleName
    }
}
