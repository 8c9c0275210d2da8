package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.InAppNotification
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.ServerSettingRepository
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Presenter of the home screen (HomeFragment): the tab shown, the pages of the active watch, sync
 * and firmware-update results handed to the dashboards, and the feedback form.
 */
class HomePresenter(
    private val view: HomeContract.View,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val deviceRepository: DeviceRepository,
    private val mApp: PortfolioApp,
    private val updateFirmwareUseCase: UpdateFirmwareUseCase,
    private val useCaseHandler: UseCaseHandler,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val getServerSettingUseCase: GetServerSettingUseCase,
    private val happyUserChecker: UserUtils,
    private val serverSettingRepository: ServerSettingRepository,
    private val sendFeedbackUseCase: SendFeedbackUseCase,
    private val homeDependency: AnalyticsHelper
) : HomeContract.Presenter() {
    private var currentTab = 0
    private var receiversRegistered = false

    /**
     * Sync results go to the dashboards, which keep those of the active watch; a firmware update's
     * end brings the tabs back.
     */
    private val commandResultReceiver = object : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // results come on the IO dispatcher; the views take them on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                if (communicateMode == CommunicateMode.OTA) {
                    val isSuccess = intent.getBooleanExtra("OTA_RESULT", false)
                    FLogger.local.d(TAG, "ota complete - isSuccess=$isSuccess")
                    view.setSyncEnabled(isSuccess)
                } else {
                    view.startActivityWith(intent)
                }
            }
        }
    }

    /**
     * Called by the members injector once the presenter is built.
     */
    fun setupPresenter() {
        view.setPresenter(this)
    }

    override fun getCurrentTab(): Int = currentTab

    override fun setCurrentTab(tab: Int) {
        currentTab = tab
    }

    /**
     * True while the active watch takes a firmware update: the home screen then shows the update
     * page instead of the other tabs.
     */
    override fun isDeviceConnected(): Boolean = mApp.isDeviceOtaing

    /**
     * The active watch changed (HomeFragment observes its serial): the pages follow its family, or
     * the no-watch pages when there is none.
     */
    override fun setFeedbackEmail(serial: String) {
        FLogger.local.d(TAG, "active serial=$serial")
        val appMode = if (serial.isEmpty()) APP_MODE_NO_ACTIVE_DEVICE else APP_MODE_ACTIVE_DEVICE
        view.showDeviceSerialPattern(FossilDeviceSerialPatternUtil.getDeviceBySerial(serial), appMode)
    }

    override fun start() {
        if (!receiversRegistered) {
            CommandResultManager.registerObservers(commandResultReceiver, CommunicateMode.SYNC, CommunicateMode.OTA)
            receiversRegistered = true
        }
        if (isDeviceConnected()) {
            view.showDeviceMenu()
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    /**
     * The home screen is destroyed: the observer of start goes.
     */
    override fun onRefresh() {
        if (receiversRegistered) {
            CommandResultManager.unregisterObservers(commandResultReceiver, CommunicateMode.SYNC, CommunicateMode.OTA)
            receiversRegistered = false
        }
    }

    override fun handleNotification(inAppNotification: InAppNotification) {
        FLogger.local.d(TAG, "handleNotification - $inAppNotification")
    }

    /**
     * Opens the feedback form for the signed-in user under this subject.
     */
    override fun setFeedbackTitle(subject: String) {
        sendFeedbackUseCase.executeUseCase(SendFeedbackUseCase.FeedbackRequest(subject), object :
            UseCase.UseCaseCallback<SendFeedbackUseCase.FeedbackResponse, SendFeedbackUseCase.NoUserResult> {
            override fun onSuccess(response: SendFeedbackUseCase.FeedbackResponse) {
                view.openFeedback(object : BaseZendeskFeedbackConfiguration() {
                    override fun getAdditionalInfo(): String? = response.additionalInfo

                    override fun getRequestSubject(): String? = response.subject

                    override fun getTags(): List<String>? = response.tags
                })
            }

            override fun onError(errorValue: SendFeedbackUseCase.NoUserResult) {
                FLogger.local.d(TAG, "setFeedbackTitle - no user")
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        view.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "HomePresenter"
        private const val APP_MODE_ACTIVE_DEVICE = 0
        private const val APP_MODE_NO_ACTIVE_DEVICE = 1
    }
}
