package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Explore
import com.portfolio.platform.data.source.DeviceRepository

/**
 * Presenter of the explore-watch screen (ExploreWatchFragment): it shows the four explore pages
 * of the active watch, as UpdateFirmwarePresenter does, and leaves for the home screen, syncing the
 * watch first when the screen ends the onboarding flow.
 */
class ExplorePresenter(
    private val view: ExploreContract.View2,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val deviceRepository: DeviceRepository
) : ExploreContract.Presenter() {
    private var isOnboardingFlow = false

    /**
     * Called by the members injector once the presenter is built.
     */
    fun initialize() {
        view.setPresenter(this)
    }

    override fun setOnboardingFlow(isOnboardingFlow: Boolean) {
        this.isOnboardingFlow = isOnboardingFlow
    }

    override fun start() {
        view.showEmpty()
        val serial = PortfolioApp.instance.activeDeviceSerial
        FLogger.local.d(TAG, "start - serial=$serial, isOnboardingFlow=$isOnboardingFlow")
        view.showExplores(exploreList(serial))
    }

    override fun goToHome() {
        if (isOnboardingFlow) {
            PortfolioApp.instance.startDeviceSync(deviceSettingFactory, false, 13)
        }
        view.onExploreLoaded()
    }

    /**
     * Sync, alerts, goals and watch apps, in that order, worded for the watch family.
     */
    private fun exploreList(serial: String): List<Explore> {
        val diana = FossilDeviceSerialPatternUtil.getDeviceBySerial(serial) == FossilDeviceSerialPatternUtil.DEVICE.DIANA
        val pages = if (diana) {
            listOf(2131821066 to 2131231326, 2131821067 to 2131231324, 2131821064 to 2131231327, 2131821065 to 2131231323)
        } else {
            listOf(2131821073 to 2131231326, 2131821072 to 2131231328, 2131821070 to 2131231327, 2131821071 to 2131231325)
        }
        return pages.map { (description, background) ->
            Explore().apply {
                this.description = LanguageHelper.getString(PortfolioApp.instance, description)
                this.background = background
            }
        }
    }

    companion object {
        private const val TAG = "ExplorePresenter"
    }
}
