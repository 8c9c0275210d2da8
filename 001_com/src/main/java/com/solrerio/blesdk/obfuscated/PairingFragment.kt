/*
 * Runs the device-pairing screen as a container whose R.id.content slot holds one child step
 * fragment at a time, with the presenter choosing the step through the PairingView callbacks.
 * currentStep tracks that child: a request for the kind of step already shown only refreshes its
 * state, and any other request replaces the step and hands it the presenter. The presenter and a
 * tracking session start in onResume and stop in onPause. The device being paired survives
 * recreation through the saved-state bundle. Dialog results come back by tag to
 * onDialogFragmentResult, which maps button ids to finishing the activity, presenter calls or
 * other screens.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jawbone.upplatformsdk.R
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.ShineDevice
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.uirenew.home.HomeActivity
import com.portfolio.platform.uirenew.home.profile.help.HelpActivity
import com.portfolio.platform.uirenew.onboarding.exploreWatch.ExploreWatchActivity
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity

class PairingFragment : BasePermissionFragment(), PairingContract.PairingView, AlertDialogFragment.DialogListener, AlertDialogFragment.DialogCancelListener {
    /**
     * lateinit, so setPresenter must run before onViewCreated or onResume, or the first access
     * throws.
     */
    private lateinit var mPairingPresenter: PairingContract.PairingPresenter
    /**
     * Null only until onViewCreated assigns it, which is why the later !! uses hold.
     */
    private var currentStep: PairingBaseFragment? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_pairing_container, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mPairingPresenter.stop()
        getTrackingSession()?.end("")
    }

    override fun onResume() {
        super.onResume()
        mPairingPresenter.start()
        getTrackingSession()?.start()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Only a non-null device is saved, under "PAIRING_DEVICE", the same key onViewCreated
        // reads back.
        if (mPairingPresenter.getPairingDevice() != null) {
            val shineDevice = mPairingPresenter.getPairingDevice()
            shineDevice?.apply { bundle.putParcelable("PAIRING_DEVICE", this) }
        }
        super.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (bundle != null && bundle.containsKey("PAIRING_DEVICE")) {
            val shineDevice = bundle.getParcelable<Parcelable>("PAIRING_DEVICE")
            // The cast holds because onSaveInstanceState stores only the presenter's ShineDevice
            // under this key.
            mPairingPresenter.setPairingDevice(shineDevice as ShineDevice)
        }
        val args = arguments
        if (args != null) {
            // Bundle.getBoolean gives false when the key is absent, so a fragment built without
            // newInstance acts as the non-onboarding flow.
            val isOnboardingFlow = args.getBoolean("IS_ONBOARDING_FLOW")
            mPairingPresenter.setOnboardingFlow(isOnboardingFlow)
        }
        // After recreation the child manager has already restored the last step in R.id.content. A
        // new onboarding step is created only when that slot is empty, and then the scan starts.
        currentStep = childFragmentManager.findFragmentById(R.id.content) as PairingBaseFragment?
        if (currentStep == null) {
            currentStep = AnimatedOnboardingFragment.Companion.newInstance(mPairingPresenter.isOnboardingFlow())
            replaceFragment(currentStep!!, "", R.id.content)
            mPairingPresenter.setScanning(true)
        }
        currentStep!!.setPresenter(mPairingPresenter)
        // Back is allowed only on the onboarding and device-found steps; a restored firmware step
        // sets it to false.
        mPairingPresenter.setBackAllowed(currentStep is AnimatedOnboardingFragment || currentStep is PairingDeviceFoundFragment)
        initTrackingSession("scan_device_view")
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun openHomeScreen() {
        activity?.run { HomeActivity.COMPANION.start(this) }
    }

    override fun showDefaultStep() {
        // An onboarding step already on screen is kept rather than rebuilt, but it is given the
        // presenter again either way.
        if (currentStep !is AnimatedOnboardingFragment) {
            currentStep = AnimatedOnboardingFragment.Companion.newInstance(mPairingPresenter.isOnboardingFlow())
            replaceFragment(currentStep!!, "", R.id.content)
        }
        currentStep!!.setPresenter(mPairingPresenter)
    }

    override fun showDeviceList(listDevices: List<Pair<ShineDevice, String>>) {
        if (currentStep !is PairingDeviceFoundFragment) {
            // The list is loaded into the new fragment before it is placed. If the device-found
            // step is already shown, this method leaves its list alone, and updateDeviceList has
            // to refresh it.
            val pairingDeviceFoundFragment = PairingDeviceFoundFragment.newInstance(mPairingPresenter.isOnboardingFlow())
            pairingDeviceFoundFragment.updateDeviceList(listDevices)
            currentStep = pairingDeviceFoundFragment
            replaceFragment(currentStep!!, "", R.id.content)
        }
        currentStep!!.setPresenter(mPairingPresenter)
    }

    override fun updateDeviceList(listDevices: List<Pair<ShineDevice, String>>) {
        // Does nothing unless the device-found step is current, so updates arriving during other
        // steps are dropped.
        if (currentStep is PairingDeviceFoundFragment) {
            val pairingDeviceFoundFragment = currentStep as PairingDeviceFoundFragment?
            pairingDeviceFoundFragment?.updateDeviceList(listDevices)
        }
    }

    override fun showDeviceStep(str: String, isOnboardingFlow: Boolean, isDownloading: Boolean) {
        // The firmware fragment is shared by the download, sync and workout steps. The step number
        // passed here matters only when the fragment is first created. Later calls just switch its
        // state.
        if (currentStep is PairingUpdateFirmwareFragment) {
            val updateFirmwareFragment = currentStep as PairingUpdateFirmwareFragment?
            updateFirmwareFragment?.showDownloadState(isDownloading)
            return
        }
        // For example, showDeviceStep(serial, true, false) with no firmware step shown creates it
        // with step 3. The same call while that step is shown only calls showDownloadState(false).
        val downloadStep = if (isDownloading) 2 else 3
        currentStep = PairingUpdateFirmwareFragment.companion.newInstance(str, isOnboardingFlow, downloadStep)
        replaceFragment(currentStep!!, "", R.id.content)
        currentStep!!.setPresenter(mPairingPresenter)
    }

    override fun showSyncStep(serial: String, isOnboardingFlow: Boolean) {
        if (currentStep is PairingUpdateFirmwareFragment) {
            val updateFirmwareFragment = currentStep as PairingUpdateFirmwareFragment?
            updateFirmwareFragment?.showUpdatingState()
            return
        }
        // The sync step creates the firmware fragment with step 0. The workout step below uses 1.
        currentStep = PairingUpdateFirmwareFragment.companion.newInstance(serial, isOnboardingFlow, 0)
        replaceFragment(currentStep!!, "", R.id.content)
        currentStep!!.setPresenter(mPairingPresenter)
    }

    override fun showWorkoutStep(serial: String, isOnboardingFlow: Boolean) {
        if (currentStep is PairingUpdateFirmwareFragment) {
            (currentStep as PairingUpdateFirmwareFragment?)?.showUpdateFailedState()
            return
        }
        currentStep = PairingUpdateFirmwareFragment.companion.newInstance(serial, isOnboardingFlow, 1)
        replaceFragment(currentStep!!, "", R.id.content)
        currentStep!!.setPresenter(mPairingPresenter)
    }

    override fun isBackAllowed(): Boolean {
        return false
    }

    override fun showDeviceConnectFail2(errorCode: Int, serial: String?) {
        FLogger.local.d(getTAG(), "showDeviceConnectFail() - errorCode = $errorCode")
        // Skips navigation once the fragment is no longer active. The serial picks which
        // troubleshooting entry is started.
        if (!isActive) {
            return
        }
        if (activity != null) {
            if (serial != null) {
                finish()
                TroubleshootingActivity.startWithSerial(activity!!, serial)
            } else {
                finish()
                TroubleshootingActivity.start(activity!!)
            }
        }
    }

    override fun showDeviceConnectFailNetwork(errorCode: Int, deviceId: String, originalErrorName: String?) {
        FLogger.local.d(getTAG(), "showDeviceConnectFail due to network - errorCode = $errorCode")
        if (isActive) {
            AlertDialogHelper.instance.showResponseErrorDialog(errorCode, originalErrorName, childFragmentManager)
        }
    }

    override fun finish() {
        // Throws if the fragment is detached. The activity is finished only when it is neither
        // finishing nor destroyed, so repeated calls are harmless.
        val activity = activity!!
        if (!activity.isFinishing) {
            if (activity.isDestroyed) {
                return
            }
            activity.finish()
        }
    }

    override fun onSerialUpdated(serial: String?) {
    }

    override fun showUpdateDialog(serial: String) {
        // Shows nothing unless the fragment is active. The dialog is built for the app's active
        // device serial.
        if (!isActive) {
            return
        }
        var activeDevice = PortfolioApp.instance.activeDeviceSerial
        AlertDialogHelper.instance.showSwitchDeviceSyncFailDialog(activeDevice, childFragmentManager)
    }

    override fun showPairingDialog(serial: String) {
        if (!isActive) {
            return
        }
        var activeDevice = PortfolioApp.instance.activeDeviceSerial
        AlertDialogHelper.instance.showSwitchDeviceWorkoutDialog(activeDevice, childFragmentManager)
    }

    override fun openExploreWatch() {
        val activity = activity
        activity?.run { ExploreWatchActivity.start(this, mPairingPresenter.isOnboardingFlow()) }
    }

    override fun openTroubleshooting() {
        val activity = activity
        activity?.run { TroubleshootingActivity.start(this) }
    }

    override fun setPresenter(pairingPresenter: PairingContract.PairingPresenter) {
        this.mPairingPresenter = pairingPresenter
    }

    override fun showNetworkErrorDialog() {
        if (isActive) {
            // The tag must be "NETWORK_ERROR" to reach onDialogFragmentResult. The dialog cannot be
            // cancelled, and only the negative button closes the screen.
            AlertDialogFragment.Builder(R.layout.alert_dialog_fragment_v2_1).setButton(R.id.fb_dialog_option_1, LanguageHelper.getString(PortfolioApp.instance, 2131820971)).setButton(R.id.fb_dialog_option_2, LanguageHelper.getString(PortfolioApp.instance, 2131820970)).setButton(R.id.fb_dialog_negative_btn, LanguageHelper.getString(PortfolioApp.instance, 2131820973)).addButtonId(R.id.fb_dialog_negative_btn).setCancelable(false).show(childFragmentManager, "NETWORK_ERROR")
        }
    }

    override fun onDialogFragmentResult(tag: String, resultCode: Int, data: Intent?) {
        // Results are matched first by dialog tag and then by button id. A button id not listed
        // under its tag does nothing.
        when (tag) {
            "NO_INTERNET_CONNECTION" -> when (resultCode) {
                R.id.fb_dialog_negative_btn ->
                    finish()
                2131362248 -> {
                    // The host activity must implement BaseActivity, or this cast fails. The
                    // fallback branch below needs the same.
                    val parentActivity = activity as BaseActivity
                    parentActivity.onNoInternetConnection()
                    finish()
                }
            }
            "NETWORK_ERROR" -> if (resultCode == R.id.fb_dialog_negative_btn) {
                finish()
            }
            "SERVER_ERROR", "SERVER_MAINTENANCE" ->
                finish()
            "SWITCH_DEVICE_SYNC_FAIL" -> if (resultCode == R.id.fb_dialog_negative_btn) {
                // The negative button asks the presenter to sync the app's active device.
                mPairingPresenter.syncDevice(PortfolioApp.instance.activeDeviceSerial)
            }
            "SWITCH_DEVICE_WORKOUT" -> {
                // Without a "SERIAL" extra the result is ignored, so the presenter hears neither
                // confirmation nor decline.
                val serial = if (data != null) data.getStringExtra("SERIAL") else null
                if (serial != null) {
                    when (resultCode) {
                        2131362864 -> mPairingPresenter.onStopWorkoutConfirmed(serial)
                        R.id.fb_dialog_negative_btn -> mPairingPresenter.onStopWorkoutDeclined(serial)
                    }
                }
            }
            "UPDATE_FIRMWARE_FAIL_TROUBLESHOOTING" -> when (resultCode) {
                2131362211 -> // contact support
                    if (activity != null) {
                        HelpActivity.start(activity!!)
                    }
                2131362144 -> // retry
                    mPairingPresenter.onPairingConfirmed()
                // The close button ends the pairing screen.
                R.id.fb_dialog_close_btn ->
                    finish()
            }
            else -> (activity as BaseActivity).onDialogFragmentResult(
                    tag,
                    resultCode,
                    data
            )
        }
    }

    companion object {
        fun getTAG(): String {
            return PairingFragment::class.java.simpleName
        }

        /**
         * The flag is stored under "IS_ONBOARDING_FLOW", which onViewCreated reads to configure
         * the presenter.
         */
        fun newInstance(isOnboardingFlow: Boolean): PairingFragment {
            return PairingFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("IS_ONBOARDING_FLOW", isOnboardingFlow)
                arguments = bundle
            }
        }
    }
}
