/*
 * Shows and edits the settings of one watch, chosen by the SERIAL argument. onCreateView injects
 * dependencies, builds WatchSettingViewModel and observes its UI model. Each emission can show or
 * hide the progress dialog, redraw the device panel, open one of several confirm dialogs or finish
 * the activity. Clicks wired in onViewCreated send commands back to the view model, and
 * onDialogResult routes dialog button ids to view model calls by dialog tag. onResume and onPause
 * start and stop the view model and a trace session together.
 */
package com.solrerio.blesdk.obfuscated

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.cloudimage.CloudImageHelper
import com.portfolio.platform.cloudimage.Constants
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.uirenew.troubleshooting.TroubleshootingActivity
import com.portfolio.platform.uirenew.watchsetting.WatchSettingViewModel
import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity
import com.portfolio.platform.uirenew.watchsetting.finddevice.FindDeviceActivity
import javax.inject.Inject

/**
 * Implements ConfirmDialogListener, so dialogs shown on childFragmentManager report their button
 * presses back through onDialogResult.
 */
class WatchSettingFragment
    : BaseSettingsFragment(), ConfirmDialogFragment.ConfirmDialogListener {

    // Glide manager tied to this fragment. It is assigned in onViewCreated and read by
    // ImageCallback, so the image callback relies on onViewCreated having already run.
    lateinit var mRequestManager: RequestManager

    private lateinit var mViewModel: WatchSettingViewModel

    // get() is nullable, so every view access below goes through ?.let and does nothing when it
    // returns null.
    private lateinit var mBinding: AutoClearedValue<WatchSettingBinding>

    // Filled by the injection in onCreateView and must be set before ViewModelProviders reads it.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Redraws the device panel from one WatchSetting in three states. Active and connected gives
    // full alpha, status and battery icons and enabled controls. Active but disconnected and not
    // active both dim the name and status to 0.4, show btConnect instead of btActive, and disable
    // the vibration and calibration controls. Those two states differ only in the connect button's
    // string resource. Returns early when isActive() is false.
    fun updateDeviceInfo(watchSetting: WatchSettingViewModel.WatchSetting) {
        FLogger.INSTANCE.local.d(TAG, "updateDeviceInfo")
        if (!isActive()) {
            return
        }
        mBinding.get()?.let {
            it.tvSerialValue.setText(watchSetting.getDevice().deviceId)
            it.tvFwVersionValue.setText(watchSetting.getDevice().firmwareRevision)
            it.tvDeviceName.setText(watchSetting.getDeviceName())
            // The vibration controls are hidden first and shown again only when
            // isVibrationSupported() is true; null or false keeps them hidden.
            it.tvVibration.setVisibility(View.GONE)
            it.fbVibrationLow.setVisibility(View.GONE)
            it.fbVibrationMedium.setVisibility(View.GONE)
            it.fbVibrationHigh.setVisibility(View.GONE)
            val isDeviceHaveVibration = watchSetting.isVibrationSupported()
            isDeviceHaveVibration?.let { isHaveVib ->
                if (isHaveVib) {
                    it.tvVibration.setVisibility(View.VISIBLE)
                    it.fbVibrationLow.setVisibility(View.VISIBLE)
                    it.fbVibrationMedium.setVisibility(View.VISIBLE)
                    it.fbVibrationHigh.setVisibility(View.VISIBLE)
                }
            }
            // Only the active device gets a vibration button highlighted from its stored strength.
            if (watchSetting.isActiveDevice()) {
                isDeviceHaveVibration?.let { isHaveVib ->
                    if (isHaveVib) {
                        updateVibrationButtons(watchSetting.getDevice().vibrationStrength!!)
                    }
                }

                if (watchSetting.isConnected()) {
                    it.tvDeviceName.setAlpha(1.0f)
                    it.tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            PortfolioApp.instance,
                            2131231065
                        ),
                        null
                    )
                    it.tvConnectionStatus.setAlpha(1.0f)
                    it.tvConnectionStatus.setText(
                        getConnectionString(
                            true,
                            watchSetting.getDevice().batteryLevel
                        )
                    )
                    // A negative battery level leaves the status drawable unchanged. The ranges
                    // overlap at 25 and 50, and when takes the first match: 25 uses the first
                    // drawable, 50 the second, 75 the third, and 76 or more the last.
                    if (watchSetting.getDevice().batteryLevel >= 0) {
                        val batteryLevel = watchSetting.getDevice().batteryLevel
                        it.tvConnectionStatus.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null, ContextCompat.getDrawable(
                                PortfolioApp.instance, when (batteryLevel) {
                                    in 0..25 -> {
                                        2131231030
                                    }
                                    in 25..50 -> {
                                        2131231032
                                    }
                                    in 50..75 -> {
                                        2131231034
                                    }
                                    else -> {
                                        2131231028
                                    }
                                }
                            ),
                            null
                        )
                    }
                    it.btActive.setVisibility(View.VISIBLE)
                    it.btConnect.setVisibility(View.GONE)
                    it.tvCalibration.setAlpha(1.0f)
                    it.fbVibrationHigh.setEnabled(true)
                    it.fbVibrationLow.setEnabled(true)
                    it.fbVibrationMedium.setEnabled(true)
                    it.tvCalibration.setEnabled(true)
                } else {
                    it.tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    it.tvDeviceName.setTextColor(
                        ContextCompat.getColor(
                            PortfolioApp.instance,
                            2131099941
                        )
                    )
                    it.tvDeviceName.setAlpha(0.4f)
                    it.tvConnectionStatus.setText(
                        getConnectionString(
                            false,
                            watchSetting.getDevice().batteryLevel
                        )
                    )
                    it.tvConnectionStatus.setAlpha(0.4f)

                    it.btActive.setVisibility(View.GONE)
                    it.btConnect.setVisibility(View.VISIBLE)
                    // This string resource differs from the one the not-active branch below puts
                    // on the same button.
                    it.btConnect.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821360))
                    it.fbVibrationHigh.setEnabled(false)
                    it.fbVibrationLow.setEnabled(false)
                    it.fbVibrationMedium.setEnabled(false)
                    it.tvCalibration.setAlpha(0.4f)
                    it.tvCalibration.setEnabled(false)
                }
            } else {
                it.tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                it.tvDeviceName.setTextColor(
                    ContextCompat.getColor(
                        PortfolioApp.instance,
                        2131099941
                    )
                )
                it.tvDeviceName.setAlpha(0.4f)
                it.tvConnectionStatus.setText(getConnectionString(false, watchSetting.getDevice().batteryLevel))
                it.tvConnectionStatus.setAlpha(0.4f)

                it.btActive.setVisibility(View.GONE)
                it.btConnect.setVisibility(View.VISIBLE)
                it.btConnect.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821361))
                it.fbVibrationHigh.setEnabled(false)
                it.fbVibrationLow.setEnabled(false)
                it.fbVibrationMedium.setEnabled(false)
                it.tvCalibration.setAlpha(0.4f)
                it.tvCalibration.setEnabled(false)
            }
            // Requests the large cloud image by serial and device-type prefix. DeviceHelper's
            // default image shows in ivDevice until ImageCallback loads the downloaded file.
            CloudImageHelper.getInstance().with().setSerialNumber(watchSetting.getDevice().deviceId)
                .setSerialPrefix(DeviceHelper.getDeviceType(watchSetting.getDevice().deviceId))
                .setType(Constants.DeviceType.TYPE_LARGE)
                .setPlaceHolder(
                    it.ivDevice, DeviceHelper.getDefaultImage(
                        watchSetting.getDevice().deviceId,
                        DeviceHelper.ImageStyle.SMALL
                    )
                ).setImageCallback(ImageCallback(it, this, watchSetting)).download()
        }
    }

    // Builds the status label. Connected with battery 80 gives the connected text followed by ",
    // 80%". A battery of 0 or below, or any disconnected state, gives the title alone.
    fun getConnectionString(isConnected: Boolean, batteryLevel: Int): String {
        val title = if (isConnected) {
            LanguageHelper.getString(PortfolioApp.instance, 2131821333)
        } else {
            LanguageHelper.getString(PortfolioApp.instance, 2131821310)
        }

        return if (isConnected && batteryLevel > 0) {
            "$title, $batteryLevel%"
        } else title
    }

    override fun getScreenName(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with the base class's dataBindingComponent and not attached to container; the
        // fragment manager attaches the returned root.
        val binding = DataBindingUtil.inflate<WatchSettingBinding>(
            inflater, 2131558592,
            container, false, dataBindingComponent
        )
        // Must run before the next line, because viewModelFactory is lateinit and reading it while
        // unset throws.
        PortfolioApp.instance.applicationComponent.plus(WatchSettingModule()).inject(this)
        mViewModel = ViewModelProviders.of(this, viewModelFactory)[WatchSettingViewModel::class.java]
        // onResume also calls start(), so on first display the view model is started from both
        // places.
        mViewModel.start()

        // get arguments
        val serial = arguments?.get("SERIAL") as String
        FLogger.INSTANCE.local.d(TAG, "serial=$serial")
        // The serial comes from the SERIAL argument. The as String cast above throws if the
        // arguments or the key are missing, or if the value is not a String.
        mViewModel.setSerial(serial)

        // One emission can carry several fields, and they are handled in this fixed order, so one
        // update can redraw the device info and then finish the activity. LiveData delivers only
        // to observers whose lifecycle is at least started, so mBinding, assigned below, is set
        // before this runs.
        mViewModel.getUiModel().observe(viewLifecycleOwner, Observer {
            it?.let { modelWrapper ->
                FLogger.INSTANCE.local.d(TAG, "onUIState changed, modelWrapper=$modelWrapper")
                if (modelWrapper.shouldStartLoading()) {
                    startLoading()
                }
                if (modelWrapper.shouldStopLoading()) {
                    stopLoading()
                }
                modelWrapper.getWatchSetting()?.let { watchSetting ->
                    updateDeviceInfo(watchSetting)
                }
                if (modelWrapper.shouldFinish()) {
                    finishActivity()
                }
                modelWrapper.getLastSync()?.let { lastSync ->
                    updateLastSync(lastSync)
                }
                modelWrapper.getVibrationStrength()?.let { level ->
                    updateVibrationButtons(level)
                }

                // first is converted with toInt() to the dialog's error code; second is the
                // message text.
                modelWrapper.getErrorInfo()?.let {
                    showErrorDialog(it.first.toInt(), it.second)
                }
                if (modelWrapper.shouldOpenTroubleshooting()) {
                    // Uses the serial read from the arguments, not the view model's current watch
                    // serial.
                    openTroubleshooting(serial)
                }
                modelWrapper.getEraseFailSerial()?.let {
                    showEraseFailDialog(it)
                }
                modelWrapper.getSwitchWorkoutSerial()?.let {
                    showSwitchWorkoutDialog(it)
                }
                modelWrapper.getRemoveSyncFailSerial()?.let {
                    showRemoveSyncFailDialog(it)
                }
                modelWrapper.getSwitchDeviceSerial()?.let {
                    showSwitchDeviceDialog(it)

                }
                modelWrapper.getSwitchSyncFailSerial()?.let {
                    showSwitchSyncFailDialog(it)
                }
                if (modelWrapper.shouldShowResetDialog()) {
                    showResetDialog()
                }
                if (modelWrapper.shouldUpdateConnectText()) {
                    updateConnectText()
                }
                // The collection is spread into varargs.
                modelWrapper.getPermissionErrors()?.let { permissionCodes ->
                    showPermissionErrors(*permissionCodes.toTypedArray())
                }
            }
        })
        // Assigned only after the observer is registered; see the delivery note on the observer
        // above.
        mBinding = AutoClearedValue(this, binding)
        return mBinding.get()!!.root
    }

    fun showErrorDialog(errorCode: Int, message: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showErrorDialog(errorCode, message, childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the view model and the trace session are stopped here and restarted
        // there.
        mViewModel.stop()
        getTrackingSession()?.stopTrace("")
    }

    override fun onResume() {
        super.onResume()
        mViewModel.start()
        getTrackingSession()?.startTrace()
    }

    // Automatic screen tracking is turned off. This fragment calls initScreenTracer and starts and
    // stops the tracking session itself.
    override fun isScreenTrackingEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here before any click can trigger an image load through ImageCallback.
        mRequestManager = Glide.with(this)
        mBinding.get()?.let {
            it.tvSwitchDevice.setOnClickListener {
                // The confirm dialog's choice comes back through onDialogResult.
                ContactDialogHelper.showSwitchDeviceConfirmDialog(
                    childFragmentManager, mViewModel.getSwitchDeviceInfo()
                )
            }
            it.tvFindDevice.setOnClickListener {
                FLogger.INSTANCE.local.d(TAG, "getWatchSerial=${mViewModel.getWatchSerial()}")
                // Both find-device and calibration need a non-empty watch serial; this check
                // guards the !! on the serial passed below.
                if (isActive() && !TextUtils.isEmpty(mViewModel.getWatchSerial())) {
                    FindDeviceActivity.start(activity!!, mViewModel.getWatchSerial()!!)
                }
            }
            it.tvCalibration.setOnClickListener {
                if (isActive() && !TextUtils.isEmpty(mViewModel.getWatchSerial())) {
                    CalibrationActivity.start(activity!!)
                }
            }
            // vibration
            it.fbVibrationHigh.setOnClickListener {
                // Strengths sent here are 100, 50 and 25, the exact values updateVibrationButtons
                // matches to highlight a button.
                mViewModel.setVibrationStrength(100)
            }
            it.fbVibrationMedium.setOnClickListener {
                mViewModel.setVibrationStrength(50)
            }
            it.fbVibrationLow.setOnClickListener {
                mViewModel.setVibrationStrength(25)
            }
            it.ivBack.setOnClickListener {
                finishActivity()
            }
            it.btConnect.setOnClickListener {
                mViewModel.connectDevice()
            }
        }
        initScreenTracer("watch_setting_view")
    }

    // result is the id of the pressed dialog button. The workout dialogs act on both OK and
    // cancel. The sync-fail and erase-fail dialogs act only on OK, so any other result is ignored.
    // Every tag except CONFIRM_REMOVE_DEVICE needs a SERIAL extra, and without it nothing happens.
    // Unknown tags go to the base class.
    override fun onDialogResult(tag: String, result: Int, data: Intent?) {
        when (tag) {
            "REMOVE_DEVICE_WORKOUT" -> {
                data?.getStringExtra("SERIAL")?.let { serial ->
                    when (result) {
                        R.id.tv_ok -> {
                            mViewModel.confirmRemoveDeviceDuringWorkout(serial)
                        }
                        R.id.tv_cancel -> {
                            mViewModel.cancelRemoveDeviceDuringWorkout(serial)
                        }
                    }
                }
            }
            "SWITCH_DEVICE_WORKOUT" -> {
                data?.getStringExtra("SERIAL")?.let { serial ->
                    when (result) {
                        R.id.tv_ok -> {
                            mViewModel.confirmSwitchDeviceDuringWorkout(serial)
                        }
                        R.id.tv_cancel -> {
                            mViewModel.cancelSwitchDeviceDuringWorkout(serial)
                        }
                    }
                }
            }
            "REMOVE_DEVICE_SYNC_FAIL" -> {
                data?.getStringExtra("SERIAL")?.let { serial ->
                    when (result) {
                        R.id.tv_ok -> {
                            mViewModel.confirmRemoveDeviceAfterSyncFail(serial)
                        }
                    }
                }
            }
            "SWITCH_DEVICE_SYNC_FAIL" -> {
                data?.getStringExtra("SERIAL")?.let { serial ->
                    when (result) {
                        R.id.tv_ok -> {
                            mViewModel.confirmSwitchDeviceAfterSyncFail(serial)
                        }
                    }
                }
            }
            "SWITCH_DEVICE_ERASE_FAIL" -> {
                data?.getStringExtra("SERIAL")?.let { serial ->
                    when (result) {
                        R.id.tv_ok -> {
                            mViewModel.confirmSwitchDeviceAfterEraseFail(serial)
                        }
                    }
                }
            }
            "CONFIRM_REMOVE_DEVICE" -> {
                when (result) {
                    R.id.tv_ok -> {
                        mViewModel.removeDevice()
                    }
                }
            }
            else -> super.onDialogResult(tag, result, data)
        }
    }

    // Driven by the view model's shouldStopLoading flag, and paired with startLoading.
    fun stopLoading() {
        FLogger.INSTANCE.local.d(TAG, "stopLoading")
        hideProgressDialog()
    }

    fun startLoading() {
        FLogger.INSTANCE.local.d(TAG, "startLoading")
        showProgressDialog()
    }

    // Skipped when isActive() is false, and also when no activity is attached.
    fun finishActivity() {
        FLogger.INSTANCE.local.d(TAG, "finish")
        if (!isActive()) {
            return
        }
        activity?.finish()
    }

    // Each of these dialog helpers returns early when isActive() is false, so an emission that
    // arrives while the fragment is inactive shows no dialog.
    fun showSwitchDeviceDialog(serial: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showSwitchDeviceDialog(serial, childFragmentManager)
    }

    fun showRemoveSyncFailDialog(serial: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showRemoveSyncFailDialog(serial, childFragmentManager)
    }

    fun showSwitchSyncFailDialog(serial: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showSwitchSyncFailDialog(serial, childFragmentManager)
    }

    fun showSwitchWorkoutDialog(serial: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showSwitchWorkoutDialog(serial, childFragmentManager)
    }

    fun showEraseFailDialog(serial: String) {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showEraseFailDialog(serial, childFragmentManager)
    }

    fun showResetDialog() {
        if (!isActive()) {
            return
        }
        ContactDialogHelper.showResetDialog(childFragmentManager)
    }

    // Does nothing when the fragment has no activity.
    fun openTroubleshooting(serial: String) {
        activity?.apply {
            TroubleshootingActivity.start(
                context!!, serial
            )
        }
    }

    // Uses the same string resource as the connect button of an active but disconnected device.
    fun updateConnectText() {
        mBinding.get()?.btConnect?.setText(LanguageHelper.getString(PortfolioApp.instance, 2131821360))
    }

    // Resets all three buttons to gray, then highlights the one whose strength matches exactly: 25
    // for low, 50 for medium and 100 for high. Any other value, such as 60, leaves no button
    // highlighted.
    fun updateVibrationButtons(vibrationStrength: Int) {
        mBinding.get()?.let {
            val context = PortfolioApp.instance
            val grayColor = ContextCompat.getColor(context, R.color.gray_color)
            val mediumGray = ContextCompat.getColor(context, R.color.medium_gray)
            val grayButtonBackground = ContextCompat.getDrawable(
                context,
                2131230838
            )
            val darkGreyButtonBackground = ContextCompat.getDrawable(
                context,
                2131230830
            )
            it.fbVibrationHigh.setTextColor(grayColor)
            it.fbVibrationMedium.setTextColor(grayColor)
            it.fbVibrationLow.setTextColor(grayColor)
            it.fbVibrationHigh.setBackground(grayButtonBackground)
            it.fbVibrationMedium.setBackground(grayButtonBackground)
            it.fbVibrationLow.setBackground(grayButtonBackground)
            when (vibrationStrength) {
                25 -> {
                    it.fbVibrationLow.setTextColor(mediumGray)
                    it.fbVibrationLow.setBackground(darkGreyButtonBackground)
                }
                100 -> {
                    it.fbVibrationHigh.setTextColor(mediumGray)
                    it.fbVibrationHigh.setBackground(darkGreyButtonBackground)
                }
                50 -> {
                    it.fbVibrationMedium.setTextColor(mediumGray)
                    it.fbVibrationMedium.setBackground(darkGreyButtonBackground)
                }
            }
        }
    }

    // Returns early when isActive() is false. setSelected(true) comes after the text; for a
    // TextView, being selected is what lets marquee scrolling run if the layout enables it.
    fun updateLastSync(lastSync: String) {
        FLogger.INSTANCE.local.d(TAG, "updateLastSync, lastSync=$lastSync")
        if (!isActive()) {
            return
        }
        mBinding.get()?.let {
            it.tvLastSyncValue.setText(lastSync)
            it.tvLastSyncValue.setSelected(true)
        }
    }

    companion object {
        /**
         * Used as the log tag and returned as the screen name.
         */
        val TAG: String = WatchSettingFragment::class.java.simpleName
        /**
         * Returns a fragment with no arguments. onCreateView needs a SERIAL argument, so the
         * caller must still set one before the view is created.
         */
        fun newInstance(): WatchSettingFragment {
            return WatchSettingFragment()
        }
    }

    // When the cloud image is ready, it loads the file path into ivDevice through the fragment's
    // Glide manager, replacing the placeholder. It keeps the binding and fragment passed in when
    // it was built.
    class ImageCallback constructor(
        private val binding: WatchSettingBinding,
        private val fragment: WatchSettingFragment, watchSetting: WatchSettingViewModel.WatchSetting
    ) : CloudImageHelper.OnImageCallbackListener {
        override fun onImageCallback(serial: String, filePath: String) {
            fragment.mRequestManager.load(filePath).into(binding.ivDevice)
        }
    }
}
